package com.zenmerix.mp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "water level" view: two sine waves (a light one behind a stronger one) filled up to the
 * water level, clipped to a circle with an optional border. Ratios are fractions of the view size:
 * waterLevelRatio 0..1 from the bottom, amplitudeRatio the wave height, waveShiftRatio 0..1 the
 * horizontal phase (animate it to make the water move, as WaveHelper does).
 */
public class WaveView extends View {
    private static final int COLOR_BEHIND = 0x28ff7f41;
    private static final int COLOR_FRONT = 0x3cff7f41;

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;
    private float waveShiftRatio;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        behindPaint.setColor(COLOR_BEHIND);
        frontPaint.setColor(COLOR_FRONT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
    }

    /**
     * Circle outline of the given width in pixels (0 for none) and color.
     */
    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float border = borderPaint.getStrokeWidth();
        float radius = size / 2f - border;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        float left = cx - size / 2f;
        float waterTop = cy + size / 2f - size * waterLevelRatio;
        // The back wave runs a quarter period ahead of the front one.
        drawWave(canvas, left, size, waterTop, waveShiftRatio + 0.25f, behindPaint);
        drawWave(canvas, left, size, waterTop, waveShiftRatio, frontPaint);
        canvas.restore();
        if (border > 0) {
            canvas.drawCircle(cx, cy, size / 2f - border / 2f, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, float left, float size, float waterTop, float shift, Paint paint) {
        float amplitude = size * amplitudeRatio;
        double angularFrequency = 2 * Math.PI / size;
        wavePath.reset();
        wavePath.moveTo(left, getHeight());
        for (int x = 0; x <= (int) size; x++) {
            float y = (float) (waterTop + amplitude * Math.sin(angularFrequency * x + 2 * Math.PI * shift));
            wavePath.lineTo(left + x, y);
        }
        wavePath.lineTo(left + size, getHeight());
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}
