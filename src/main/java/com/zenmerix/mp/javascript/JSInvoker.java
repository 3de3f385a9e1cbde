/*
 * Bridge object exposed to page JavaScript in a WebView. Each annotated method turns a call from
 * the page into callback.JSCallback with an integer code and the call's arguments. WebView runs
 * these methods on a background thread, so each one posts its work to the WebView's UI thread,
 * either through invoke or with its own Runnable. Each method then returns to the page at once,
 * with no result.
 */
package com.zenmerix.mp.javascript;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenmerix.mp.callback.JSCallback;

public class JSInvoker {

    /**
     * Receives every event; the posted runnables call it without a null check.
     */
    private JSCallback callback;

    private WebView webView;

    public JSInvoker(JSCallback callback, WebView webView) {
        this.callback = callback;
        this.webView = webView;
    }

    /**
     * Forwards the code and the argument array unchanged to the callback.
     */
    private void dispatchCallback(int id, Object[] params) {
        callback.JSCallback(id, params);
    }

    /**
     * The varargs let callers pass any number of values, including none as in recall. The values
     * are captured in the Runnable and read only when it runs.
     */
    private void invoke(final int id, final Object... params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                dispatchCallback(id, params);
            }
        });
    }

    /**
     * Codes 100 to 104 go through invoke, while the rest post directly; both paths reach the same
     * callback, so a new method needs a code not already used in this class.
     */
    @JavascriptInterface
    public void recall() {
        invoke(100);
    }

    @JavascriptInterface
    public void showPrescBtn() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(27);
            }
        });
    }

    /**
     * Only "registerComplete" does anything, sending code 1 with a placeholder Object; other
     * action names are dropped silently.
     */
    @JavascriptInterface
    public void action(String action) {
        if ("registerComplete".equals(action)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    callback.JSCallback(1, new Object());
                }
            });
        }
    }

    //参数传递
    @JavascriptInterface
    public void action(final String action, final String data) {
        // Maps three action names to codes 0, 2 and 6, with data as the argument; unknown names
        // are ignored.
        if ("doctorEditComplete".equals(action)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    callback.JSCallback(0, data);
                }
            });
        } else if ("doctorAppealComplete".equals(action)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    callback.JSCallback(2, data);
                }
            });
        } else if ("toast".equals(action)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    callback.JSCallback(6, data);
                }
            });
        }
    }

    ///////////////////参数返回口/////////////////////
    @JavascriptInterface
    public void jump() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(13);
            }
        });
    }

    /**
     * Code 1001 receives the phone number and then the type, in that order.
     */
    @JavascriptInterface
    public void endRegister(final String phnum, final String type) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(1001, phnum, type);
            }
        });
    }

    @JavascriptInterface
    public void share(final String title, final String content, final String shareURL) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(14, title, content, shareURL);
            }
        });
    }

    @JavascriptInterface
    public void playVideo(final String videoUrl) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(15, videoUrl);
            }
        });
    }

    @JavascriptInterface
    public void playAudio(final String audioUrl) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(16, audioUrl);
            }
        });
    }

    @JavascriptInterface
    public void communityPayInfo(String info) {
        invoke(102, info);
    }

    /**
     * The boolean is boxed and arrives as the third value for code 104, after the two strings.
     */
    @JavascriptInterface
    public void updateInterestStatus(String diseaseId, String attentionNum, boolean attention) {
        invoke(104, diseaseId, attentionNum, attention);
    }

    @JavascriptInterface
    public void downloadPublicize(String share) {
        invoke(103, share);
    }

    @JavascriptInterface
    public void payInfo(final String info) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(12, info);
            }
        });
    }

    @JavascriptInterface
    public void endAuthentication(){
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(1002);
            }
        });
    }

    @JavascriptInterface
    public void personalAssistant(){
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(10);
            }
        });
    }

    @JavascriptInterface
    public void saveSkills(){
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.JSCallback(11);
            }
        });
    }
}
