/*
 * Returns an unsubscribed Observable for one page of a topic's messages, selected by msgTime and
 * type. ImPresenter subscribes to it and feeds nextMsgTime back in.
 */
package com.zenmerix.mvp.function.im;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.ImApi;
import com.zenmerix.mvp.bean.im.TopicMsgBean;

import io.reactivex.Observable;

public class ImTopicModel {

    public Observable<BaseEntity<TopicMsgBean>> getTopicMsg(String topicId, long msgTime,String type) {
        return RetrofitManager.getInstance().createService(ImApi.class).getTopicMsg(topicId, msgTime,type);
    }

}
