/*
 * Holds one recruit topic's ids, unread count, flags, latest message and organisation as read-only
 * data; Java serialization also writes lastestMsg and organInfo, so both types must be
 * serializable.
 */
package com.zenmerix.mvp.bean.organIm;

import com.zenmerix.im.model.Message;

import java.io.Serializable;

/**
 * A recruit topic (chat with an organisation) as the server sends it.
 */
public class RecruitTopicBean implements Serializable {

    private String topicId;
    private String orderId;
    /**
     * These counts and the defriend flag are primitives, so a reply that omits them reads as 0 or
     * false rather than null.
     */
    private int unReadNum;
    private int consult;
    private boolean defriend;
    private Message lastestMsg;
    private OrganInfoBean organInfo;

    public String getTopicId() {
        return topicId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public int getConsult() {
        return consult;
    }

    public boolean isDefriend() {
        return defriend;
    }

    public Message getLastestMsg() {
        return lastestMsg;
    }

    public OrganInfoBean getOrganInfo() {
        return organInfo;
    }
}
