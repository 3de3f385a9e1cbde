/*
 * Sets which inquiry folder is the default by calling changeDefault on the api inherited from
 * InquiryListModel. The request runs on the io scheduler and results arrive on the Android main
 * thread. Success reaches the caller's callback; errors go only to BaseObserver's handling.
 */
package app.inquiry.config;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InquiryConfigModel extends InquiryListModel {
    public InquiryConfigModel(Context context) {
        super(context);
    }

    // 设置默认病历夹
    public void setDefaultInquiry(int defaultInquiry, String inquiryId, ApiInterface<Object> apiInterface) {
        // Subscribes by hand instead of using requestApi, so the threading is set explicitly here.
        api.changeDefault(defaultInquiry, inquiryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onHandleError(String code, String message, Object data) {
                        // On failure only the base handling runs, and apiInterface.error is not
                        // invoked, unlike in InquiryDeleteModel.
                        super.onHandleError(code, message, data);
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        apiInterface.success(o);
                    }
                });
    }
}
