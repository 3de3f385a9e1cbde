/*
 * A clickable text span that, when tapped with a non-empty url, opens that url in
 * BaseWebViewActivity, putting BaseConfigration.HOST in front of relative paths. It draws the link
 * without an underline, in an optional custom color.
 */
package com.zenmerix.mvp.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.config.BaseConfigration;

/**
 * 公用的
 */
public class SpanClick extends ClickableSpan {
    public Context context;
    public String url;
    /**
     * Zero means no custom color, so updateDrawState leaves the paint's current color untouched.
     */
    public int linkColor = 0;//超链接颜色

    public SpanClick(Context context) {
        this.context = context;
    }

    public SpanClick(Context context, String url) {
        this(context, url, 0);
    }

    public SpanClick(Context context, String url, int linkColor) {
        super();
        this.url = url;
        this.context = context;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(url)) {
            // Any url starting with "http", which includes "https", opens as given; otherwise
            // "news/1" becomes HOST + "/news/1".
            if (url.startsWith("http")) {
                BaseWebViewActivity.Jump(context, url);
            } else {
                BaseWebViewActivity.Jump(context, BaseConfigration.HOST.concat("/").concat(url));
            }
        }
        // A transparent highlight color hides the tint the TextView draws over the tapped span.
        if (v instanceof TextView) {
            ((TextView) v).setHighlightColor(context.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (linkColor != 0) {
            ds.setColor(linkColor);
        }
        ds.setUnderlineText(false);
    }
}
