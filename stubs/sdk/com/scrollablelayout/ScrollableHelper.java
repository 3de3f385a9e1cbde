// Stand-in for ScrollableHelper of the scrollablelayout library (com.scrollablelayout), written
// from this app's callers: knows the scrollable view of the page currently shown under a
// ScrollableLayout's header, and whether that view is scrolled to its top.
package com.scrollablelayout;

import android.view.View;

public class ScrollableHelper {

    /**
     * A page (e.g. a fragment) that can say which of its views scrolls; null when none does.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when the current page has no scrollable view or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
