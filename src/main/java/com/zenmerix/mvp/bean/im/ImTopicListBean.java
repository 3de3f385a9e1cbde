package com.zenmerix.mvp.bean.im;

import java.util.List;

/**
 * One page of the topic poll (v2/doctor/chat/getTopicList). nextPollTime is the cursor of the next
 * page, remaining tells whether more pages follow, version is the server's topic database version.
 */
public class ImTopicListBean {

    private List<ImTopicBean> topics;
    private String nextPollTime;
    private boolean remaining;
    private String version;

    public List<ImTopicBean> getTopics() {
        return topics;
    }

    public String getNextPollTime() {
        return nextPollTime;
    }

    public boolean isRemaining() {
        return remaining;
    }

    public String getVersion() {
        return version;
    }
}
