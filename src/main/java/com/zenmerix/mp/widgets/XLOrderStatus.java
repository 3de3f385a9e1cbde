package com.zenmerix.mp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of order steps given as child views (e.g. one TextView per step). setStatus(n) marks steps
 * 0..n as reached (selected and enabled) and the later ones as not reached, so their drawables
 * and text colours can follow state lists.
 */
public class XLOrderStatus extends LinearLayout {
    private int status;

    public XLOrderStatus(Context context) {
        super(context);
    }

    public XLOrderStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        applyStatus();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyStatus();
    }

    private void applyStatus() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean reached = i <= status;
            child.setSelected(reached);
            child.setEnabled(reached);
        }
    }
}
