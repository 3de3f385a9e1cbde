package com.zenmerix.mp.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * WebView with the app's default settings and a thin loading bar: progressLayout holds the bar
 * view, whose width follows the page's load progress; the layout is hidden once loading is done.
 * Links open in this view; other schemes (tel:, mailto: ...) go to the system through the parent
 * context.
 */
public class CustomWebView extends WebView {
    private View progressLayout;
    private View progressBar;
    private TextView titleView;
    private Context parentContext;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Context used to start activities for links the web view cannot open itself (a dialog's
     * Activity, for instance).
     */
    public void setParentContext(Context parentContext) {
        this.parentContext = parentContext;
    }

    public void init(View progressLayout, View progressBar) {
        init(progressLayout, progressBar, null);
    }

    /**
     * Applies the settings and clients; titleView, when given, shows the page title.
     */
    public void init(View progressLayout, View progressBar, TextView titleView) {
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setLoadingProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (CustomWebView.this.titleView != null) {
                    CustomWebView.this.titleView.setText(title);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                Context context = parentContext != null ? parentContext : getContext();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (context == getContext().getApplicationContext()) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // Nothing on the device handles this scheme; the link does nothing.
                }
                return true;
            }
        });
    }

    /**
     * Sizes the loading bar to progress percent (0 to 100) of its layout and hides the layout at 100.
     */
    public void setLoadingProgress(int progress) {
        if (progressLayout == null || progressBar == null) {
            return;
        }
        if (progress >= 100) {
            progressLayout.setVisibility(View.GONE);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        lp.width = progressLayout.getWidth() * progress / 100;
        progressBar.setLayoutParams(lp);
    }
}
