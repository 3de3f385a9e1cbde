/*
 * Forces this view to be square, with each side equal to the width resolved from the incoming
 * width spec; the height spec only feeds the throwaway first pass.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.zenmerix.mp.widgets.UploadImageView;

/**
 * 上传的方形图片
 */
public class UploadSquareImageView extends UploadImageView {

    public UploadSquareImageView(Context context) {
        super(context);
    }

    public UploadSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Both specs become EXACTLY at the measured width, so the parent class measures a
        // 300px-wide view as 300x300.
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
