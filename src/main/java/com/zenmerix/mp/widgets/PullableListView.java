/*
 * Tells PullToRefreshLayout when the list is at its top or bottom edge by checking the first or
 * last visible child against the padding.
 */
package com.zenmerix.mp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView for PullToRefreshLayout: it may be pulled down when scrolled to the top and pulled up
 * when scrolled to the bottom.
 */
public class PullableListView extends ListView implements PullToRefreshLayout.Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // An empty list can be pulled either way.
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // The first item must be visible and not scrolled past the top padding.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        // getChildAt counts only visible children, so the index is the position minus the first
        // visible position.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
