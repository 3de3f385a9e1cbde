/*
 * A frame layout that shows a text view as its first child and a tag view as its second, placing
 * the tag right after the end of the text's last visible line. onMeasure records width and
 * padding, measures both children and caps the text at maxLines with an end ellipsis. When the
 * last line plus the tag is too wide, it rebuilds the text with a hand-made "..." shortened to
 * leave room. onLayout then uses the sizes stored by onMeasure to place the text at the padding
 * origin and the tag bottom-aligned above the text's descent. Both methods assume exactly these
 * two children in this order.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerix.mp.R;

import utils.SpannableStringUtils;

public class TagTextView extends FrameLayout {

    /**
     * tag 距离左边文字的左边距
     */
    public int tagMarginLeft = 30;
    /**
     * 文字最大行数
     */
    public int maxLines = 2;

    /**
     * Width and padding are cached by onMeasure and read by onLayout, so a layout pass relies on a
     * preceding measure.
     */
    public int width;
    /**
     * Width of the text's last visible line; onLayout may cut it back so the tag still fits.
     */
    public int textWidth;
    /**
     * Measured tag width plus tagMarginLeft, or 0 when the tag is hidden.
     */
    public int tagWidth;
    public int textHeight;
    public int tagHeight;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public boolean tagShow = false;
    public Context context;
    /**
     * Highlight pattern remembered by showPatternText so onMeasure can reapply it after shortening
     * the text.
     */
    public String pattern;

    /**
     * Drops one character at a time from the last visible line until it plus "..." fits
     * availableWidth, then joins it after the earlier lines. E.g. if the line with "..." measures
     * 120 px against 100 available, characters go until it measures at most 100; if nothing fits,
     * the last line becomes just "...".
     */
    public final String ellipsize(TextView textView, int availableWidth) {
        int lineIndex = getLastLineIndex(textView);
        String lastLine = getLineText(textView, lineIndex);
        int end = lastLine.length();
        TextPaint paint = textView.getPaint();
        while (end > 0 && measureWithEllipsis(paint, lastLine) > availableWidth) {
            lastLine = lastLine.substring(0, --end);
        }
        lastLine += "...";
        String result = "";
        int lastLineIndex = getLastLineIndex(textView);
        for (int i = 0; i <= lastLineIndex; i++) {
            String text;
            if (i == lastLineIndex) {
                text = lastLine;
            } else {
                text = getLineText(textView, i);
            }
            result += text;
        }
        return result;
    }

    /**
     * Walks the layout's line end offsets to cut out one line's text; an index outside 0 to
     * lineCount - 1 returns an empty string. Needs a laid-out TextView, since getLayout is null
     * before that.
     */
    public final String getLineText(TextView tv, int lineIndex) {
        Layout layout = tv.getLayout();
        int lineCount = tv.getLineCount();
        String text = tv.getText().toString();
        int index = 0;
        for (int i = 0; i < lineCount; i++) {
            int end = layout.getLineEnd(i);
            String line = text.substring(index, end);
            if (i == lineIndex) {
                return line;
            }
            index = end;
        }
        return "";
    }

    public final int getLineWidth(TextView tv, int lineIndex) {
        Layout layout = tv.getLayout();
        return (int) layout.getLineWidth(lineIndex);
    }

    /**
     * Index of the last line to show: with maxLines 2, one line of text gives 0 and three lines
     * give 1; text with no lines gives -1.
     */
    public final int getLastLineIndex(TextView tv) {
        int lineCount = tv.getLineCount();
        int maxLines = this.maxLines;
        if (lineCount < this.maxLines) {
            maxLines = lineCount - 1;
        } else {
            maxLines -= 1;
        }
        return maxLines;
    }

    /**
     * Measures with the same three-dot suffix that ellipsize appends.
     */
    public final int measureWithEllipsis(TextPaint paint, String text) {
        return (int) paint.measureText(text + "...");
    }


    public boolean isTagShow() {
        return tagShow;
    }


    public TagTextView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagTextView);
            // The attribute default is the x10 dimension; the field's initial 30 applies only when
            // no attrs are given.
            tagMarginLeft = ta.getDimensionPixelSize(R.styleable.TagTextView_tagMarginLeft, (int) context.getResources().getDimension(com.zenmerix.im.R.dimen.x10));
            maxLines = ta.getInt(R.styleable.TagTextView_tagMaxLines, 2);
            tagShow = ta.getBoolean(R.styleable.TagTextView_tagShow, false);
            ta.recycle();
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Assumes child 0 is a TextView; any other first child fails this cast.
        TextView child = (TextView) getChildAt(0);
        View tagView = getChildAt(1);
        textHeight = child.getMeasuredHeight();
        child.layout(paddingLeft, paddingTop, width - paddingRight, paddingTop + textHeight);

        // If text and tag overflow the content width, the text width is cut back so the tag's
        // right edge lands on the content edge.
        if (textWidth + tagWidth > width - paddingLeft - paddingRight) {
            textWidth = width - tagWidth - paddingLeft - paddingRight;
        }

        Paint.FontMetrics fontMetrics = child.getPaint().getFontMetrics();


        // The tag spans textWidth + tagMarginLeft to textWidth + tagWidth, so its width is its
        // measured width. Its bottom sits one font descent above the text's bottom, e.g. padding
        // top 0, text height 60, descent 5, tag height 20 gives top 35 and bottom 55.
        tagView.layout(textWidth + tagMarginLeft + paddingLeft,
                (int) ((paddingTop + textHeight - tagHeight) - fontMetrics.descent),
                textWidth + tagWidth + paddingLeft,
                (int) (paddingTop + textHeight - fontMetrics.descent));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stored values below are read after this first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();

        TextView child = (TextView) getChildAt(0);
        View tagView = getChildAt(1);
        // The margin is folded into tagWidth, so the space checks below include it.
        tagWidth = tagShow ? tagView.getMeasuredWidth() + tagMarginLeft : 0;

        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        measureChild(tagView, widthMeasureSpec, heightMeasureSpec);

        tagHeight = tagView.getMeasuredHeight();
        // Reads the line width from the child's layout produced by the measure just above.
        textWidth = getLineWidth(child, getLastLineIndex(child));


        // getLastLineIndex never exceeds lineCount - 1, so this holds on every pass: the child is
        // capped at maxLines with an end ellipsis and the layout measured again.
        if (child.getLineCount() > getLastLineIndex(child)) {
            child.setMaxLines(maxLines);
            child.setEllipsize(TextUtils.TruncateAt.END);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // If the last line plus the tag still exceeds the content width, the text is rebuilt by
        // ellipsize for the room left beside the tag, the stored pattern is reapplied and the
        // layout measured once more.
        if (textWidth + tagWidth > width - paddingLeft - paddingRight) {
            String text = ellipsize(child, width - tagWidth - paddingLeft - paddingRight);
            child.setText(text);
            // Sets the text again, highlighted when a pattern is stored.
            showPatternText(child, text, pattern);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Also toggles the tag view's visibility; the tagShow attribute alone sets only the flag.
     */
    public void setTagShow(boolean tagShow) {
        this.tagShow = tagShow;
        getChildAt(1).setVisibility(tagShow ? VISIBLE : GONE);
    }

    /**
     * Stores the pattern for later measures; a non-empty one is passed with the bg_red colour to
     * SpannableStringUtils.matcherSearchText and its result is shown, otherwise the plain text is.
     */
    public void showPatternText(TextView textView, String text, String pattern) {
        this.pattern = pattern;
        CharSequence charSequence = text;
        if (!TextUtils.isEmpty(pattern)) {
            charSequence = SpannableStringUtils.matcherSearchText(context.getResources().getColor(R.color.bg_red), text, pattern);
        }
        textView.setText(charSequence);
    }
}
