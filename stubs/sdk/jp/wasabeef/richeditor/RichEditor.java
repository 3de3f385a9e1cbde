// Stand-in for RichEditor (jp.wasabeef.richeditor), written from this app's callers, with the
// setP() and insertLine() that the served library lacks. A WebView showing one editable block;
// formatting commands run as browser editing commands on the current selection. The editor keeps
// the block's HTML and reports every change to its OnTextChangeListener on the main thread.
package jp.wasabeef.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        /**
         * @param text the editor's HTML
         */
        void onTextChange(String text);
    }

    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;padding:0;}"
            + "#editor{min-height:100%;outline:none;word-wrap:break-word;}"
            + "#editor img{max-width:100%;height:auto;}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var editor=document.getElementById('editor');"
            + "function notify(){RichEditorBridge.onChange(editor.innerHTML);}"
            + "editor.addEventListener('input',notify);"
            + "function exec(cmd,value){editor.focus();document.execCommand(cmd,false,value);notify();}"
            + "function setHtml(html){editor.innerHTML=html;}"
            + "function setPadding(l,t,r,b){editor.style.padding=t+'px '+r+'px '+b+'px '+l+'px';}"
            + "function focusEditor(){editor.focus();var range=document.createRange();"
            + "range.selectNodeContents(editor);range.collapse(false);"
            + "var sel=window.getSelection();sel.removeAllRanges();sel.addRange(range);}"
            + "function insertImage(url,alt){var img=document.createElement('img');img.src=url;img.alt=alt;"
            + "exec('insertHTML',img.outerHTML+'<br>');}"
            + "</script></body></html>";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scripts waiting for the editor page to finish loading; null once it has.
     */
    private List<String> pending = new ArrayList<>();
    private String html = "";
    private OnTextChangeListener textChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                List<String> scripts = pending;
                pending = null;
                if (scripts != null) {
                    for (String script : scripts) {
                        evaluateJavascript(script, null);
                    }
                }
            }
        });
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        run("setHtml(" + JSONObject.quote(html) + ")");
    }

    public String getHtml() {
        return html;
    }

    /**
     * Pads the text inside the editor (CSS pixels) rather than the view.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mainHandler == null) {
            // Called by View's constructor, before this editor is set up.
            super.setPadding(left, top, right, bottom);
            return;
        }
        run("setPadding(" + left + "," + top + "," + right + "," + bottom + ")");
    }

    /**
     * Focuses the editor with the caret at the end of the text.
     */
    public void focusEditor() {
        requestFocus();
        run("focusEditor()");
    }

    /**
     * 1 for a main title (h1), 2 for a subtitle (h2).
     */
    public void setHeading(int heading) {
        exec("formatBlock", "h" + heading);
    }

    /**
     * Turns the current block back into a plain paragraph.
     */
    public void setP() {
        exec("formatBlock", "p");
    }

    public void setBold() {
        exec("bold", null);
    }

    public void setAlignLeft() {
        exec("justifyLeft", null);
    }

    public void setAlignCenter() {
        exec("justifyCenter", null);
    }

    public void setAlignRight() {
        exec("justifyRight", null);
    }

    public void setNumbers() {
        exec("insertOrderedList", null);
    }

    public void setBullets() {
        exec("insertUnorderedList", null);
    }

    /**
     * Inserts a horizontal dividing line at the caret.
     */
    public void insertLine() {
        exec("insertHorizontalRule", null);
    }

    public void insertImage(String url, String alt) {
        run("insertImage(" + JSONObject.quote(url == null ? "" : url) + ","
                + JSONObject.quote(alt == null ? "" : alt) + ")");
    }

    private void exec(String command, String value) {
        run("exec(" + JSONObject.quote(command) + "," + (value == null ? "null" : JSONObject.quote(value)) + ")");
    }

    private void run(String script) {
        if (pending != null) {
            pending.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(final String contents) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    html = contents == null ? "" : contents;
                    if (textChangeListener != null) {
                        textChangeListener.onTextChange(html);
                    }
                }
            });
        }
    }
}
