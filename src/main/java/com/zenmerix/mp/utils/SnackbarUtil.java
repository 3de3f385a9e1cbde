package com.zenmerix.mp.utils;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenmerix.mp.R;

/**
 * Short notices shown as a Snackbar at the bottom of a CoordinatorLayout.
 */
public class SnackbarUtil {

    /**
     * Yellow bar with dark text, e.g. "新增3位患者".
     */
    public static void showYellow(CoordinatorLayout coordinatorLayout, Context context, String text) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbar_yellow));
        snackbar.setTextColor(ContextCompat.getColor(context, R.color.slate_grey));
        snackbar.show();
    }
}
