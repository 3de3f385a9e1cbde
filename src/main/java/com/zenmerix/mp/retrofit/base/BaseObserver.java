/*
 * Base RxJava observer for BaseEntity responses that ties a loading dialog to the request.
 * onSubscribe keeps the Disposable and shows the dialog, and dismissing the dialog, whether by the
 * user or in onNext or onError, disposes the subscription. onNext splits on isSuccess into the
 * abstract onHandleSuccess or into onHandleError, which handles session and close codes. onError
 * turns transport failures into toasts and then calls the onHandleFail hook. onComplete does
 * nothing.
 */
package com.zenmerix.mp.retrofit.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.retrofit.exception.ServerErrorException;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CustomProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import utils.ToastUtil;

public abstract class BaseObserver<R> implements Observer<BaseEntity<R>> {
    public Context context;
    public CustomProgressDialog progressDialog;
    public Disposable disposable;
    public BaseObserver(Context context) {
        // Shows the dialog by default.
        this(context,true);
    }

    /**
     * This stays true for the dialog-taking constructor; only the boolean constructor can set it
     * false.
     */
    public boolean showDialog = true;

    public BaseObserver(Context context, CustomProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
        // The given dialog must be non-null, and its dismiss listener is replaced so that closing
        // it cancels this request.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

    public BaseObserver(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
        // A dialog is created only for an Activity context; an application context gets none, so
        // dismissal is skipped and the request runs without a dialog. With showDialog false, the
        // dialog is still made and wired but never shown.
        if (progressDialog == null && context instanceof Activity) {
            progressDialog = new CustomProgressDialog(context);
        }
        if (progressDialog != null) {
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            });
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Saved before any early return, so the dismiss listener can cancel the request even when
        // no dialog is shown.
        disposable = d;
        if (progressDialog != null && !progressDialog.isShowing()) {
            Activity activity = progressDialog.getOwnerActivity();
            // The dialog is shown only when it has an owner activity that is not finishing.
            if (activity == null || activity.isFinishing())
                return;
            if (showDialog) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onNext(BaseEntity<R> bean) {
        //隐藏加载对话框
        Activity activity = progressDialog != null ? progressDialog.getOwnerActivity() : null;
        // Dismissal also fires the dismiss listener, which disposes the subscription, so a stream
        // of several items stops after the first item when the dialog was showing.
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (bean.isSuccess()) {
            onHandleSuccess(bean.getData());
        } else {
            // A null or empty message becomes "", so onHandleError always receives a non-null msg.
            onHandleError(bean.getCode(),TextUtils.isEmpty(bean.getMessage())?"":bean.getMessage(),bean.getData());
        }
    }

    /**
     * 失败回调（根据业务进行中不同的处理）
     */
    public void onHandleError(String code, String msg,R data) {
        // The code must be non-null. 1010 and 4001 trigger the login-expired toast and a login
        // reset, and in that case no server message is shown.
        if (code.equals("1010") || code.equals("4001")) {
            ToastUtil.showCenter(context.getApplicationContext(), context.getResources().getString(com.zenmerix.mp.R.string.login_expired));//token失效重新登录
            ZhongYiBangUtil.resetLogin(context);
        } else {
            if(!TextUtils.isEmpty(msg)){
                showToast(msg);
            }
            // After the toast, 3001 closes the screen; this cast needs context to be an Activity.
            if(code.equals("3001")){
                ((Activity)context).finish();
            }
        }
    }

    public final void showToast(String content){
        // Every toast uses the application context, so context must be non-null.
        ToastUtil.showCenter(context.getApplicationContext(),content);
    }

    /**
     * 成功回调（根据业务进行不同的处理）
     *
     * @param result
     */
    public abstract void onHandleSuccess(R result);

    /**
     * 请求失败回调（根据异常做断网、连接超时的统一处理）
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        Activity activity = progressDialog != null ? progressDialog.getOwnerActivity() : null;
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (e instanceof ServerErrorException) {
            ServerErrorException serverErrorException = (ServerErrorException) e;
            // The code and message are joined with no separator: for example, code "E1" and
            // message "fail" give "E1fail".
            String content = serverErrorException.getErrorCode() + serverErrorException.getMessage();
            showToast(content);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            // Only the HTTP status is shown, for example "404".
            showToast(String.valueOf(code));
        } else if (e instanceof SocketTimeoutException) {
            showToast("请求超时，请重新尝试");
        } else if (e instanceof UnknownHostException) {
            showToast("无法连接至服务器");
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            showToast(e.getMessage());
        }
        // Runs for every error after the toast; it does nothing by default.
        onHandleFail();
    }

    public void onHandleFail() {
    }

    @Override
    public void onComplete() {

    }
}
