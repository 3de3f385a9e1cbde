package com.zenmerix.mp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder of the bottom snackbar's layout class: design_layout_snackbar_xl has a SnackbarLayout as
 * its root, around the snackbar_text and snackbar_action views.
 */
public final class BottomSnackbar {

    private BottomSnackbar() {
    }

    /**
     * Horizontal bar holding the snackbar's message and action.
     */
    public static class SnackbarLayout extends LinearLayout {

        public SnackbarLayout(Context context) {
            super(context);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
