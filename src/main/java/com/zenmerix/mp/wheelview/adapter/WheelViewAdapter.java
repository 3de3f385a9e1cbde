package com.zenmerix.mp.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a WheelView.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * The view for the item at index; convertView is a view this adapter built before and may be
     * reused.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
