/*
 * Base for the app's screens. onCreate inflates the layout that getLayout returns, binds views,
 * sets a white light status bar, locks portrait, looks up the shared title bar views and registers
 * a connectivity receiver, which onDestroy unregisters. Network replies arrive through
 * okHttpCallback, which parses the JSON body and routes it to onSuccess, onError or onFail, the
 * onResult hooks that subclasses override and tell apart by request id. The progress dialog, the
 * no-network dialog and the toasts are driven from these same paths, so subclasses mostly override
 * getLayout, OnViewClick and the result hooks.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmerix.mp.R;
import com.zenmerix.mp.callback.onResult;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.NoNetworkUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CustomProgressDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import utils.SpannableUtil;
import utils.StatusBarUtil;
import utils.ToastUtil;

public abstract class BaseActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener, onResult {
    public ImageView imgBack;
    public CustomProgressDialog progressDialog;
    public TextView tvTitle, tvRight;
    public Unbinder unbinder;
    // 监听网络状态变化
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null) {
                NoNetworkUtil.getInstance().dismissDialog();
                EventBus.getDefault().post(new MessageEvent<>("actionNET", "netOk"));
            } else {
                NoNetworkUtil.getInstance().showNoNetDialog(BaseActivity.this);
                EventBus.getDefault().post(new MessageEvent<>("actionNET", "netWrong"));
            }
        }
    };

    /**
     * Subclasses pass this as the callback for their requests, so every reply goes through the
     * same parsing and dialog handling before it reaches the result hooks.
     */
    public StringCallback okHttpCallback = new StringCallback() {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            onBeforeRequest(request);
        }

        @Override
        public void onErrorResponse(Call call, Exception e, String id) {
            onOkHttpErrorResponse(call, e, id);
        }

        @Override
        public void onResponse(String originalResponse, String id) {
            // The dialog is hidden before the destroyed check, so it is dismissed even when the
            // reply is then dropped; once the activity is destroyed no hook runs.
            hideProgressDialog();
            if (isDestroyed()) {
                return;
            }
            try {
                JSONObject response = new JSONObject(originalResponse);
                String retCode = response.optString("code");
                // Only a code of "1000" or "ok" counts as success, and a reply without a code goes
                // to onError. A body that is not a JSON object goes to onFail instead.
                if (retCode.equals("1000") || retCode.equals("ok")) {
                    onSuccess(response, id);
                } else {
                    onError(response, id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onFail(id);
            }
        }
    };

    /**
     * Needs the content view to be set already. Ids missing from the layout leave these fields
     * null, which is why the title and right-text setters check for null.
     */
    public final void initViews() {
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setRightText(String right) {
        if (tvRight != null) {
            tvRight.setText(right);
        }
    }

    /**
     * Each setContentView with a layout id also binds the ButterKnife views and keeps the Unbinder
     * that onDestroy releases.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means the subclass sets its own content; unbinder then stays null unless it later
        // calls setContentView(int).
        if (getLayout() != -1) {
            setContentView(getLayout());
        }
        // initViews has to come after the layout is set, because findViewById returns null on a
        // window with no content.
        setStatusBar();
        screenOrientation();
        initViews();
        //动态注册一个网络的广播接收者
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final void showNoNetDialog() {
        NoNetworkUtil.getInstance().showNoNetDialog(this);
    }

    public int getLayout() {
        return -1;
    }

    /**
     * Unregisters before clearing the field, since unregisterReceiver needs the same instance that
     * onCreate registered; bound views are released before the framework teardown.
     */
    @Override
    public void onDestroy() {
        //记得在Activity的onDestroy方法中注销广播
        unregisterReceiver(networkReceiver);
        networkReceiver = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Any click where this activity is the listener, including views wired through setViewClick,
     * ends in OnViewClick, which is empty here.
     */
    @Override
    public void onClick(View v) {
        OnViewClick(v);
    }

    public void OnViewClick(View v) {
    }

    /**
     * Cases are checked in order. An unknown host shows the no-network dialog and a timeout shows
     * a toast. A "Canceled" message, which comes from cancelling the Call, returns without calling
     * onFail. A RuntimeException whose message contains "500" shows a server error toast, and any
     * other non-empty message is shown centred. Example: a SocketTimeoutException shows its toast
     * and then reaches onFail(requestId).
     */
    public void onOkHttpErrorResponse(Call call, Exception e, String requestId) {
        hideProgressDialog();
        if (isDestroyed()) {
            return;
        }
        String error = e.getMessage();
        if (e instanceof UnknownHostException) {
            showNoNetDialog();
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.show(getApplicationContext(), "加载失败，网络不给力哦");
        } else if (!TextUtils.isEmpty(error) && error.equals("Canceled")) {// 主动取消Call时会有canceled exception
            return;
        } else if (e instanceof RuntimeException && error != null && error.contains("500")) {
            ToastUtil.show(getApplicationContext(), "服务器错误500");
        } else if (!TextUtils.isEmpty(error)) {
            ToastUtil.showCenter(getApplicationContext(), error);
        }
        onFail(requestId);
    }

    public void onBeforeRequest(Request request) {
    }

    @Override
    public void onSuccess(JSONObject response, String requestId) {

    }

    /**
     * MsgCode特判处理：1010、4001 -> 重新登录
     * 3001 -> 关闭页面
     */
    @Override
    public void onError(JSONObject response, String requestId) {
        String msgcode = response.optString("code");
        String msg = response.optString("message");
        // The message is shown first for every error code, before the special codes are handled.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getApplicationContext(), msg);
        }

        // 重新登录
        if (msgcode.equals("1010") || msgcode.equals("4001")) {
            ToastUtil.showCenter(getApplicationContext(), msg);
            ZhongYiBangUtil.resetLogin(this);
        } else if (msgcode.equals("3001")) {
            // Closes only this activity; for other codes the screen stays open.
            this.finish();
        }
    }

    @Override
    public void onFail(String requestId) {

    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && this.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showProgressDialog() {
        showProgressDialog("");
    }

    public void hideRight() {
        if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }
    }

    public void showRight() {
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    public void hideLeft() {
        if (imgBack != null) {
            imgBack.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is created once and then reused. Its message is set only when it is created, so a
     * later call with other text keeps the first text until hideProgressDialog drops the instance.
     * It is shown only when its owner activity is set and not finishing, and never twice.
     */
    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            progressDialog.setMessage(msg);
        }
        Activity ownActivity = progressDialog.getOwnerActivity();
        if (ownActivity != null && !ownActivity.isFinishing()
                && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The instance is dropped only after it has actually been dismissed, so the next
     * showProgressDialog builds a new one with its own message.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            Activity ownActivity = progressDialog.getOwnerActivity();
            if (ownActivity != null && !ownActivity.isFinishing()
                    && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Returns the view, or null when the id is not in the layout. The one-argument form makes this
     * activity the listener, so clicks arrive in OnViewClick.
     */
    public View setViewClick(int viewID) {
        return setViewClick(viewID, this);
    }

    public View setViewClick(int viewID, View.OnClickListener listener) {
        View v = findViewById(viewID);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return v;
    }

    // 强制屏幕竖屏显示
    @SuppressLint("SourceLockedOrientationActivity")
    public
    void screenOrientation() {
        // onCreate applies this fixed portrait to every screen, so a subclass has to override
        // screenOrientation to allow other orientations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public
    void openUrl(String url) {
        // The address travels in the "open_url" extra, and the slide animations play as the web
        // screen opens.
        Intent intent = new Intent(BaseActivity.this, BaseWebViewActivity.class);
        intent.putExtra("open_url", url);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    //    禁止截屏
    public
    void disableRecording(boolean disabled) {
        // Only sets FLAG_SECURE; passing false does not clear a flag set earlier.
        if (disabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public
    SpannableStringBuilder regular(String org, String regex) {
        // Splits org around each match of regex and hands the pieces to SpannableUtil's array
        // builder. Example: "a|b|c" with regex "\\|" gives ["a","b","c"]. Pattern.split drops
        // trailing empty pieces.
        Pattern p = Pattern.compile(regex);
        String[] array = p.split(org);

        return SpannableUtil.getArrayBuilder().arraySetting(array);
    }


    public
    void setStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions with this activity as the receiver is what makes
        // onPermissionsGranted and onPermissionsDenied run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //接收结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,grantResults, this);
    }
    /**
     * Here the granted hook only logs and the denied hook does nothing, so subclasses that request
     * permissions override them.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d("", "onPermissionsGranted: ");
        //授权成功
    }
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //授权失败
    }

}
