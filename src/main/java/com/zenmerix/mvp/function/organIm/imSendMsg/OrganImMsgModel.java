package com.zenmerix.mvp.function.organIm.imSendMsg;

import android.content.Context;

import com.zenmerix.mvp.api.IOrganImApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * Sending messages in an organization chat (POST v2p7/his/chat/sendRecruitChat).
 */
public class OrganImMsgModel extends BaseModel {
    public final IOrganImApi api;

    public OrganImMsgModel(Context context) {
        super(context);
        api = getApi(IOrganImApi.class);
    }

    /**
     * content is the whole message as JSON; error codes go to the listener without a toast.
     */
    public void sendOrganMsg(String content, ApiInterface<Object> apiInterface) {
        requestApi(api.sendRecruitChat(content), apiInterface, false, false, false, null);
    }
}
