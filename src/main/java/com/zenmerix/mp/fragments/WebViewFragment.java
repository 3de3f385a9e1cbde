/*
 * Shows a web page whose URL is passed in through newInstance. onCreateView binds the views, then
 * initWebView configures the CustomWebView, then loadArgumentUrl loads the page. Configuration
 * appends an app tag and BaseConfig.VERSION to the default user agent, exposes a JSInvoker bridge
 * to page scripts, fixes text zoom and turns off password saving. url is kept so reloadUrl can
 * load the same page again later.
 */
package com.zenmerix.mp.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmerix.mp.R;
import com.zenmerix.mp.callback.JSCallback;
import com.zenmerix.mp.javascript.JSInvoker;
import com.zenmerix.mp.widgets.CustomWebView;

import config.BaseConfig;

public class WebViewFragment extends BaseFragment implements JSCallback {

    @BindView(R.id.webview)
    public CustomWebView webview;

    @BindView(R.id.progress_bar)
    public View progressBar;

    @BindView(R.id.progress_r1)
    public RelativeLayout progressR1;

    public Unbinder unbinder;

    /**
     * Stays null when the arguments hold no URL. reloadUrl checks for that.
     */
    public String url;

    public WebViewFragment(){

    }

    public static WebViewFragment newInstance(String url) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    public final void initWebView() {
        // setWebContentsDebuggingEnabled exists only from API 19, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // Hands the progress container and bar to the CustomWebView.
        webview.init(progressR1, progressBar);
        String ua = webview.getSettings().getUserAgentString();//android自带
        // Keeps the system user agent and appends the app tag and version after a space.
        webview.getSettings().setUserAgentString(ua + " zhongyibang doctor " + BaseConfig.VERSION);
        // Page scripts reach this object as the global JSInvoker. It is built with this fragment
        // as its JSCallback.
        webview.addJavascriptInterface(new JSInvoker(this, webview), "JSInvoker");
        // 100 keeps page text at its designed size regardless of the system font scale.
        webview.getSettings().setTextZoom(100); // 字体大小
        webview.getSettings().setSavePassword(false); // 不保存密码
        // Removes these named JavaScript interfaces so page scripts cannot call them.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
    }

    public final void loadArgumentUrl() {
        //获取传参进来的url
        Bundle bundle = getArguments();
        // With no arguments or an empty URL, nothing is loaded and the WebView stays blank.
        if (bundle != null) {
            url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                webview.loadUrl(url);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Configuration comes before loading, so the first request already carries the custom user
        // agent and the bridge.
        initWebView();
        loadArgumentUrl();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void JSCallback(int key, Object... dataList) {

    }

    public void reloadUrl() {
        // Loads the stored URL again. It does nothing if no URL was ever given.
        if (!TextUtils.isEmpty(url)){
            webview.loadUrl(url);
        }
    }
}
