package com.zenmerix.mvp.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a vertical GridLayoutManager: horizontalSpacing between columns, verticalSpacing
 * between rows, and leftEdge / topEdge / rightEdge / bottomEdge around the grid. The first
 * headerCount and last footerCount items get no spacing. Items spanning the whole row (e.g. titles
 * from a SpanSizeLookup) only get the left and right edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerCount;
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int leftEdge;
    private final int topEdge;
    private final int rightEdge;
    private final int footerCount;
    private final int bottomEdge;

    public GridSpacingItemDecoration(int headerCount, int spanCount, int horizontalSpacing, int verticalSpacing,
                                     int leftEdge, int topEdge, int rightEdge, int footerCount, int bottomEdge) {
        this.headerCount = headerCount;
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.footerCount = footerCount;
        this.bottomEdge = bottomEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position < headerCount || position >= itemCount - footerCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanIndex = (position - headerCount) % spanCount;
        int spanSize = 1;
        int groupIndex = (position - headerCount) / spanCount;
        int lastGroup = (itemCount - footerCount - headerCount - 1) / spanCount;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            groupIndex = lookup.getSpanGroupIndex(position, spanCount) - lookup.getSpanGroupIndex(headerCount, spanCount);
            lastGroup = lookup.getSpanGroupIndex(itemCount - footerCount - 1, spanCount) - lookup.getSpanGroupIndex(headerCount, spanCount);
        }
        if (spanSize >= spanCount) {
            outRect.set(leftEdge, 0, rightEdge, 0);
            return;
        }
        // Every item takes the same share of the edges and gaps, so all columns are equally wide.
        // Column i's content starts at leftEdge + i * (width + horizontalSpacing).
        int perItem = (leftEdge + rightEdge + horizontalSpacing * (spanCount - 1)) / spanCount;
        int left = leftEdge + spanIndex * (horizontalSpacing - perItem);
        int right = perItem - left;
        int top = groupIndex == 0 ? topEdge : verticalSpacing;
        int bottom = groupIndex == lastGroup ? bottomEdge : 0;
        outRect.set(left, top, right, bottom);
    }
}
