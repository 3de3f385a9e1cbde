package com.zenmerix.mp.itemTouchHelper;

public interface ItemTouchHelperAdapter {
    /**
     * 当ItemTouchHelper的移动操作发生时调用此方法,同一类型ItemView相互移动
     *
     * @param fromPosition 开始View位置
     * @param toPosition   交换的View位置
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 当ItemTouchHelper的滑动删除操作发生时调用此方法
     *
     * @param position 调用该操作都View位置
     */
    void onItemDismiss(int position);

    void onDrag();

    void onRelease();
}
