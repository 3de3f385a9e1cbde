package com.zenmerix.mvp.function.im.PendingReply;

import android.content.Context;

import com.zenmerix.mvp.bean.im.PendingReplyBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.List;

/**
 * Connects the pending-reply screen to its model: getPendingReplyList asks the model for the
 * waiting-reply list and passes a successful result straight to the view.
 */
public class PendingReplyPresenter extends BasePresenter {
    public PendingReplyModel model;
    public IPendingReplyView view;
    public PendingReplyPresenter(Context context, IPendingReplyView view) {
        super(context);
        this.view=view;
        model = new PendingReplyModel(context);

    }

    /**
     * Only the success callback is overridden, so this presenter tells the view nothing when the
     * request fails.
     */
    public void getPendingReplyList() {
        model.loadWaitingReplyList(new ApiInterface<List<PendingReplyBean>>() {
            @Override
            public void success(List<PendingReplyBean> pendingReplyBean) {
                view.successGetReply(pendingReplyBean);
            }

        });
    }
}
