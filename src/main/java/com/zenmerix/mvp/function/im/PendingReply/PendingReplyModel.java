/*
 * Fetches the list of messages waiting for a reply from the IM service; the constructor resolves
 * the ImApi service once and the load call hands its request to the base helper with the caller's
 * callback.
 */
package com.zenmerix.mvp.function.im.PendingReply;

import android.content.Context;

import com.zenmerix.mvp.api.ImApi;
import com.zenmerix.mvp.bean.im.PendingReplyBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.List;

public class PendingReplyModel extends BaseModel {


    public final ImApi api;

    public PendingReplyModel(Context context) {
        super(context);
        api = getApi(ImApi.class);
    }

    public void loadWaitingReplyList(ApiInterface<List<PendingReplyBean>> apiInterface) {
        requestApi(api.waitingReplyList(), apiInterface);
    }
}
