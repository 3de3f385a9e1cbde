/*
 * Adds a pinned section header to ListView. The nested SectionedBaseAdapter lays sections out as
 * flat list positions: one header position followed by that section's rows. The list registers
 * itself as its own scroll listener. On each scroll it finds the section at the top, binds and
 * measures that section's header into one kept view, and works out how far the next visible header
 * pushes it up. dispatchDraw then paints it over the rows. A scroll listener set from outside is
 * stored and called before the header is updated.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for sectioned lists (SectionedBaseAdapter): the header of the section at the top stays
 * pinned there while its rows scroll under it, and is pushed up by the next section's header.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Adapter whose rows are grouped into sections, each shown under its own header row.
     */
    public abstract static class SectionedBaseAdapter extends BaseAdapter {
        /**
         * These view types let ListView recycle header views and row views separately.
         * getViewTypeCount returns 2 to match them.
         */
        private static final int HEADER_VIEW_TYPE = 0;
        private static final int ITEM_VIEW_TYPE = 1;

        public abstract Object getItem(int section, int position);

        public abstract long getItemId(int section, int position);

        public abstract int getSectionCount();

        public abstract int getCountForSection(int section);

        public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

        public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        @Override
        public final int getCount() {
            // Each section adds its rows plus one header position. Sections of 2 and 0 rows give
            // (2 + 1) + (0 + 1) = 4 positions, so an empty section still shows its header.
            int count = 0;
            for (int i = 0; i < getSectionCount(); i++) {
                count += getCountForSection(i) + 1;
            }
            return count;
        }

        @Override
        public final Object getItem(int position) {
            int section = getSectionForPosition(position);
            int inSection = getPositionInSectionForPosition(position);
            // Header positions have no item, so null is returned for them.
            return inSection < 0 ? null : getItem(section, inSection);
        }

        @Override
        public final long getItemId(int position) {
            int section = getSectionForPosition(position);
            int inSection = getPositionInSectionForPosition(position);
            // A header position returns -1 instead of asking the subclass for an id.
            return inSection < 0 ? -1 : getItemId(section, inSection);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int section = getSectionForPosition(position);
            int inSection = getPositionInSectionForPosition(position);
            if (inSection < 0) {
                return getSectionHeaderView(section, convertView, parent);
            }
            return getItemView(section, inSection, convertView, parent);
        }

        @Override
        public final int getItemViewType(int position) {
            return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        public final boolean isSectionHeader(int position) {
            return getPositionInSectionForPosition(position) < 0;
        }

        public final int getSectionForPosition(int position) {
            // Each section covers positions start up to end - 1. With sections of 2 and 3 rows,
            // positions 0 to 2 are section 0 and 3 to 6 are section 1. A position past the end
            // gives the last section, and with no sections it gives 0.
            int start = 0;
            for (int i = 0; i < getSectionCount(); i++) {
                int end = start + getCountForSection(i) + 1;
                if (position < end) {
                    return i;
                }
                start = end;
            }
            return Math.max(0, getSectionCount() - 1);
        }

        /**
         * Index of the row within its section, or -1 for the section's header.
         */
        public int getPositionInSectionForPosition(int position) {
            int start = 0;
            for (int i = 0; i < getSectionCount(); i++) {
                int end = start + getCountForSection(i) + 1;
                if (position < end) {
                    // The header sits at start, so it gives -1 and the first row gives 0. With
                    // sections of 2 and 3 rows, position 4 gives 4 - 3 - 1 = 0.
                    return position - start - 1;
                }
                start = end;
            }
            // Positions past the end also give -1, so isSectionHeader treats them as headers.
            return -1;
        }
    }

    private SectionedBaseAdapter sectionedAdapter;
    private OnScrollListener userScrollListener;
    private View pinnedHeader;
    private View pinnedHeaderView;
    private float headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        // The overridden setOnScrollListener only stores its argument, so super is called to make
        // the list its own listener. Without it the pinned header would not follow scrolling.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any adapter that is not sectioned turns pinning off. The kept header view is dropped so
        // a view from the old adapter is not passed to the new one for rebinding.
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        pinnedHeader = null;
        pinnedHeaderView = null;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // This is deliberately not passed to super. The list stays the registered listener and
        // forwards both callbacks to this one.
        userScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        updatePinnedHeader(firstVisibleItem, visibleItemCount);
    }

    private void updatePinnedHeader(int firstVisibleItem, int visibleItemCount) {
        // firstVisibleItem includes ListView header views. Subtracting them gives the adapter
        // position, which is negative while a list header is still at the top, and then nothing is
        // pinned.
        int position = firstVisibleItem - getHeaderViewsCount();
        if (sectionedAdapter == null || position < 0 || position >= sectionedAdapter.getCount() || visibleItemCount == 0) {
            pinnedHeader = null;
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(position);
        // One header view is kept and rebound, like a recycled row.
        pinnedHeaderView = sectionedAdapter.getSectionHeaderView(section, pinnedHeaderView, this);
        pinnedHeader = pinnedHeaderView;
        ensureMeasured(pinnedHeader);
        // The next section's header pushes the pinned one up as it arrives.
        headerOffset = 0;
        // Checks only the visible positions after the first. getChildAt(i) is the view of position
        // firstVisibleItem + i, and the loop stops at the first section header it finds.
        for (int i = 1; i < visibleItemCount; i++) {
            int p = position + i;
            if (p < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(p)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < pinnedHeader.getMeasuredHeight()) {
                    // The offset is negative. With a 48 pixel pinned header and the next header's
                    // top at 30, the offset is -18, so the pinned header's bottom meets the next
                    // header's top.
                    headerOffset = next.getTop() - pinnedHeader.getMeasuredHeight();
                }
                break;
            }
        }
        // Redraws so dispatchDraw paints the header at its new section and offset.
        invalidate();
    }

    private void ensureMeasured(View header) {
        // The header gets the list's width inside its padding, which matches the x translation in
        // dispatchDraw.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed layout height is kept as it is. Otherwise the header is measured to whatever
        // height its content needs.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // The header is laid out at the origin; dispatchDraw places it by moving the canvas.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children, so it covers the rows scrolling under it.
        super.dispatchDraw(canvas);
        if (pinnedHeader != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), headerOffset);
            // Limits drawing to the header's measured height in its translated position.
            canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
            pinnedHeader.draw(canvas);
            canvas.restore();
        }
    }
}
