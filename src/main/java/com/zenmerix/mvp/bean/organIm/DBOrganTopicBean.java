/*
 * Flattens a RecruitTopicBean (its latest message and its organ info) into one serializable record
 * stamped with the current user id, and sorts such records newest first. The static convertTo
 * copies the topic-level counters and flags, runs the latest message through
 * MessageManager.processMsg, then copies the message's text, status and time and the organ's names
 * and URLs. The list overload converts each element in order.
 */
package com.zenmerix.mvp.bean.organIm;

import android.text.TextUtils;

import com.zenmerix.im.model.Message;
import com.zenmerix.mvp.db.MessageManager;

import config.BaseConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBOrganTopicBean implements Serializable, Comparable<DBOrganTopicBean> {
    /**
     * convertTo does not set this, so a converted record holds 0 here until setLastPullMsgTime is
     * called.
     */
    private long lastPullMsgTime;
    private int unReadNum;
    private int consult;
    private String orderId;

    public String getMsgDesc() {
        return msgDesc;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    private String topicId;
    private String uid;
    private String organHeadUrl;
    private String organId;
    private String organName;
    private String organUrl;
    private boolean defriend;
    private int deleted;
    private String from;
    private String msgDesc;
    private int msgStatus;
    private long msgTime;

    public DBOrganTopicBean() {
    }

    /**
     * The latest message and the organ info are both dereferenced, so either being null throws
     * NullPointerException. deleted and from are read before processMsg runs; the show text,
     * status and time are read after it.
     */
    public static DBOrganTopicBean convertTo(RecruitTopicBean bean){
        DBOrganTopicBean topic = new DBOrganTopicBean();
        Message msg = bean.getLastestMsg();
        OrganInfoBean organBean = bean.getOrganInfo();
        topic.consult = bean.getConsult();
        topic.defriend = bean.isDefriend();
        topic.orderId = bean.getOrderId();
        topic.topicId = bean.getTopicId();
        topic.unReadNum = bean.getUnReadNum();
        topic.deleted = msg.getDeleted();
        topic.from = msg.getFrom();
        MessageManager.processMsg(bean.getLastestMsg());
        // TextUtils.isEmpty treats null and "" alike, so the show text is used only when it has at
        // least one character; otherwise the message description is used.
        topic.msgDesc = TextUtils.isEmpty(msg.getShowText())?msg.getMsgDesc() : msg.getShowText();
        topic.msgStatus = msg.getStatus();
        topic.msgTime = msg.getMsgTime();
        topic.organHeadUrl = organBean.getOrganHeadUrl();
        topic.organId = organBean.getOrganId();
        topic.organName = organBean.getOrganName();
        topic.organUrl = organBean.getOrganUrl();
        // Taken from the global config at conversion time, not from the topic, so a record keeps
        // whichever id was current when it was built.
        topic.uid = BaseConfig.EUID;

        return topic;
    }
    /**
     * Returns a new list of the same size and order. An empty input gives an empty list; a null
     * input throws.
     */
    public static List<DBOrganTopicBean> convertTo(List<RecruitTopicBean> topics){
        List<DBOrganTopicBean> beans = new ArrayList<>();

        for(RecruitTopicBean bean : topics){
            beans.add(convertTo(bean));
        }

        return beans;
    }

    @Override
    public int compareTo(DBOrganTopicBean o) {
        return this.getMsgTime() > o.getMsgTime() ? -1 : (this.getMsgTime() < o.getMsgTime() ? 1 : 0);
    }

    public int getConsult() {
        return this.consult;
    }

    public void setConsult(int consult) {
        this.consult = consult;
    }



    public int getUnReadNum() {
        return this.unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getOrganHeadUrl() {
        return this.organHeadUrl;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrganId() {
        return this.organId;
    }

    public String getOrganName() {
        return this.organName;
    }

    public String getOrganUrl() {
        return this.organUrl;
    }

    public boolean isDefriend() {
        return this.defriend;
    }

    public void setDefriend(boolean defriend) {
        this.defriend = defriend;
    }

    public int getDeleted() {
        return this.deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getLastPullMsgTime() {
        return this.lastPullMsgTime;
    }

    public void setLastPullMsgTime(long lastPullMsgTime) {
        this.lastPullMsgTime = lastPullMsgTime;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
