package com.zenmerix.mvp.function.im.topic;

import com.zenmerix.mvp.bean.im.ImTopicBean;

public interface ITopicView {

    /**
     * isSkip tells whether the caller asked to open the conversation afterwards.
     */
    void successGetTopicById(ImTopicBean topicBean, boolean isSkip);
}
