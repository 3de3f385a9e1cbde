/*
 * Deletes an inquiry folder by id through the api inherited from InquiryListModel. The request
 * runs on the io scheduler and results are observed on the Android main thread. Both success and
 * failure reach the caller.
 */
package app.inquiry.delete;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InquiryDeleteModel extends InquiryListModel {

    public InquiryDeleteModel(Context context) {
        super(context);
    }

    // 删除病历夹
    public void deleteInquiry(String inquiryId, ApiInterface<Object> apiInterface) {
        api.deleteInquiry(inquiryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onHandleError(String code, String message, Object data) {
                        // Base handling runs first, then the caller's error callback, which
                        // carries no code or message.
                        super.onHandleError(code, message, data);
                        apiInterface.error();
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        // Passes on whatever object the server returns for the deletion.
                        apiInterface.success(o);
                    }
                });
    }
}
