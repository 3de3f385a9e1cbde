/*
 * Sends an existing inquiry, given by its id and a parameter string, through
 * IInquiryApi.inquirySend.
 */
package app.inquiry.send;

import android.content.Context;

import com.zenmerix.mvp.api.IInquiryApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class InquirySendModel extends BaseModel {
    public IInquiryApi inquiryApi = getApi(IInquiryApi.class);

    public InquirySendModel(Context context) {
        super(context);
    }

    // 发起病历请求
    public void sendInquiry(String inquiryId, String parameter, ApiInterface<Object> apiInterface) {
        // Uses the requestApi flag pair false, true, the same pair as the article detail load.
        requestApi(inquiryApi.inquirySend(inquiryId, parameter)
                , apiInterface
                , false
                , true);
    }
}
