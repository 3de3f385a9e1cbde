package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Photo grid for use inside scrolling parents (list headers, ScrollViews): it measures all its
 * rows and takes their full height instead of scrolling itself.
 */
public class RecyclerViewPhoto extends RecyclerView {

    public RecyclerViewPhoto(Context context) {
        super(context);
    }

    public RecyclerViewPhoto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
