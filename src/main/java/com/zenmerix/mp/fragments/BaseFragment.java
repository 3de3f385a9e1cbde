/*
 * Shared base for the app's fragments. It keeps the host Activity captured in onAttach, and every
 * helper here uses that as its Context, so none of them may run before the fragment is attached.
 * Network requests are given the shared stringCallback. It closes the progress dialog, parses the
 * body as JSON and routes the result to onSuccess, onError or the two onFail overloads, which
 * subclasses override to handle results by their type string. The remaining helpers drive the
 * progress dialog and the soft keyboard, open a URL in the in-app web view, and style text.
 */
package com.zenmerix.mp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.callback.onResult;
import com.zenmerix.mp.utils.NoNetworkUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CustomProgressDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import utils.SpannableUtil;
import utils.ToastUtil;

public class BaseFragment extends Fragment implements onResult, View.OnClickListener {

    /**
     * Host Activity set in onAttach; it is null until then, and every helper below dereferences
     * it.
     */
    public Activity mContext;
    /**
     * Holds only the latest dialog from showProgressDialog; hideProgressDialog sets it back to
     * null after dismissing it.
     */
    public CustomProgressDialog progressDialog;

    public final void showNoNetworkDialog() {
        NoNetworkUtil.getInstance().showNoNetDialog(mContext);
    }

    /**
     * Static entry point used by the anonymous stringCallback to raise the no-network dialog on
     * the given fragment.
     */
    public static void notifyNoNetwork(BaseFragment fragment) {
        fragment.showNoNetworkDialog();
    }

    /**
     * Concatenates the two strings and gives each part its own TextAppearanceSpan, so color1 and
     * color2 are text appearance style resources, not color values. For text1 "Total: " (7 chars)
     * and text2 "5", the first span covers 0 to 7 and the second covers 7 to 8.
     */
    public SpannableString changeTextAppearance(String text1, String text2, int color1, int color2) {
        SpannableString text = new SpannableString(text1.concat(text2));
        text.setSpan(new TextAppearanceSpan(mContext, color1), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(mContext, color2), text1.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Starts BaseWebViewActivity with the URL in the "open_url" extra; overridePendingTransition
     * must follow startActivity to apply the slide animations to that transition.
     */
    public void openUrl(String url) {
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("open_url", url);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Shows the keyboard only for the currently focused view; with no focus or an inactive input
     * manager nothing happens.
     */
    public void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            if (imm.isActive() && mContext.getCurrentFocus() != null) {
                imm.showSoftInput(mContext.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Unlike showInputMethod, this uses the input manager without a null check, and it hides the
     * keyboard through the focused view's window token.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mContext.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showProgressDialog() {
        // Shows a dialog with an empty message.
        showProgressDialog("");
    }

    /**
     * Every call dismisses a showing earlier dialog, creates a new one and overwrites the field.
     * Only the most recent dialog can be reached by hideProgressDialog.
     */
    public void showProgressDialog(String type) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new CustomProgressDialog(mContext);
        progressDialog.setMessage(type);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (null == progressDialog) {
            return;
        }
        // A dialog whose owner Activity is unset or finishing is left alone, and the field keeps
        // its reference.
        Activity targetActivity = progressDialog.getOwnerActivity();
        if (targetActivity == null || targetActivity.isFinishing()) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            // The field is cleared only after a dismiss, so a dialog that exists but is not
            // showing stays referenced.
            progressDialog = null;
        }
    }

    /**
     * Splits the text at each '#' and hands the pieces to the SpannableUtil array builder.
     * Pattern.split drops trailing empty pieces, so "a#b#" gives ["a", "b"].
     */
    public SpannableStringBuilder regular(String text) {
        String[] split = Pattern.compile("#").split(text);
        SpannableUtil.Builder builder = SpannableUtil.getArrayBuilder();
        return builder.arraySetting(split);
    }

    /**
     * Uses the same split as the one-argument form, but sets the builder's default colors before
     * the pieces are applied.
     */
    public SpannableStringBuilder regular(String text, int defaultColor, int defaultForegroundColor) {
        String[] split = Pattern.compile("#").split(text);
        SpannableUtil.Builder builder = SpannableUtil.getArrayBuilder();
        builder.setDefaultColor(defaultColor);
        builder.setDefaultForegroundColor(defaultForegroundColor);
        return builder.arraySetting(split);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every helper in this class and in its subclasses relies on this assignment.
        mContext = activity;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String type) {
    }

    @Override
    public void onError(JSONObject jsonObject, String type) {
        // optString returns an empty string for a missing key, so code and msg are never null
        // here.
        String code = jsonObject.optString("code");
        String msg = jsonObject.optString("message");
        ToastUtil.showCenter(mContext.getApplicationContext(), "code:" + code + " - " + msg);
        // Codes 1010 and 4001 mean an expired login. After the generic toast, a second toast is
        // shown and the login is reset.
        if (code.equals("1010") || code.equals("4001")) {
            ToastUtil.showCenter(mContext.getApplicationContext(), mContext.getString(R.string.login_expired));
            ZhongYiBangUtil.resetLogin(mContext);
        }
    }

    @Override
    public void onFail(String type) {
    }

    public void progress(float progress, Object tag) {
    }

    /**
     * Shared callback passed to every request. It hides the dialog before any result handling, so
     * each response or error closes the progress dialog.
     */
    public StringCallback stringCallback = new StringCallback() {
        @Override
        public void onErrorResponse(Call call, Exception e, String type) {
            BaseFragment.this.hideProgressDialog();
            String string = e.getMessage();
            // A request whose exception message is exactly "Canceled" returns here, so neither
            // onFail overload runs.
            if (!TextUtils.isEmpty(string)&&string.equals("Canceled")) {
                return;
            }
            // An unresolvable host raises the no-network dialog and a timeout shows a toast.
            // Another RuntimeException whose message contains "500" shows a server-error toast;
            // anything else shows nothing before the onFail calls.
            if (e instanceof UnknownHostException) {
                notifyNoNetwork(BaseFragment.this);
            } else if (e instanceof SocketTimeoutException) {
                ToastUtil.show(mContext.getApplicationContext(), "加载失败，网络不给力哦");
            } else {
                if (!TextUtils.isEmpty(string)&&string.equals("Canceled")) {
                    return;
                }
                 if (e instanceof RuntimeException&&!TextUtils.isEmpty(string)&&string.contains("500")) {
                    ToastUtil.show(mContext.getApplicationContext(), "服务器错误500");
                }
            }
            // Both overloads run in turn; the second also receives the tag of the OkHttp request.
            BaseFragment.this.onFail(type);
            BaseFragment.this.onFail(type, call.request().tag());
        }

        @Override
        public void onResponse(String response, String type) {
            BaseFragment.this.hideProgressDialog();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                // Only code "1000" or "ok" counts as success; any other value, including a missing
                // code, goes to onError. For {"code":"4001"}, onError shows the toasts and resets
                // the login.
                if (code.equals("1000")||code.equals("ok")) {
                    BaseFragment.this.onSuccess(jsonObject, type);
                } else {
                    BaseFragment.this.onError(jsonObject, type);
                }
            } catch (JSONException e) {
                // A body that is not JSON is logged and ends the request through onFail.
                e.printStackTrace();
                // The typed overload is the only one called here; onFail(type, tag) runs only on
                // the error path.
                BaseFragment.this.onFail(type);
            }
        }

        @Override
        public void inProgress(float progress, Object tag) {
            // Upload or download progress is forwarded to progress(), which subclasses may
            // override.
            super.inProgress(progress, tag);
            BaseFragment.this.progress(progress, tag);
        }
    };

    public void onFail(String type, Object tag) {
    }
}
