/*
 * Marks a chat message as acknowledged by a user through ImGotItModel, and tells IIMCommonView
 * when that succeeds.
 */
package com.zenmerix.mvp.function.im.ImCommon;

import android.content.Context;

import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import app.im.gotit.ImGotItModel;

public class IMCommonPresenter extends BasePresenter {

    public ImGotItModel model;
    public IIMCommonView view;

    public IMCommonPresenter(Context context, IIMCommonView view){
        super(context);
        this.view = view;
        this.model = new ImGotItModel(context);
    }


    public void iGot(String topicId, String msgId, String gotUserId){
        // Only success is overridden here, so the view is told nothing when the call fails.
        model.markGotIt(topicId, msgId, gotUserId, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                view.successIknow();
            }
        });
    }
}
