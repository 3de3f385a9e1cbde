package com.zenmerix.mvp.function.dbCompare;

import com.zenmerix.mvp.bean.im.ImTopicBean;

import java.util.List;

/**
 * Results of comparing the local chat database with the server's.
 */
public interface IDBCompareView {

    void successCompareTopic();

    /**
     * topics are the server's versions of the topics that differ; isWrong asks for another check.
     */
    void errorCompareTopic(List<ImTopicBean> topics, boolean isWrong);

    void successCompareMsg();

    /**
     * msgIds are the ids of the topics whose messages differ; an empty list means the whole store.
     */
    void errorCompareMsg(List<String> msgIds);
}
