/*
 * Builds styled text in an Android SpannableStringBuilder: pieces of a string or list are appended
 * one after another and given alternating or chosen foreground colours, regex matches can be
 * covered with extra spans or images, and text between '#' markers can be made clickable. A
 * Builder is made through one of the getBuilder factories and owns a single
 * SpannableStringBuilder. Each colouring method appends to that same buffer and returns it.
 * setSpan and setTextImageSpan then decorate a buffer the caller passes back in. The static
 * setClickSpan works on its own and does not use a Builder.
 */
package utils;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本工具类
 */
public class SpannableUtil {

    public static Builder getBuilder(String... items) {
        return new Builder(items);
    }

    public static Builder getBuilder(List<String> items) {
        return new Builder(items);
    }

    public static Builder getArrayBuilder() {
        return new Builder();
    }

    /**
     * Holds one SpannableStringBuilder that every coloring method appends to, so calling them
     * again adds text after what is already there instead of starting over; items feeds only
     * defaultSetting and customSetting.
     */
    public static class Builder {
        public List<String> items;
        /*默认的Flag*/
        public int flag;
        /*默认的颜色*/
        public int defaultColor;
        /*默认的高亮颜色*/
        public int defaultForegroundColor;
        public SpannableStringBuilder builder;

        public SpannableStringBuilder getStringBuilder() {
            return builder;
        }

        public void setStringBuilder(SpannableStringBuilder stringBuilder) {
            builder = stringBuilder;
        }

        public Builder() {
            items = new ArrayList<>();
            // flag is used only by arraySetting, defaultSetting and customSetting; setSpan and
            // setTextImageSpan always use SPAN_EXCLUSIVE_EXCLUSIVE whatever this field holds.
            flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            defaultColor = Color.parseColor("#444444");
            defaultForegroundColor = Color.parseColor("#ed5736");
            builder = new SpannableStringBuilder();
        }

        public int getDefaultColor() {
            return defaultColor;
        }

        //设置默认的文字颜色
        public Builder setDefaultColor(int defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public int getDefaultForegroundColor() {
            return defaultForegroundColor;
        }

        //设置默认的高亮颜色
        public Builder setDefaultForegroundColor(int defaultForegroundColor) {
            this.defaultForegroundColor = defaultForegroundColor;
            return this;
        }

        public int getFlag() {
            return flag;
        }

        //设置标记的Flag
        public void setFlag(int flag) {
            this.flag = flag;
        }

        public Builder(List<String> items) {
            this();
            // Stores the caller's list itself, so later changes to that list are seen by
            // defaultSetting and customSetting.
            this.items = items;
        }

        public Builder(String... items) {
            this();
            this.items.addAll(Arrays.asList(items));
        }

        public final Matcher matchPattern(String data, String pattern) {
            // pattern is compiled anew on every call and read as a regular expression, so
            // characters such as '.', '*' or '$' in it act as regex syntax.
            return Pattern.compile(pattern).matcher(data);
        }

        /**
         * 按奇偶位置交替设置默认颜色和高亮颜色
         */
        public SpannableStringBuilder arraySetting(String... items) {
            for (int i = 0; i < items.length; i++) {
                // start is read before appending, so the span covers only this piece even when the
                // buffer already holds earlier text.
                int start = builder.length();
                builder.append(items[i]);
                int end = builder.length();
                // Even indexes take defaultColor and odd ones the highlight: for {"Pay ", "10", "
                // now"} only "10" is highlighted.
                if (i % 2 == 0) {
                    builder.setSpan(new ForegroundColorSpan(defaultColor), start, end,
                            flag);
                } else {
                    builder.setSpan(new ForegroundColorSpan(defaultForegroundColor), start, end,
                            flag);
                }
            }
            return builder;
        }

        /**
         * 为这种模式 : #aaa#
         */
        public SpannableStringBuilder regular(String s) {
            return regular(s, "#");
        }

        public SpannableStringBuilder regular(String s, String pattern) {
            // split keeps a leading empty piece but drops trailing ones: "#aaa#" gives {"",
            // "aaa"}, so "aaa" lands on index 1 and is highlighted; "a#b#c" gives {"a", "b", "c"}
            // with only "b" highlighted. The markers themselves are never appended.
            String[] items = Pattern.compile(pattern).split(s);
            return arraySetting(items);
        }

        /**
         * 为所有items交替设置默认颜色和高亮颜色
         */
        public SpannableStringBuilder defaultSetting() {
            // Same alternation as arraySetting, but over the items given to the constructor or
            // factory.
            for (int i = 0; i < this.items.size(); i++) {
                int start = builder.length();
                builder.append(items.get(i));
                int end = builder.length();
                if (i % 2 == 0) {
                    builder.setSpan(new ForegroundColorSpan(defaultColor), start, end,
                            flag);
                } else {
                    builder.setSpan(new ForegroundColorSpan(defaultForegroundColor), start, end,
                            flag);
                }
            }
            return builder;
        }

        public SpannableStringBuilder customSetting(List<Integer> colors) {
            for (int i = 0; i < items.size(); i++) {
                int start = builder.length();
                builder.append(items.get(i));
                int end = builder.length();
                // colors is indexed by item position, so it needs at least items.size() entries or
                // get throws IndexOutOfBoundsException.
                builder.setSpan(new ForegroundColorSpan(colors.get(i)), start, end, flag);
            }
            return builder;
        }

        public SpannableStringBuilder setSpan(SpannableStringBuilder builder, String prefix, Object... spans) {
            // prefix is regex text and ".*?" is reluctant, so with prefix "\\*" the text "*x* and
            // *y*" gives two matches, "*x*" and "*y*"; the markers stay in the text inside the
            // span, and '.' does not cross a line break.
            String pattern = prefix.concat(".*?").concat(prefix);
            Matcher matcher = matchPattern(builder.toString(), pattern);
            boolean first = true;
            while (matcher.find()) {
                for (Object obj : spans) {
                    // Setting a span object that is already on a Spannable moves it, so after the
                    // first match each CharacterStyle is wrapped in a fresh instance to keep
                    // earlier matches styled; spans of other types are set as given.
                    Object span = !first && obj instanceof CharacterStyle
                            ? CharacterStyle.wrap((CharacterStyle) obj) : obj;
                    builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                first = false;
            }
            return builder;
        }

        public SpannableStringBuilder replaceSpecialChar(SpannableStringBuilder builder, String placeholding) {
            // A BitmapDrawable holding no bitmap, so every match of placeholding is drawn as this
            // drawable instead of its own characters.
            BitmapDrawable bitmapDrawable = new BitmapDrawable();
            setTextImageSpan(builder, placeholding, bitmapDrawable);
            return builder;
        }

        public SpannableStringBuilder setTextImageSpan(SpannableStringBuilder builder, String pattern, Drawable drawable) {
            Matcher matcher = matchPattern(builder.toString(), pattern);
            while (matcher.find()) {
                // Each match gets its own ImageSpan, but all of them share the one drawable passed
                // in.
                builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }


    }

    public interface ClickSpanCallback {
        void click();
    }

    //点击事件
    public static SpannableStringBuilder setClickSpan(TextView tv, String text, final ClickSpanCallback listener) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // '.' stops at line breaks and ".+" is greedy, so on one line the match runs from the
        // first '#' to the last '#'.
        Pattern pattern = Pattern.compile("#.+#");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            spannableStringBuilder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // A null listener is allowed; the link then still draws in its colour
                            // but a click does nothing.
                            if (listener != null) {
                                listener.click();
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Draws the link text in this fixed blue with no underline, replacing
                            // the usual link style.
                            ds.setColor(Color.parseColor("#4e91f6"));//前景色
                            ds.setUnderlineText(false);//去除链接下划线
                        }
                    },
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span is set before the markers are removed, so it shrinks with the text: for
            // "Agree #Terms#" the span covers 6..13, removing index 6 gives "Agree Terms#", then
            // end-2 = 11 is the shifted closing '#', leaving "Agree Terms" with the span on
            // "Terms".
            spannableStringBuilder.replace(matcher.start(), matcher.start() + 1, "");
            spannableStringBuilder.replace(matcher.end() - 2, matcher.end() - 1, "");
        }

        //用来指定区域可以响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // Without the LinkMovementMethod set above, the ClickableSpan gets no touch events; the
        // caller still has to set the returned text on tv.
        return spannableStringBuilder;

    }

}
