/*
 * SimpleItemTouchHelperCallback calls these hooks when a holder is picked up and when it is
 * released.
 */
package com.zenmerix.mp.itemTouchHelper;

public interface ItemTouchHelperViewHolder {
    //当选中ItemTouchHelper回调时操作
    void onItemSelected();

    //当ItemTouchHelper的滑动动画完成时操作
    void onItemClear();
}
