/*
 * Initializes an inquiry for a patient, saves its content, and checks a send for conflicts through
 * IInquiryApi. The first two methods subscribe by hand on the io scheduler, with results on the
 * Android main thread, so each can shape its own error path. The last delegates to requestApi with
 * both flags false.
 */
package app.inquiry.request;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.api.IInquiryApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InquiryRequestModel extends BaseModel {
    public IInquiryApi inquiryApi = getApi(IInquiryApi.class);

    public InquiryRequestModel(Context context) {
        super(context);
    }

    // 初始化病历请求
    public void initInquiry(String patientId, ApiInterface<Object> apiInterface) {
        inquiryApi.inquiryInit(patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onHandleError(String code, String message, Object data) {
                        // Base handling runs before the caller's error callback, so both fire on
                        // every failure.
                        super.onHandleError(code, message, data);
                        apiInterface.error();
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        apiInterface.success(o);
                    }
                });
    }

    // 保存病历
    public void saveInquiry(String patientId, String content, String source, String inquiryId, boolean fromWebView, ApiErrorCodeInterface<Object> apiInterface) {
        // fromWebView is forwarded as a flag, and content and source are sent unchanged.
        inquiryApi.inquirySave(patientId, content, source, inquiryId, fromWebView)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onHandleError(String code, String message, Object data) {
                        // The code "1059" skips base handling and goes to the caller with its
                        // data, code and message. Any other code gets only base handling, and the
                        // caller's callback is not called.
                        switch (code) {
                            // 该错误码交给调用方处理
                            case "1059":
                                apiInterface.error(data,code,message);
                                break;
                            default:
                                super.onHandleError(code, message, data);
                        }
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        apiInterface.success(o);
                    }
                });
    }

    // 发送冲突检测
    public void sendConflictCheck(String patientId, String history, ApiErrorCodeInterface<Object> apiInterface) {
        // Both requestApi flags are false, the same pair that preShare uses in ArticleShareModel.
        requestApi(inquiryApi.inquirySendConflictCheck(patientId, history), apiInterface, false, false);
    }
}
