package com.zenmerix.mvp.function.im;

import com.zenmerix.mvp.bean.im.ImTopicListBean;
import com.zenmerix.mvp.bean.im.TopicMeta;

/**
 * The consult list screen: results of topic list polling and topic meta requests.
 */
public interface IImConsultListView {

    void errorGetTopicList();

    /**
     * polling is "new" or "old", as requested.
     */
    void successGetTopicList(ImTopicListBean topicListBean, String polling);

    /**
     * The last page of a poll has been handed over.
     */
    void finishedGetTopicList();

    void successGetTopicMeta(TopicMeta topicMeta);

    void errorGetTopicMeta();
}
