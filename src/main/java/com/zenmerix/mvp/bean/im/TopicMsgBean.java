package com.zenmerix.mvp.bean.im;

import com.zenmerix.im.model.Message;

import java.util.List;

/**
 * One page of a topic's messages. nextMsgTime is the cursor of the next page and remaining tells
 * whether more pages follow.
 */
public class TopicMsgBean {

    private List<Message> messages;
    private long nextMsgTime;
    private boolean remaining;

    public List<Message> getMessages() {
        return messages;
    }

    public long getNextMsgTime() {
        return nextMsgTime;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
