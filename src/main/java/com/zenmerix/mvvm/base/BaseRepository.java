/*
 * Base for repositories that run Retrofit calls returning BaseEntity and publish the outcome as
 * StateBean values on a MutableLiveData. requestApi subscribes on the IO scheduler and delivers
 * results on the Android main thread. A per-call Builder decides whether the progress dialog is
 * shown and whether a failed reply becomes a toast or an ErrorState post. The progress dialog
 * exists only for an Activity context, and dismissing it disposes the subscription held in the
 * shared disposable field, so closing the dialog cancels the latest request.
 */
package com.zenmerix.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zenmerix.mp.R;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.exception.ServerErrorException;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CustomProgressDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.HttpException;

import utils.ToastUtil;

public class BaseRepository {
    /**
     * Reassigned in onSubscribe of every requestApi call, so it holds only the most recently
     * started subscription, and that is the one onDialogDismiss disposes.
     */
    public Disposable disposable;
    public CustomProgressDialog progressDialog;
    public Context context;

    public BaseRepository(Context context) {
        this.context = context;
        // With a non-Activity context progressDialog stays null, so showDialog and dismissDialog
        // do nothing and requests run without any loading UI.
        if (progressDialog == null && context instanceof Activity) {//一定要是Activiyt的context才能使用dialog
            progressDialog = new CustomProgressDialog(context);
        }
        if (progressDialog != null) //需要额外处理请求中点击取消的事件
            progressDialog.setOnDismissListener(this::onDialogDismiss);
    }

    /**
     * Delegates to RetrofitManager.getInstance() to build the service interface whose Observables
     * subclasses pass to requestApi.
     */
    public <Api> Api createApi(Class<Api> cla) {
        return RetrofitManager.getInstance().createService(cla);
    }

    /**
     * 隐藏进度条
     */
    public final void dismissDialog(){
        if (progressDialog != null) {
            Activity activity = progressDialog.getOwnerActivity();
            // Dismiss is skipped when the dialog has no owner activity, the activity is finishing,
            // or the dialog is not showing; any exception from dismiss is printed and swallowed.
            if (activity != null && !activity.isFinishing() && progressDialog.isShowing()){
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 提示toast
     */
    public final void showToast(String message) {
        ToastUtil.showCenter(context,message);
    }

    /**
     * 显示progressDialog
     */
    public final void showDialog(){
        // Guarded so that repeated calls while a request is running show the dialog only once.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 网络请求
     * @param source 数据源
     * @param config 配置
     * @param liveData 返回livedata
     */

    public <T> void requestApi(Observable<BaseEntity<T>> source, Builder config, MutableLiveData<StateBean> liveData) {
        // config must be non-null because the Builder.is... helpers read its fields directly;
        // depending on the branch taken below, liveData receives SuccessState, ErrorState or
        // nothing.
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if(progressDialog != null && !progressDialog.isShowing() && Builder.isShowLoading(config)){
                            showDialog();
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<T> bean) {
                        if(Builder.isShowLoading(config)){
                            dismissDialog();
                        }
                        // Outcome by case: success posts SuccessState with the payload; codes
                        // "1010" and "4001" show the login_expired text, call resetLogin and post
                        // nothing; any other failure with showErrorMsg on and a code not in
                        // specialErrorCodes only toasts "code:message" (or nothing when message is
                        // empty) and posts nothing; every remaining failure posts ErrorState with
                        // code, message and data.
                        if (bean.isSuccess()) {
                            liveData.postValue(new StateBean.SuccessState<T>(bean.data));
                        }else if (bean.code.equals("1010") || bean.code.equals("4001")) {
                            ToastUtil.showCenter(context,context.getResources().getString(R.string.login_expired));
                            ZhongYiBangUtil.resetLogin(context);
                        } else if (Builder.isShowErrorMsg(config) && !Builder.getSpecialErrorCodes(config).contains(bean.code)) {
                                if (!TextUtils.isEmpty(bean.message))
                                    ToastUtil.showCenter(context, bean.code + ":" + bean.message);
                        } else {
                            liveData.postValue(new StateBean.ErrorState<>(bean.code, bean.message,bean.data));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(Builder.isShowLoading(config)){
                            dismissDialog();
                        }
                        // Each exception type produces one toast, and an empty ErrorState is then
                        // posted in every case; unlike onNext, showErrorMsg is not consulted here.
                        if (e instanceof ServerErrorException) {
                            ServerErrorException exception = (ServerErrorException) e;
                            // Code and message are concatenated with no separator between them.
                            showToast(exception.getErrorCode()+exception.getMessage());
                        } else if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            httpException.code();
                            // Only the HTTP status number is shown; for example, a 404 response
                            // toasts "404".
                            showToast(String.valueOf(httpException.code()));
                        } else if(e instanceof SocketTimeoutException) {
                            showToast("请求超时，请重新尝试");
                        }else if (e instanceof UnknownHostException) {
                            showToast("无法连接至服务器");
                        }else {
                            // Any other throwable is toasted only when its message is non-empty.
                            if (!TextUtils.isEmpty(e.getMessage()))
                                showToast(e.getMessage());
                        }
                        liveData.postValue(new StateBean.ErrorState<>());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // This listener fires on every dismiss, including the dismissDialog calls made from
        // requestApi, so it disposes whatever subscription the disposable field holds at that
        // moment.
        if (disposable != null && !disposable.isDisposed()) {
            //对话框关闭时取消正在进行的请求
            disposable.dispose();
        }
    }

    /**
     * Per-request options read by requestApi. The defaults show the loading dialog, toast server
     * error messages and list no special codes. Setters return this for chaining, and build
     * returns the same instance.
     */
    public static class Builder {
        public boolean showErrorMsg = true;
        public boolean showLoading = true;
        /**
         * Failure codes listed here bypass the toast in requestApi.onNext and are posted as
         * ErrorState instead.
         */
        public List<String> specialErrorCodes = new ArrayList<>();


        public static boolean isShowLoading(Builder builder) {
            return builder.showLoading;
        }

        public static boolean isShowErrorMsg(Builder builder) {
            return builder.showErrorMsg;
        }

        public static List getSpecialErrorCodes(Builder builder) {
            return builder.specialErrorCodes;
        }

        public Builder build() {
            return this;
        }

        public Builder setShowErrorCode(boolean showErrorCode) {
            return this;
        }

        public Builder setShowErrorMsg(boolean isShowErrorMsg) {
            this.showErrorMsg = isShowErrorMsg;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public Builder setSpecialErrorCodes(String... specialErrorCodes) {
            // Appends rather than replaces, so repeated calls accumulate codes; calling it with no
            // arguments leaves the list unchanged.
            this.specialErrorCodes.addAll(Arrays.asList(specialErrorCodes));
            return this;
        }
    }
}
