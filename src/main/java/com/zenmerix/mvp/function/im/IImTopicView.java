package com.zenmerix.mvp.function.im;

import com.zenmerix.mvp.bean.im.TopicMsgBean;

/**
 * A conversation screen: pages of messages of one topic.
 */
public interface IImTopicView {

    /**
     * type is "new" or "old", as requested.
     */
    void successGetMsg(TopicMsgBean topicMsgBean, String type);

    void errorGetMsg(String type);
}
