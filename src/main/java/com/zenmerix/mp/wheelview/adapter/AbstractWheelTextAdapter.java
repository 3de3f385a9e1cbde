/*
 * Supplies text item views for a wheel. getItem rejects indices outside getItemsCount. When the
 * wheel passes no convertView, it builds one through createView. It then finds the TextView
 * through getTextView and fills it with the subclass's getItemText. A reused convertView keeps the
 * layout it was built with, so set the item and text resource ids before items are requested.
 */
package com.zenmerix.mp.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are texts. Each item view is inflated from itemResource and its text
 * is put in the TextView itemTextResource; without an item resource a plain centered TextView is
 * used.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /**
     * Both resource id fields start at this value, since int fields default to 0.
     */
    public static final int NO_RESOURCE = 0;
    private static final int DEFAULT_TEXT_COLOR = 0xff585858;
    private static final int DEFAULT_TEXT_SIZE_SP = 18;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The text shown for the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    public int getItemResource() {
        return itemResourceId;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int getItemTextResource() {
        return itemTextResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indices give null rather than a view; with 5 items, index 5 returns null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = createView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null item text is written as an empty string, so the view's text is replaced in
            // every case.
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    private View createView(ViewGroup parent) {
        if (itemResourceId == NO_RESOURCE) {
            TextView view = new TextView(context);
            view.setTextColor(DEFAULT_TEXT_COLOR);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
            view.setGravity(Gravity.CENTER);
            // 8 dp converted to pixels; at density 2.0 this is 16 px above and below the text.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            view.setLines(1);
            return view;
        }
        // Passing parent with attachToRoot false resolves the root's layout attributes against
        // parent without adding the view to it.
        return inflater.inflate(itemResourceId, parent, false);
    }

    private TextView getTextView(View view) {
        // Without a text id, the item view itself must be the TextView, as the one createView
        // builds is.
        if (itemTextResourceId == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        if (itemTextResourceId != NO_RESOURCE) {
            // The view found under itemTextResourceId is cast, so it must be a TextView.
            return (TextView) view.findViewById(itemTextResourceId);
        }
        // No text id and a non-TextView item: getItem returns the view without setting any text.
        return null;
    }
}
