/*
 * Draws dotCount filled white circles in a row and measures itself to fit them exactly within its
 * padding, ignoring the sizes its parent offers.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenmerix.mp.R;

public class MenuView extends View {

    public Paint paint;

    public int dotCount = 3;

    public int dotSpacing;

    public int dotRadius;

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public final void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        dotSpacing = (int) context.getResources().getDimension(R.dimen.x2);
        // Radius and spacing come from the same dimension, so the gap between dots equals their
        // radius.
        dotRadius = (int) context.getResources().getDimension(R.dimen.x2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        for (int i = 0; i < dotCount; i++) {
            // The centre x of dot i is paddingLeft + i * (dotSpacing + 2 * dotRadius) + dotRadius;
            // with 2 px for both values and no padding, the centres are 2, 8 and 14.
            canvas.drawCircle(paddingLeft + dotSpacing * i + dotRadius + i * 2 * dotRadius, paddingTop + dotRadius,
                    dotRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // With those values the width is 2 * 2 + 3 * 4 = 16, which is the right edge of the last
        // dot.
        int measureWidth  = paddingLeft + paddingRight + dotSpacing * (dotCount - 1) + dotCount * 2 * dotRadius;
        int measureHeight = paddingTop + paddingBottom + 2 * dotRadius;
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
