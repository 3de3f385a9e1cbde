/*
 * Fragment base for a scrollable container, reporting no scrollable view unless a subclass
 * overrides it.
 */
package com.zenmerix.mp.fragments;

import android.view.View;

import com.scrollablelayout.ScrollableHelper;

public class ScrollableFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @Override
    public View getScrollableView() {
        return null;
    }

}
