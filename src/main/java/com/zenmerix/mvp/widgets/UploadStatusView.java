/*
 * Draws an upload status bar: a rounded track with a left-to-right fill that follows progress, and
 * a status text with an optional leading icon. ButterKnife fills the resource fields first, so
 * initAttributes can fall back on them when it builds the paints. setStatus, updateContent and
 * updateProgress only store state and post a redraw. onDraw then picks the fill color, text, text
 * color and icon from status, paints the track and fill through drawProgress, and lets the
 * TextView draw the text on top.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;

/**
 * 文件上传状态 view
 */
public class UploadStatusView extends AppCompatTextView {

    public final static int STATUS_PROCESS = 0;
    public final static int STATUS_SUCCESS = 1;
    public final static int STATUS_FAIL    = 2;

    /**
     * Reused on pre-Lollipop devices, where drawRoundRect takes a RectF instead of four
     * coordinates.
     */
    public RectF    rect;
    /**
     * Paints the progress fill; onDraw resets its color on each pass according to status.
     */
    public Paint    paint;
    /**
     * Paints the rounded track and is also the layer paint passed to saveLayer in drawProgress.
     */
    public Paint    backgroundPaint;
    public int      cornerRadius;
    /**
     * Percent value, kept within 0..100 by updateProgress.
     */
    public int      progress;
    /**
     * Text shown only in the success state; updateContent replaces it.
     */
    public String   content;
    public String   contentProgress;
    public String   contentFail;
    /**
     * One of the STATUS_ constants; onDraw draws any other value like STATUS_PROCESS.
     */
    public int      status;
    @ColorInt
    public int      colorProcess;
    @ColorInt
    public int      colorTrack;
    @ColorInt
    public int      colorTextNormal;
    @ColorInt
    public int      colorFail;
    @ColorInt
    public int      colorSuccess;
    @ColorInt
    public int      textColor;
    // 内边距
    public int      paddingTop;
    public int      paddingBottom;
    public int      paddingLeft;
    public int      paddingRight;

    @BindColor(R.color.white)
    public int      colorWhite;
    @BindColor(R.color.orange)
    public int      colorOrange;
    @BindColor(R.color.transparentE6)
    public int      colorTransparent;
    @BindColor(R.color.soft_green)
    public int      colorGreen;
    @BindString(R.string.contentSuccess)
    public String   strSuccess;
    @BindString(R.string.contentProgress)
    public String   strProgress;
    @BindString(R.string.contentFail)
    public String   strFail;
    @BindDrawable(R.drawable.fail_orange)
    public Drawable drawableFail;
    @BindDrawable(R.drawable.success_green)
    public Drawable drawableSuccess;
    @BindDimen(com.zenmerix.im.R.dimen.x5)
    public int      x5;

    public UploadStatusView(Context context) {
        this(context, null);
    }

    public UploadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding must run before initAttributes, because the attribute defaults and the
        // no-attribute path read the bound colors and strings, which would still be 0 or null.
        ButterKnife.bind(this);
        initAttributes(attrs);
    }

    /**
     * The drawable gets bounds from its minimum size because setCompoundDrawables does not size
     * it. A null drawable clears the left slot.
     */
    public final void applyContent(String content, Drawable drawable) {
        setTextColor(textColor);
        setText(content);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(drawable, null, null, null);
            setCompoundDrawablePadding(x5);
        } else {
            setCompoundDrawables(drawable, null, null, null);
        }

    }

    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().getResources().obtainAttributes(attrs, R.styleable.UploadStatusView);
            // Corner radius defaults to 4dp in pixels, e.g. 8px at density 2.
            cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.UploadStatusView_statusCornerRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
            typedArray.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));

            content = typedArray.getString(R.styleable.UploadStatusView_statusContent);
            contentProgress = typedArray.getString(R.styleable.UploadStatusView_statusContentProgress);
            contentFail = typedArray.getString(R.styleable.UploadStatusView_statusContentFail);

            paddingTop = typedArray.getDimensionPixelSize(R.styleable.UploadStatusView_statusPaddingTop, 0);
            paddingBottom = typedArray.getDimensionPixelSize(R.styleable.UploadStatusView_statusPaddingBottom, 0);
            paddingLeft = typedArray.getDimensionPixelSize(R.styleable.UploadStatusView_statusPaddingLeft, 0);
            paddingRight = typedArray.getDimensionPixelSize(R.styleable.UploadStatusView_statusPaddingRight, 0);

            // Unset colors fall back to bound resources: orange for progress and failure, the
            // translucent color for the track, green for success and white for normal text.
            colorProcess = typedArray.getColor(R.styleable.UploadStatusView_statusColorProcess, colorOrange);
            colorTrack = typedArray.getColor(R.styleable.UploadStatusView_statusColorTrack, colorTransparent);
            colorSuccess = typedArray.getColor(R.styleable.UploadStatusView_statusColorSuccess, colorGreen);
            colorTextNormal = typedArray.getColor(R.styleable.UploadStatusView_statusColorTextNormal, colorWhite);
            colorFail = typedArray.getColor(R.styleable.UploadStatusView_statusColorFail, colorOrange);

            // The TypedArray must not be read after recycle.
            typedArray.recycle();
        } else {
            cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());

            colorTextNormal = colorFail = colorProcess = colorOrange;
            colorTrack  = colorTransparent;
            colorSuccess = colorGreen;
            colorTextNormal = colorWhite;

            // Without attributes the texts come from string resources; content holds the success
            // text.
            content = strSuccess;
            contentProgress = strProgress;
            contentFail = strFail;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(colorProcess);
        paint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(colorProcess);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(colorTrack);

        new Rect();
        this.rect = new RectF();
    }

    public final void drawProgress(Canvas canvas, float currentX) {
        // The offscreen layer lets the SRC_ATOP fill below combine only with the track drawn in
        // this layer, not with what is already on the canvas; restoreToCount composites the layer
        // back.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), backgroundPaint, Canvas.ALL_SAVE_FLAG);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight()
                    - paddingBottom, cornerRadius, cornerRadius, backgroundPaint);

        } else {
            rect.set(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        }
        // SRC_ATOP keeps the fill only where the track has pixels, so the fill's ends follow the
        // rounded corners; currentX 90 with paddingLeft 10 fills x from 10 to 100 inside the
        // track.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(paddingLeft, paddingTop, paddingLeft + currentX, getHeight() - paddingBottom, paint);
        // Clearing the mode keeps later drawing with paint from compositing against the layer.
        paint.setXfermode(null);
        canvas.restoreToCount(save);
    }

    /**
     * 获取当前状态:
     * <ul>
     *     <li>{@link #STATUS_PROCESS}</li>
     *     <li>{@link #STATUS_FAIL}</li>
     *     <li>{@link #STATUS_SUCCESS}</li>
     * </ul>
     * @return  status
     */
    public int getStatus() {
        return this.status;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the failure and success states show an icon.
        Drawable drawable = null;
        String content;
        switch (status) {
            case STATUS_PROCESS:
                paint.setColor(colorProcess);
                textColor = colorTextNormal;
                content = contentProgress;
                break;
            case STATUS_FAIL:
                // In failure and success the fill uses the track color, so the bar looks like a
                // plain track whatever progress holds.
                paint.setColor(colorTrack);
                textColor = colorFail;
                content = contentFail;
                drawable = drawableFail;
                break;
            case STATUS_SUCCESS:
                paint.setColor(colorTrack);
                textColor = colorSuccess;
                content = this.content;
                drawable = drawableSuccess;
                break;
            default:
                paint.setColor(colorProcess);
                textColor = colorTextNormal;
                content = contentProgress;
        }
        // The fill width is the inner width times progress/100: a 220px view with 10px insets on
        // each side at 50% gives (220-10-10)*0.5 = 100px.
        drawProgress(canvas, ((getWidth() - paddingRight - paddingLeft)) * (progress / 100f));
        // Text and icon are applied before super.onDraw, so the TextView draws them over the fill
        // just painted.
        applyContent(content, drawable);
        super.onDraw(canvas);
    }

    /**
     * 设置状态
     * @param status
     */
    public void setStatus(int status) {
        // postInvalidate schedules a redraw and may be called from a non-UI thread, such as an
        // upload callback.
        this.status = status;
        postInvalidate();
    }

    /**
     * 更新显示内容
     * @param content
     */
    public void updateContent(String content) {
        // Visible only while status is STATUS_SUCCESS, because onDraw shows this field in that
        // state alone.
        this.content = content;
        postInvalidate();
    }

    /**
     * 更新进度
     * @param progress
     */
    public void updateProgress(int progress) {
        // Clamps to 0..100, so -5 becomes 0 and 130 becomes 100.
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
        } else if (progress < 0) {
            this.progress = 0;
        } else if (progress > 100) {
            this.progress = 100;
        }
        // Any progress update returns the view to the process state, replacing an earlier success
        // or failure.
        this.status = STATUS_PROCESS;
        postInvalidate();
    }
}
