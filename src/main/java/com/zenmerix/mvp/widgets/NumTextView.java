/*
 * A text view that draws an optional icon and a left label inside its left padding, with the main
 * text laid out after them. The constructor binds two colours through ButterKnife and reads label,
 * highlight text, spacing, colours and icon from attributes. It widens the left padding to fit
 * icon and label, then shows the main text through changeRightText. onDraw paints the icon and
 * label by hand in that padding, using originalPaddingLeft as their left edge.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.zenmerix.im.R;

import utils.SpannableUtil;

public class NumTextView extends AppCompatTextView {
    @BindColor(R.color.cool_grey)
    public int colorCG;
    @BindColor(com.zenmerix.mp.R.color.slate_grey)
    public int colorSG;
    // baseline offset of the left text from the top padding
    public float leftTextBaseline;
    public String leftText;
    public String highlightText;
    // gap between the icon/left text and the main text
    public int textSpacing;
    public int highlightColor;
    public int leftTextColor;
    public Drawable icon;
    /**
     * Left padding as it was before the icon and label widened it; every padding sum and draw
     * position starts from it.
     */
    public final int originalPaddingLeft;
    public final TextPaint textPaint;
    public final Paint leftTextPaint;
    public Bitmap iconBitmap;
    public int iconWidth;

    public NumTextView(Context context) {
        this(context, null);
    }

    public NumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must run before the attributes are read: it fills colorCG and colorSG, which serve as
        // defaults for highlightColor and leftTextColor below.
        ButterKnife.bind(this);
        setLineSpacing(getResources().getDimensionPixelOffset(R.dimen.x5), 1.0F);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.zenmerix.mp.R.styleable.NumTextView);
            leftText = ta.getString(com.zenmerix.mp.R.styleable.NumTextView_numLeftText);
            highlightText = ta.getString(com.zenmerix.mp.R.styleable.NumTextView_numHighlightText);
            textSpacing = ta.getDimensionPixelOffset(com.zenmerix.mp.R.styleable.NumTextView_numTextSpacing, (int) context.getResources().getDimension(R.dimen.x5));
            highlightColor = ta.getColor(com.zenmerix.mp.R.styleable.NumTextView_numHighlightColor, colorCG);
            leftTextColor = ta.getColor(com.zenmerix.mp.R.styleable.NumTextView_numLeftTextColor, colorSG);
            icon = ta.getDrawable(com.zenmerix.mp.R.styleable.NumTextView_numIcon);
            ta.recycle();
        }
        // Captured before applyIconPadding or applyLeftText change the padding, so later
        // recomputations add to the XML value instead of stacking.
        originalPaddingLeft = getPaddingLeft();
        textPaint = getPaint();
        leftTextPaint = new Paint();
        leftTextPaint.setColor(leftTextColor);
        // The label paint copies the main text size once; a later change of the main text size
        // does not reach it.
        leftTextPaint.setTextSize(textPaint.getTextSize());
        if (icon != null) {
            iconBitmap = drawableToBitmap(icon);
            iconWidth = iconBitmap.getWidth();
            applyIconPadding(iconBitmap);
        }
        if (!TextUtils.isEmpty(leftText)) {
            applyLeftText(leftText);
        }
        // Without a highlight attribute the current text is set back as plain text.
        changeRightText(getText().toString(), highlightText);
    }

    /**
     * Rasterises the drawable at its intrinsic size; Bitmap.createBitmap rejects a non-positive
     * width or height, so the drawable needs a real intrinsic size. Non-opaque drawables get
     * ARGB_8888 to keep transparency, opaque ones the smaller RGB_565.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // -1 is PixelFormat.OPAQUE
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Left padding becomes icon width plus spacing plus the original padding, e.g. 20 + 5 + 8 = 33
     * px. The label baseline is minus the font's top metric, which is negative, giving the
     * distance from the line top to the baseline.
     */
    public final void applyIconPadding(Bitmap bitmap) {
        setPadding(iconWidth + textSpacing + originalPaddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        leftTextBaseline = -textPaint.getFontMetrics().top;
    }

    /**
     * Padding also includes the measured label width, e.g. label 30 px, spacing 5, original 8,
     * icon 20 gives 63 px; it replaces the padding from applyIconPadding, whose icon width is
     * already in the sum.
     */
    public final void applyLeftText(String leftText) {
        this.leftText = leftText;
        setPadding((int) textPaint.measureText(leftText, 0, leftText.length()) + textSpacing + originalPaddingLeft + iconWidth,
                getPaddingTop(), getPaddingRight(), getPaddingBottom());
        leftTextBaseline = -textPaint.getFontMetrics().top;
    }

    /**
     * Only stores the label and redraws; the padding is not recomputed, so it still fits the label
     * last measured by applyLeftText.
     */
    public void changeLeftText(String leftText) {
        this.leftText = leftText;
        invalidate();
    }

    /**
     * With a non-empty highlight, text and highlight go to SpannableUtil's builder with colorSG as
     * default colour and highlightColor as foreground colour, and its result is shown; otherwise
     * the plain text is shown.
     */
    public void changeRightText(String text, String highlight) {
        CharSequence sequence = text;
        if (!TextUtils.isEmpty(highlight)) {
            SpannableUtil.Builder builder = SpannableUtil.getBuilder(text, highlight);
            builder.setDefaultColor(colorSG);
            builder.setDefaultForegroundColor(highlightColor);
            sequence = builder.defaultSetting();
        }
        setText(sequence);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (iconBitmap != null) {
            int bitmapHeight = iconBitmap.getHeight();
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float lineHeight = -fontMetrics.top + fontMetrics.bottom;
            int top = !(bitmapHeight > getPaddingTop() + lineHeight)
                    ? (int) (getPaddingTop() + lineHeight / 2.0F - bitmapHeight / 2) : bitmapHeight;
            canvas.drawBitmap(iconBitmap, originalPaddingLeft, top, textPaint);
        }
        if (!TextUtils.isEmpty(leftText)) {
            // The label starts right after the icon, and its baseline is shifted down by the top
            // padding.
            canvas.drawText(leftText, originalPaddingLeft + iconWidth, leftTextBaseline + getPaddingTop(), leftTextPaint);
        }
    }

    /**
     * Passes an empty highlight, so the text is shown without highlighting.
     */
    public void setText(String leftText, String text) {
        setText(leftText, text, "");
    }

    public void setText(String leftText, String text, String highlight) {
        // A null or empty leftText keeps the previous label and padding instead of clearing them.
        if (!TextUtils.isEmpty(leftText)) {
            applyLeftText(leftText);
        }
        changeRightText(text, highlight);
    }
}
