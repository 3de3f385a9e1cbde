/*
 * Requests the waiting-diagnosis list through a plain BaseModel and the ImApi service, and hands
 * the list to IPendingDiagView. Only success is overridden, so the view hears only of a successful
 * reply. A failed request reaches the view through no method of this class.
 */
package com.zenmerix.mvp.function.im.PendingDiag;

import android.content.Context;

import com.zenmerix.mvp.api.ImApi;
import com.zenmerix.mvp.bean.im.PendingReplyBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.List;

/**
 * Loads the consults whose diagnosis has not been sent yet.
 */
public class PendingDiagPresenter extends BasePresenter {
    public BaseModel model;
    public IPendingDiagView view;

    public PendingDiagPresenter(Context context, IPendingDiagView view) {
        super(context);
        this.view = view;
        model = new BaseModel(context);
    }

    /**
     * A new ImApi instance is obtained from the model on every call; no result is cached.
     */
    public void getPendingReplyList() {
        model.requestApi(model.getApi(ImApi.class).waitingDiagList(), new ApiInterface<List<PendingReplyBean>>() {
            @Override
            public void success(List<PendingReplyBean> list) {
                view.successGetDiagList(list);
            }
        });
    }
}
