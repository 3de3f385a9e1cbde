/*
 * Draws a vertical wheel of adapter items and keeps one of them selected. All scrolling state is
 * scrollPos, a pixel offset at which item i is centred when it equals i times itemHeight. onDraw
 * paints the rows around that offset. onTouchEvent changes it through drags, flings and taps, and
 * the OverScroller moves it during animations through computeScroll. Every gesture and animation
 * ends in snap. snap aligns scrollPos to a row and, once aligned, calls onSettled, which records
 * the index and notifies the listener if the index changed. setCurrentItem jumps without
 * notifying.
 */
package com.zenmerix.mp.CityWheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * Vertical wheel that draws the items of a WheelAdapter as text. The selected item sits between
 * two divider lines in the middle; items further away are drawn lighter. It scrolls by dragging
 * and flinging, always settles on an item, and reports the settled index to its
 * OnItemSelectedListener. Cyclic wheels wrap around.
 */
public class WheelView extends View {
    /**
     * Number of rows the measured height holds.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final int COLOR_CENTER = 0xff313131;
    private static final int COLOR_OUTER = 0xffa8a8a8;
    private static final int COLOR_DIVIDER = 0xffd5d5d5;

    /**
     * May be null; getCount then returns 0, which leaves only the dividers drawn and makes touches
     * pass to the parent.
     */
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean cyclic = true;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    /** Scroll position in pixels; item i is selected when scrollPos is i * itemHeight. */
    private int scrollPos;
    /**
     * The last settled index. Only setCurrentItem and onSettled change it, so it lags behind
     * scrollPos during a drag or fling.
     */
    private int selectedIndex;
    private float lastY;
    /**
     * Where the touch started; dragging begins only once the finger has moved more than touchSlop
     * away from here.
     */
    private float downY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(COLOR_DIVIDER);
        // The divider is half a density pixel thick, but never thinner than 1px.
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density / 2));
        // Row height follows the text size and is truncated to an int. Example: 17sp is 51px on a
        // 3x screen, and 51 * 2.4 = 122.4 gives 122px rows.
        itemHeight = (int) (textSize * 2.4f);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Stops any running scroll, so it cannot carry on over the new list. The current index and
        // scrollPos are kept.
        scroller.forceFinished(true);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Unit text drawn after the selected item, e.g. "省".
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public final void setCurrentItem(int index) {
        // Jumps with no animation and no listener call. On a cyclic wheel an index outside the
        // list is drawn wrapped; otherwise the rows past the end are drawn blank.
        scroller.forceFinished(true);
        selectedIndex = index;
        scrollPos = index * itemHeight;
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedIndex;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits VISIBLE_ITEMS rows plus padding; resolveSize lets the parent's spec
        // shrink or fix it.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // Wide enough for the six-character sample text at the current text size, plus padding.
        int width = getPaddingLeft() + getPaddingRight() + (int) textPaint.measureText("正正正正正正");
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The dividers sit half a row above and below the centre, and are drawn even when there
        // are no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        if (count == 0) {
            return;
        }
        // floorDiv rounds toward minus infinity, so a negative scrollPos on a cyclic wheel still
        // gives a fraction in 0..itemHeight-1. Example: scrollPos -30 with 100px rows gives base
        // -1 and fraction 70.
        int base = floorDiv(scrollPos, itemHeight);
        int fraction = scrollPos - base * itemHeight;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so each text line is centred vertically on its row's y.
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        // Rows are drawn on each side of the centre, one more than fit, so rows partly visible at
        // the edges are painted too. Example: a view 7 rows tall gives 7 / 2 + 1 = 4.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = base + i;
            if (cyclic) {
                // Cyclic wheels wrap the index, so -1 with 10 items draws item 9. Non-cyclic
                // wheels skip rows outside the list.
                index = floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Row i sits i rows from the centre, shifted up by the partial scroll.
            float y = centerY + i * itemHeight - fraction;
            float distance = Math.abs(y - centerY);
            boolean center = distance < itemHeight / 2f;
            textPaint.setColor(center ? COLOR_CENTER : COLOR_OUTER);
            // Fades items out towards the top and bottom edges.
            float fade = 1f - Math.min(1f, distance / (getHeight() / 2f + itemHeight / 2f));
            // Outer rows keep at least a quarter of full alpha. setAlpha after setColor replaces
            // the colour's own alpha.
            textPaint.setAlpha((int) (255 * (center ? 1f : Math.max(0.25f, fade))));
            Object item = adapter.getItem(index);
            String text = item == null ? "" : item.toString();
            if (center && label != null) {
                text = text + label;
            }
            canvas.drawText(text, centerX, y + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view returns false, so the parent receives the gesture.
        if (getCount() == 0) {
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
                // Keeps parent views from intercepting the rest of this gesture, such as a
                // scrolling container taking a vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving up (lower y) raises scrollPos and brings later items to the
                    // centre. clamp stops non-cyclic wheels at the first and last item.
                    scrollPos = clamp(scrollPos + (int) (lastY - event.getY()));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in pixels per second, capped at the system maximum. It is
                    // negated for the fling, because scrollPos grows as the finger moves up.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Cyclic wheels get bounds far from zero, so in practice a fling runs
                        // freely; non-cyclic wheels stop at the first and last row.
                        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                        int max = cyclic ? Integer.MAX_VALUE / 2 : (getCount() - 1) * itemHeight;
                        scroller.fling(0, scrollPos, 0, -velocity, 0, 0, min, max);
                        postInvalidateOnAnimation();
                    } else {
                        snap();
                    }
                } else {
                    // A tap above or below the middle moves to the tapped item.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // Example: a tap 130px below the centre with 100px rows gives round(1.3) = 1
                    // step, so the wheel scrolls to the next item over 250 ms. A tap near the
                    // centre gives 0 steps and only aligns.
                    scroller.startScroll(0, scrollPos, 0, clamp(alignedPos() + steps * itemHeight) - scrollPos, 250);
                    postInvalidateOnAnimation();
                }
                // Recycles the tracker after each gesture; the next event obtains a new one.
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never flings; it only aligns to the nearest row.
                snap();
                releaseTracker();
                break;
        }
        return true;
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private int clamp(int pos) {
        if (cyclic) {
            return pos;
        }
        // The non-cyclic range is 0 to (count - 1) rows; for example, 5 items with 100px rows
        // allow 0..400.
        return Math.max(0, Math.min(pos, (getCount() - 1) * itemHeight));
    }

    private int alignedPos() {
        // Returns the nearest row position. Math.round rounds halves up, so with 100px rows 150
        // becomes 200 and -150 becomes -100.
        return Math.round(scrollPos / (float) itemHeight) * itemHeight;
    }

    private void snap() {
        int target = clamp(alignedPos());
        // When already aligned, the wheel settles at once instead of starting a zero-length
        // scroll; this is how every gesture reaches onSettled.
        if (target != scrollPos) {
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
            postInvalidateOnAnimation();
        } else {
            onSettled();
        }
    }

    @Override
    public void computeScroll() {
        // Runs on every draw and returns at once when no animation is running.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            invalidate();
            // When a fling or scroll ends, snap either settles in place or starts a short
            // correcting scroll. The end of that scroll comes back here and then settles.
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
        // Maps an unbounded cyclic position into 0..count-1. Example: 12 rows down on 10 items
        // gives index 2.
        int index = floorMod(alignedPos() / itemHeight, count);
        // Keeps the position small on cyclic wheels after many turns.
        scrollPos = index * itemHeight;
        // The listener fires only when the index changes, so settling back on the same item stays
        // silent.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
        invalidate();
    }

    private static int floorDiv(int x, int y) {
        int q = x / y;
        // Division rounded toward minus infinity. When the signs differ and there is a remainder,
        // Java's truncated quotient is one too high, so -1 / 10 gives 0, which is corrected to -1.
        return (x % y != 0 && ((x ^ y) < 0)) ? q - 1 : q;
    }

    private static int floorMod(int x, int y) {
        // Gives a remainder that is never negative for a positive divisor; for example,
        // floorMod(-1, 10) is 9.
        return x - floorDiv(x, y) * y;
    }
}
