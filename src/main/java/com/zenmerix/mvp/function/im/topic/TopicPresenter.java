/*
 * Requests one topic by id through a BaseModel and passes the topic back to ITopicView together
 * with the caller's isSkip flag. The caller can therefore tell a fetch it will open from one it
 * only refreshes.
 */
package com.zenmerix.mvp.function.im.topic;

import android.content.Context;

import com.zenmerix.mvp.api.ImApi;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * Fetches one topic by id (GET v2/doctor/chat/getTopicDetail).
 */
public class TopicPresenter extends BasePresenter {
    public BaseModel model;
    public ITopicView view;

    public TopicPresenter(Context context, ITopicView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
    }

    /**
     * The progress dialog shows only when the conversation is to be opened afterwards.
     */
    public void getTopicById(String topicId, final boolean isSkip) {
        // isSkip is both the model's dialog flag and the value echoed to the view. It is final so
        // that the anonymous callback can capture it. The view receives exactly the value the
        // caller passed.
        model.requestApi(model.getApi(ImApi.class).getTopicDetail(topicId), isSkip, new ApiInterface<ImTopicBean>() {
            @Override
            public void success(ImTopicBean topicBean) {
                view.successGetTopicById(topicBean, isSkip);
            }
        });
    }
}
