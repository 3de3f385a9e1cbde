/*
 * Builds the chat API from the shared RetrofitManager on each call. It returns unsubscribed
 * Observables for the topic list and for one topic's metadata, leaving threading and subscription
 * to the caller.
 */
package com.zenmerix.mvp.function.im;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.ImApi;
import com.zenmerix.mvp.bean.im.ImTopicListBean;
import com.zenmerix.mvp.bean.im.TopicMeta;

import io.reactivex.Observable;

public class ImConsultListModel {

    public Observable<BaseEntity<ImTopicListBean>> getTopicList(String pollTime, String type, String version) {
        // pollTime and version act as the paging cursor that ImPresenter feeds back from each
        // previous response.
        return RetrofitManager.getInstance().createService(ImApi.class).getTopicList(pollTime, type, version);
    }

    public Observable<BaseEntity<TopicMeta>> getTopicMeta(String topicId) {
        return RetrofitManager.getInstance().createService(ImApi.class).getTopicMeta(topicId);
    }
}
