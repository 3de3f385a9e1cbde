/*
 * Maps wheel index i to the number minValue + i. It turns that number into text through format and
 * then appends label.
 */
package com.zenmerix.mp.wheelview.adapter;

import android.content.Context;

/**
 * Wheel adapter for the whole numbers minValue..maxValue (inclusive), each formatted with format
 * (e.g. "%02d时") and followed by label.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        // With minValue 0 and maxValue 23 the valid indices are 0 to 23; anything else gives null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d" and minValue 0, index 7 gives "07"; a null format gives the plain
        // decimal "7".
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        // A null label adds no suffix.
        return label == null ? text : text + label;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count: 0..23 gives 24. If maxValue is below minValue, the count is zero or
        // negative and every index gives null.
        return maxValue - minValue + 1;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
