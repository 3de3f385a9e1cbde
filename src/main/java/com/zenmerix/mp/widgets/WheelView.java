package com.zenmerix.mp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text wheel built on a ScrollView: the items are TextViews in a column, offset blank rows pad
 * the top and bottom so every item can reach the middle, and offset * 2 + 1 rows are visible. When
 * a scroll stops, the wheel settles on the row in the middle, draws it larger and darker, and
 * tells its OnWheelViewListener.
 */
public class WheelView extends ScrollView {
    private static final int COLOR_SELECTED = 0xff333333;
    private static final int COLOR_NO_SELECTED = 0xffbbbbbb;
    private static final int COLOR_LINE = 0xffd5d5d5;

    /**
     * Receives the settled item; override onSelected.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private OnWheelViewListener onWheelViewListener;

    /** Blank rows above and below the items. */
    private int offset = 1;
    private int displayItemCount;
    /** Index into the padded rows; the item index is selectedIndex - offset. */
    private int selectedIndex = 1;
    private int itemHeight;

    private int DEFAULT_PADDING = 15;
    private int DEFAULT_SELECTED_SIZE = 20;
    private int DEFAULT_NO_SELECTED_SIZE = 14;

    private final Runnable scrollerTask = new Runnable() {
        private int lastScrollY = -1;

        @Override
        public void run() {
            int scrollY = getScrollY();
            if (lastScrollY != scrollY) {
                // Still moving: check again shortly.
                lastScrollY = scrollY;
                postDelayed(this, 50);
                return;
            }
            lastScrollY = -1;
            if (itemHeight == 0) {
                return;
            }
            int remainder = scrollY % itemHeight;
            int divided = scrollY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, scrollY - remainder + itemHeight);
                selectedIndex = divided + offset + 1;
                onSelectedCallBack();
            } else {
                smoothScrollTo(0, scrollY - remainder);
                selectedIndex = divided + offset;
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density / 2));
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        initData();
    }

    public List<String> getItems() {
        return items;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Number of rows shown above and below the selected one.
     */
    public void setOffset(int offset) {
        selectedIndex += offset - this.offset;
        this.offset = offset;
        initData();
    }

    /** Vertical padding of each row, in dp. */
    public void setDEFAULT_PADDING(int padding) {
        DEFAULT_PADDING = padding;
        initData();
    }

    /** Text size of the selected row, in sp. */
    public void setDEFAULT_SELECTED_SIZE(int size) {
        DEFAULT_SELECTED_SIZE = size;
        refreshItemView(getScrollY());
    }

    /** Text size of the other rows, in sp. */
    public void setDEFAULT_NO_SELECTED_SIZE(int size) {
        DEFAULT_NO_SELECTED_SIZE = size;
        refreshItemView(getScrollY());
    }

    private void initData() {
        views.removeAllViews();
        itemHeight = 0;
        displayItemCount = offset * 2 + 1;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        rows.addAll(items);
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        for (String row : rows) {
            views.addView(createView(row));
        }
        if (selectedIndex < offset || selectedIndex >= offset + items.size()) {
            selectedIndex = offset;
        }
        final int index = selectedIndex - offset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, index * itemHeight);
                refreshItemView(getScrollY());
            }
        });
        requestLayout();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_SELECTED_SIZE);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PADDING, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        // Rows are as tall as a row with the selected (largest) text, so the height does not jump.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        tv.setMinHeight(itemHeight);
        return tv;
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            boolean selected = i == position;
            tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NO_SELECTED);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? DEFAULT_SELECTED_SIZE : DEFAULT_NO_SELECTED_SIZE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            removeCallbacks(scrollerTask);
            post(scrollerTask);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // A third of the normal fling keeps the wheel from racing past many rows.
        super.fling(velocityY / 3);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (itemHeight == 0) {
            return;
        }
        // Lines above and below the selected row, fixed in the visible area.
        float top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    private void onSelectedCallBack() {
        if (onWheelViewListener != null && getSeletedIndex() >= 0 && getSeletedIndex() < items.size()) {
            onWheelViewListener.onSelected(getSeletedIndex(), getSeletedItem());
        }
    }

    /**
     * Selects the item at position and scrolls it to the middle.
     */
    public void setSelection(int position) {
        final int p = position;
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        int index = getSeletedIndex();
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    /**
     * Index of the selected item in the list given to setItems.
     */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
