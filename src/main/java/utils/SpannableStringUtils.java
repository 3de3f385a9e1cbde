package utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chained rich-text builder. getBuilder starts a segment; setX calls style the current segment;
 * append starts the next one; create returns the text built so far.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * Colours every occurrence of keyword in text (taken literally, not as a regex).
     */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return s;
        }
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor;
        private boolean hasForeground;
        private boolean bold;
        private float proportion = -1;
        private ClickableSpan clickSpan;
        private int first = -1;
        private int rest;

        private Builder(CharSequence text) {
            this.text = text == null ? "" : text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            hasForeground = true;
            return this;
        }

        public Builder setBold() {
            bold = true;
            return this;
        }

        /**
         * Relative text size of the current segment (1 = unchanged).
         */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /**
         * Makes the current segment clickable; the TextView needs LinkMovementMethod.
         */
        public Builder setClickSpan(ClickableSpan span) {
            clickSpan = span;
            return this;
        }

        /**
         * Indents the current segment: first line by first px, the other lines by rest px.
         */
        public Builder setLeadingMargin(int first, int rest) {
            this.first = first;
            this.rest = rest;
            return this;
        }

        public Builder append(CharSequence text) {
            commit();
            this.text = text == null ? "" : text;
            return this;
        }

        /**
         * Appends s split at '#': pieces outside the marks get normalColor, marked pieces
         * highlightColor ("a #b# c" highlights "b").
         */
        public Builder regular(String s, int normalColor, int highlightColor) {
            commit();
            appendMarked(s, normalColor, highlightColor);
            return this;
        }

        /**
         * Same as regular, with the whole appended block indented like setLeadingMargin(20, 20).
         */
        public Builder regularWithLeading(String s, int normalColor, int highlightColor) {
            commit();
            int start = builder.length();
            appendMarked(s, normalColor, highlightColor);
            builder.setSpan(new LeadingMarginSpan.Standard(20, 20), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Appends s split at mark, with the marked pieces in bold.
         */
        public Builder regularBold(String s, String mark) {
            commit();
            if (s == null) return this;
            String[] items = s.split(Pattern.quote(mark));
            for (int i = 0; i < items.length; i++) {
                int start = builder.length();
                builder.append(items[i]);
                if (i % 2 == 1) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return this;
        }

        /**
         * Length of the text built so far, the pending segment included.
         */
        public int getLength() {
            return builder.length() + text.length();
        }

        public SpannableStringBuilder create() {
            commit();
            return builder;
        }

        private void appendMarked(String s, int normalColor, int highlightColor) {
            if (s == null) return;
            String[] items = s.split("#");
            for (int i = 0; i < items.length; i++) {
                int start = builder.length();
                builder.append(items[i]);
                builder.setSpan(new ForegroundColorSpan(i % 2 == 0 ? normalColor : highlightColor),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        /**
         * Writes the pending segment with its styles, then clears them for the next segment.
         */
        private void commit() {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForeground) builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            if (bold) builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            if (proportion != -1) builder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
            if (clickSpan != null) builder.setSpan(clickSpan, start, end, flag);
            if (first != -1) builder.setSpan(new LeadingMarginSpan.Standard(first, rest), start, end, flag);
            text = "";
            hasForeground = false;
            bold = false;
            proportion = -1;
            clickSpan = null;
            first = -1;
        }
    }
}
