/*
 * Draws a vertical picker that keeps its own pixel scroll position in scrollPos instead of using
 * View scrolling. Item views come from the adapter and are reused per drawing slot, and the row
 * height comes from the first item's measured height. Drags move scrollPos directly, while flings
 * and taps run an OverScroller whose progress computeScroll copies into scrollPos. Drags, flings,
 * taps and cancels all end in snap, which animates to the nearest row, then settles currentItem
 * and notifies the listeners. The scrolling flag pairs each started notice with one finished
 * notice.
 */
package com.zenmerix.mp.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.zenmerix.mp.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing visibleItems item views from a WheelViewAdapter, the current one in the
 * middle between two lines, the outer ones faded. It scrolls by dragging and flinging, always
 * settles on an item and tells its OnWheelScrollListeners when a scroll starts and when it has
 * settled. Cyclic wheels wrap around.
 */
public class WheelView extends View {
    private static final int COLOR_LINE = 0xffd5d5d5;
    private static final int COLOR_SHADOW = 0xeeffffff;

    private WheelViewAdapter viewAdapter;
    private boolean cyclic;
    /**
     * The wanted height is this many rows; see onMeasure.
     */
    private int visibleItems = 5;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * One view is kept per drawing slot. Slot 0 is also the view measured to get the row height
     * and the wheel's width.
     */
    private final List<View> itemViews = new ArrayList<>();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * This is 0 until it is measured from the adapter's first item, and it is reset when the
     * adapter changes.
     */
    private int itemHeight;

    /** Scroll position in pixels; item i is current when scrollPos is i * itemHeight. */
    private int scrollPos;
    /**
     * The settled item. Only setCurrentItem and onSettled change it, so it stays the same while
     * the wheel is moving.
     */
    private int currentItem;
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * dragging becomes true once a move passes the touch slop, and it lasts for that gesture only.
     * scrolling lasts from startScrolling until onSettled, so a drag followed by a fling reports
     * one start and one finish.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(COLOR_LINE);
        // The line is half a dp wide, but never thinner than 1 pixel.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density / 2));
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clearing the views and the row height makes getItemHeight measure again from the new
        // adapter's first item.
        itemViews.clear();
        itemHeight = 0;
        scroller.forceFinished(true);
        // Wraps or clamps the old index to the new item count, and recomputes scrollPos with the
        // new row height.
        setCurrentItem(currentItem);
        requestLayout();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to index (wrapped on cyclic wheels, clamped otherwise) without notifying.
     */
    public void setCurrentItem(int index) {
        int count = getCount();
        if (count > 0) {
            // On a cyclic wheel of 5 items, -1 becomes 4 and 7 becomes 2; otherwise 7 becomes 4.
            // With no items the index is kept as given.
            index = cyclic ? floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        }
        scroller.forceFinished(true);
        currentItem = index;
        scrollPos = index * getItemHeight();
        invalidate();
    }

    private int getCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int slot, int index) {
        // The slot's previous view is offered to the adapter for reuse, and whatever the adapter
        // returns replaces it. The list grows when more slots are drawn than before.
        View convert = slot < itemViews.size() ? itemViews.get(slot) : null;
        View view = viewAdapter.getItem(index, convert, null);
        if (slot < itemViews.size()) {
            itemViews.set(slot, view);
        } else {
            itemViews.add(view);
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (getCount() > 0) {
            // Measures the first item with no size limits. This rebinds slot 0, which onDraw binds
            // again before drawing.
            View view = getItemView(0, 0);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        // A height of 0 is not stored, so the next call tries to measure again. Meanwhile 40dp is
        // used, for example 120 pixels at density 3.
        if (itemHeight <= 0) {
            // Until an adapter gives a real item, 40dp rows.
            return (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five visible rows of 120 pixels ask for 600 pixels plus the vertical padding;
        // resolveSize then fits this to the parent's limits.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int width = getPaddingLeft() + getPaddingRight();
        if (getCount() > 0) {
            View view = getItemView(0, 0);
            if (view != null) {
                // The width is the first item's last measured width plus the horizontal padding.
                width += view.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Keeps scrollPos in step if the row height became known only now.
        scrollPos = currentItem * getItemHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each gradient runs from an edge to the middle row. A 600 pixel view with 120 pixel rows
        // gets gradients 300 - 60 = 240 pixels tall.
        float shadowHeight = h / 2f - getItemHeight() / 2f;
        shadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight, COLOR_SHADOW, 0x00ffffff, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        int rowHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        if (count > 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // floorDiv keeps negative positions on cyclic wheels correct. With 120 pixel rows,
            // scrollPos -30 gives base -1 and fraction 90, not base 0 and fraction -30.
            int base = floorDiv(scrollPos, rowHeight);
            int fraction = scrollPos - base * rowHeight;
            // This is the number of rows drawn on each side of the middle. For 600 / 120 / 2 + 1 =
            // 3, one row more than fits is drawn, so a row that is partly scrolled in at each edge
            // still shows.
            int half = getHeight() / rowHeight / 2 + 1;
            // Only rows that are drawn take a slot, so the same screen positions tend to reuse the
            // same views.
            int slot = 0;
            for (int i = -half; i <= half; i++) {
                int index = base + i;
                if (cyclic) {
                    index = floorMod(index, count);
                } else if (index < 0 || index >= count) {
                    continue;
                }
                View view = getItemView(slot++, index);
                if (view == null) {
                    continue;
                }
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, rowHeight);
                // Row i is centered i rows from the view's center and moved up by the part of a
                // row already scrolled. With centerY 300, rows of 120 and fraction 30, row 0's top
                // is 300 - 30 - 60 = 210.
                float top = centerY + i * rowHeight - fraction - rowHeight / 2f;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // Fades the outer rows towards the edges.
        float shadowHeight = centerY - rowHeight / 2f;
        canvas.drawRect(0, 0, getWidth(), shadowHeight, shadowPaint);
        canvas.save();
        // Mirrors the canvas about the middle so the same gradient shades the bottom edge.
        canvas.scale(1, -1, 0, getHeight() / 2f);
        canvas.drawRect(0, 0, getWidth(), shadowHeight, shadowPaint);
        canvas.restore();
        // The two lines mark the top and bottom of the middle row, where the current item is
        // shown.
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here does not take the touch, so later events of that gesture go
        // elsewhere.
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                downY = lastY;
                dragging = false;
                // Stops a scrolling parent from taking over a gesture that begins on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    startScrolling();
                }
                if (dragging) {
                    // Moving the finger up (lastY above the new y) raises scrollPos, which brings
                    // later items into the middle. clamp stops non-cyclic wheels at the first and
                    // last rows.
                    scrollPos = clamp(scrollPos + (int) (lastY - event.getY()));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // A non-cyclic fling can only reach the first and last rows. A cyclic
                        // fling is bounded only by half the int range.
                        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                        int max = cyclic ? Integer.MAX_VALUE / 2 : (getCount() - 1) * getItemHeight();
                        // The velocity is negated because a downward fling has a positive y
                        // velocity but must move toward earlier items.
                        scroller.fling(0, scrollPos, 0, -velocity, 0, 0, min, max);
                        postInvalidateOnAnimation();
                    } else {
                        snap();
                    }
                } else {
                    // A tap above or below the middle scrolls to the tapped row.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    if (steps != 0) {
                        startScrolling();
                        // Scrolls for 250 ms from the current position to the aligned row moved by
                        // steps rows, clamped on non-cyclic wheels.
                        scroller.startScroll(0, scrollPos, 0, clamp(alignedPos() + steps * getItemHeight()) - scrollPos, 250);
                        postInvalidateOnAnimation();
                    } else {
                        snap();
                    }
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snap();
                releaseTracker();
                break;
        }
        return true;
    }

    private void startScrolling() {
        // Only the first call in a scroll notifies, so a drag that becomes a fling reports one
        // start.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Reset here so the next gesture has to pass the touch slop again before it drags.
        dragging = false;
    }

    private int clamp(int pos) {
        if (cyclic) {
            return pos;
        }
        // Non-cyclic positions run from 0 to count - 1 rows, for example 0 to 480 pixels for five
        // 120 pixel rows.
        return Math.max(0, Math.min(pos, (getCount() - 1) * getItemHeight()));
    }

    private int alignedPos() {
        int rowHeight = getItemHeight();
        // Rounds to the nearest row. With 120 pixel rows, scrollPos 170 rounds 1.42 to 1 and gives
        // 120, while 190 rounds 1.58 to 2 and gives 240.
        return Math.round(scrollPos / (float) rowHeight) * rowHeight;
    }

    private void snap() {
        int target = clamp(alignedPos());
        // snap and computeScroll call each other. When the animation ends, computeScroll snaps
        // again, finds the position aligned and settles.
        if (target != scrollPos) {
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
            postInvalidateOnAnimation();
        } else {
            onSettled();
        }
    }

    @Override
    public void computeScroll() {
        // Returns early when no animation is running, for example after ACTION_DOWN or
        // setCurrentItem stopped one.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            invalidate();
            // Checked after copying the last position so that snap sees where the animation ended.
            if (scroller.isFinished()) {
                snap();
            }
        }
    }

    private void onSettled() {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Wraps the aligned row into 0 to count - 1. On a cyclic wheel of 5 items, an aligned
        // position of -2 rows gives item 3; non-cyclic positions are already in range.
        currentItem = floorMod(alignedPos() / getItemHeight(), count);
        // Keeps the position small on cyclic wheels after many turns.
        scrollPos = currentItem * getItemHeight();
        invalidate();
        // Only a scroll that reported a start reports a finish. A snap after a tap that did not
        // move the wheel settles without notifying anyone.
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private static int floorDiv(int x, int y) {
        int q = x / y;
        // Java's / rounds toward zero. When the remainder is not zero and the signs differ, one is
        // subtracted, so -7 / 2 gives -3 and this gives -4.
        return (x % y != 0 && ((x ^ y) < 0)) ? q - 1 : q;
    }

    private static int floorMod(int x, int y) {
        // The result has the sign of y, so floorMod(-7, 5) = -7 - (-2 * 5) = 3.
        return x - floorDiv(x, y) * y;
    }
}
