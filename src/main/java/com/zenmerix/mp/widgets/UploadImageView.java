/*
 * Draws an upload-state overlay on top of the image this view already shows. Each setter stores a
 * flag or the progress and calls postInvalidate, so onDraw repaints from the current state. onDraw
 * chooses one of three modes: a full overlay, a dimmed band that shrinks as progress grows with a
 * centred percentage, or a full overlay with failure text. All constructors call initAttributes
 * before any drawing, because it creates the Paint, Rect and formatter that onDraw and
 * drawCenteredText share.
 */
package com.zenmerix.mp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenmerix.mp.R;

import java.text.NumberFormat;

/**
 * 自定义组件-图片上传-进度
 */
public class UploadImageView extends androidx.appcompat.widget.AppCompatImageView {
    public Context context;

    //进度条画笔
    public Paint paint;
    /**
     * Read as a percentage from 0 to 100; 40 leaves the top 60% of the height dimmed.
     */
    public int progress;
    /**
     * Stays false when no attributes are given, but defaults to true when inflated from XML.
     */
    public boolean useProgress = false;
    //是否上传失败
    public boolean uploadFail = false;
    //上传是否成功
    public boolean uploadSuccess = false;
    //遮罩层
    public boolean overlayFill = false;
    public int overlayColor;//阴影背景色

    // 文字属性
    public int textSize;  // 文本大小
    public int textColor;  // 文本颜色
    public Rect textBounds;  // 文本绘制大小
    public NumberFormat percentFormat;  // 百分比文本

    public UploadImageView(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * 在控件中心绘制文字
     */
    public final void drawCenteredText(Canvas canvas, String content) {
        // Resets the shared paint for text, so onDraw must set the colour again before it draws
        // any rectangle.
        paint.setXfermode(null);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStrokeWidth(2);
        paint.getTextBounds(content, 0, content.length(), textBounds);

        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // FontMetrics top is negative and bottom is positive. For height 100, top -15 and bottom
        // 4, the baseline is (100-4+15)/2 = 55, which centres the glyph box vertically.
        int baseline = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
        // Centres horizontally using the measured width of this exact string.
        canvas.drawText(content, getWidth() / 2 - textBounds.width() / 2, baseline, paint);
    }

    /**
     * 初始化属性
     */
    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.UploadImageView);
            useProgress = ta.getBoolean(R.styleable.UploadImageView_uploadUseProgress, true);
            overlayFill = ta.getBoolean(R.styleable.UploadImageView_uploadOverlayFill, false);
            overlayColor = ta.getColor(R.styleable.UploadImageView_uploadOverlayColor, Color.parseColor("#a6292929"));
            // Defaults to 14dp converted to pixels for the current screen density.
            textSize = ta.getDimensionPixelSize(R.styleable.UploadImageView_uploadTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
            textColor = ta.getColor(R.styleable.UploadImageView_uploadTextColor, 0xffffffff);
            // Recycling returns the TypedArray, so every value must be read before this call.
            ta.recycle();
        } else {
            overlayColor = Color.parseColor("#a6292929");
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            textColor = Color.WHITE;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        textBounds = new Rect();
        // Takes a fraction, so 0.4 formats as 40%. Up to two decimals are kept, and the output
        // follows the default locale.
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(2);
    }

    public float getProgress() {
        return progress;
    }

    public boolean isUseProgress() {
        return useProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        int top = 0;
        int right = getWidth();
        int bottom = getHeight();

        if (overlayFill) {
            // In this mode progress and failure are ignored, and a successful upload just makes
            // the overlay transparent.
            paint.setColor(uploadSuccess ? Color.TRANSPARENT : overlayColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } else {
            //使用进度,上传失败时显示失败文字
            if (useProgress) {
                if (uploadFail) {
                    paint.setColor(overlayColor);
                    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                    drawCenteredText(canvas, context.getResources().getString(R.string.uploadFail));
                } else {
                    // Draws into an offscreen layer that the restore call below composites back.
                    canvas.saveLayer(left, top, right, bottom, paint,
                            Canvas.ALL_SAVE_FLAG);
                    paint.setColor(overlayColor);
                    // With progress 40 and height 200, the dimmed band runs from 0 down to 120.
                    canvas.drawRect(0, 0, getWidth(), getHeight()
                            * (1 - (float) progress / 100.0f), paint);
                    // Paints the finished lower part transparent so the image shows through.
                    paint.setColor(Color.TRANSPARENT);
                    canvas.drawRect(0, getHeight()
                            * (1 - (float) progress / 100.0f), getWidth(),
                            getHeight(), paint);

                    //未到100%时显示百分比
                    if (progress < 100) {
                        String progressText = percentFormat.format((float) progress / 100.0f);
                        drawCenteredText(canvas, progressText);
                    }
                    canvas.restore();
                }
            } else {
                // Without progress, nothing is drawn unless the upload failed.
                if (uploadFail) {
                    paint.setColor(overlayColor);
                    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                    drawCenteredText(canvas, context.getResources().getString(R.string.uploadFail));
                }
            }
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setUploaSuccess(boolean uploaSuccess) {
        this.uploadSuccess = uploaSuccess;
        postInvalidate();
    }

    public void setUploadFail(boolean uploadFail) {
        this.uploadFail = uploadFail;
        postInvalidate();
    }

    /**
     * Does not invalidate, so the change shows only on the next redraw.
     */
    public void setUseProgress(boolean useProgress) {
        this.useProgress = useProgress;
    }

}
