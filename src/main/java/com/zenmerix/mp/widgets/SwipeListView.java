/*
 * Adds swipe-to-reveal menus to list rows by scrolling each row view's own content sideways with
 * scrollTo. A down records the start point and the row under it. A move that goes mostly sideways
 * past the touch slop claims the gesture, cancels the list's own handling and scrolls the row
 * between 0 and its menu width. On release the row snaps open or shut. openRow holds the single
 * open row, which a down on another row or a vertical drag closes.
 */
package com.zenmerix.mp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide left to reveal a menu. A row is a ViewGroup whose last child is the
 * menu, laid out to the right of the row's visible width (e.g. a horizontal LinearLayout with a
 * full-width content view followed by the menu buttons). Swiping past half the menu opens it;
 * touching another row closes the open one.
 */
public class SwipeListView extends ListView {
    /**
     * Minimum move in pixels before a drag counts, scaled for the device.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * X of the previous move; each move scrolls the row by the change since then, not since the
     * down.
     */
    private float lastX;
    /**
     * Child view under the last down, or null when the down hit no row.
     */
    private View touchedRow;
    private View openRow;
    /**
     * True from the move that claims a sideways swipe until up or cancel.
     */
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The last child is taken as the menu. A row that is not a ViewGroup with at least two
     * children gives 0, which turns swiping off for it.
     */
    private static int menuWidth(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            lastX = downX;
            swiping = false;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // pointToPosition gives an adapter position; subtracting the first visible position
            // turns it into a child index.
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
                // Returning true keeps this gesture from the row's child views, so the down that
                // closes the open menu does not also press a button or row content.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The swipe is claimed once: the row needs a menu, and the drag must pass the slop
                // and be wider than tall, e.g. dx -20, dy 5 with slop 8.
                if (!swiping && touchedRow != null && menuWidth(touchedRow) > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    // A copy of this move sent as ACTION_CANCEL ends the ListView's own press and
                    // scroll tracking, so it neither clicks nor scrolls while the row slides.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Moving left makes lastX - x positive, so scrollX grows and the menu slides
                    // in. With scrollX 50, lastX 200, x 180 and a 120px menu, the scroll is 70;
                    // clamping keeps it within 0..120.
                    int scroll = touchedRow.getScrollX() + (int) (lastX - ev.getX());
                    touchedRow.scrollTo(Math.max(0, Math.min(scroll, menuWidth(touchedRow))), 0);
                    lastX = ev.getX();
                    return true;
                }
                // A vertical drag while another row is open closes that row.
                if (openRow != null && Math.abs(dy) > touchSlop) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    int width = menuWidth(touchedRow);
                    // The row snaps open only past half the menu: with a 120px menu, scrollX 61
                    // opens it and 60 closes it.
                    boolean open = touchedRow.getScrollX() > width / 2;
                    touchedRow.scrollTo(open ? width : 0, 0);
                    openRow = open ? touchedRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
