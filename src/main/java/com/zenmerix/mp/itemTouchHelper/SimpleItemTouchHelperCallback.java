/*
 * Connects a RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter. Long-press drags are
 * allowed only under a GridLayoutManager, and moves between holders of the same view type are
 * passed to the adapter. Drag start and end are reported to the adapter and to the holder. A
 * swiped view fades with distance, and its alpha is restored when the interaction ends.
 */
package com.zenmerix.mp.itemTouchHelper;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.os.Build;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Fully opaque alpha; swipe fading subtracts from it and clearView restores it.
     */
    public static final float ALPHA_FULL = 1.0f;

    public final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {          // RecyclerView的item是否要滑动删除，默认为true
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {         // RecyclerView的item是否要长按拖曳，默认为true
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {     // 设定滑动和拖曳的方向
        int dragFlags = 0;//不允许拖动. 注意为0时,这里长按是没有拖动效果的.
        // Grids get all four drag directions; other layout managers keep the 0 set above.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // No swipe direction is granted here, so a swipe does not start even though
        // isItemViewSwipeEnabled returns true.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    //监听 拖动
    @Override
    public boolean onMove(RecyclerView recyclerView,                  // 拖曳时的回调
                          RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // A drop onto a holder of a different view type is refused, so the adapter only ever moves
        // items of the same type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // The adapter's return value decides whether ItemTouchHelper counts the move as done.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    //监听拖动及删除,位于此移动去修改数据
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {     // 滑动删除时的回调
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder,
                                  int actionState) {
        switch (actionState) {
            // In the idle state ItemTouchHelper passes a null holder, which is why the holder is
            // only used in the other branch.
            case ItemTouchHelper.ACTION_STATE_IDLE:
                adapter.onRelease();
                break;
            default:
                adapter.onDrag();
                // Every holder in the list must implement ItemTouchHelperViewHolder, or this cast
                // throws ClassCastException.
                ItemTouchHelperViewHolder itemTouchHelperViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemTouchHelperViewHolder.onItemSelected();
                break;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    //动效处理
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // While swiping, alpha falls with distance: a width of 400 and a dX of -100 give 1 -
        // 100/400 = 0.75, and a full-width swipe reaches 0.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
    }

    //选中后恢复
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Holders are recycled, so a faded view must be reset to opaque before it is reused.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
        itemViewHolder.onItemClear();
    }
}
