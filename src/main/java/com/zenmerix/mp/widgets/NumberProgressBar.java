/*
 * Draws a thin bar whose percent label travels along it. setProgress clamps the value and triggers
 * a redraw. onDraw splits the width into the reached bar, a gap, the label, a gap and the
 * unreached bar. Sizes are converted from dp and sp once, in the constructor.
 */
package com.zenmerix.mp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar (0 to 100) with the percentage written at the end of the filled part:
 * filled bar, "42%", then the unfilled bar.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private static final int COLOR_REACHED = 0xffff7f41;
    private static final int COLOR_UNREACHED = 0xffe5e5e5;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textGap;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The bar is 2 dp tall, and the label has a 4 dp gap on each side.
        barHeight = 2 * density;
        textGap = 4 * density;
        reachedPaint.setColor(COLOR_REACHED);
        unreachedPaint.setColor(COLOR_UNREACHED);
        textPaint.setColor(COLOR_REACHED);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height fits the text or the bar, whichever is taller, plus padding; the width is
        // whatever the parent offers.
        int height = (int) Math.ceil(Math.max(fm.descent - fm.ascent, barHeight)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The track excludes the label and both gaps, so at 100 the label ends at the right edge.
        // Example: width 300 with no padding, text 30 and gap 8 give an available width of 254; at
        // 50 the bar ends at 127, the text spans 135 to 165, and the unreached bar runs from 173
        // to 300.
        float available = right - left - textWidth - textGap * 2;
        float reachedEnd = left + available * progress / MAX;
        // At 0 there is no reached bar, and the label starts one gap from the left.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textGap;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative, so this baseline centres the text's glyph box on the bar.
        canvas.drawText(text, textStart, centerY - (fm.ascent + fm.descent) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        // At 100, unreachedStart equals right, so no grey part is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
