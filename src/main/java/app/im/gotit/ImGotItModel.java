/*
 * Acknowledges receipt of an IM message by sending the sender id, receiver id and message id to
 * ImApi.iGotIt.
 */
package app.im.gotit;

import android.content.Context;

import com.zenmerix.mvp.api.ImApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class ImGotItModel extends BaseModel {
    public final ImApi imApi = getApi(ImApi.class);

    public ImGotItModel(Context context) {
        super(context);
    }

    // 确认已收到消息
    public void markGotIt(String fromUserId,
                   String toUserId,
                   String imMsgId,
                   ApiInterface<Object> apiInterface) {
        // Only the callback is passed, so requestApiConsumer's default handling applies, and its
        // return value is dropped.
        requestApiConsumer(imApi.iGotIt(fromUserId, toUserId, imMsgId), apiInterface);
    }
}
