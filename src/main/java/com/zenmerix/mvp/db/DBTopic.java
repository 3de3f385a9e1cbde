/*
 * Holds one conversation topic for a list view: the account it belongs to, the patient and order,
 * the latest message summary, and display labels with their colours. It can be built from an
 * ImTopicBean or a PendingReplyBean, which copies patient data, turns a missing other-doctor
 * record into empty strings and summarises the latest message through MessageManager. It can also
 * be built from explicit field values, where those values are stored unchanged. Afterwards every
 * field is plain mutable state behind getters and setters. Topics sort newest first by the later
 * of the send and success times.
 */
package com.zenmerix.mvp.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenmerix.im.model.Message;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.bean.im.PendingReplyBean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole object.
 */
public class DBTopic implements Comparable<DBTopic>, Serializable {
    private String uid;
    private String topicId;
    private String orderId;
    private String topicAbstractColor;
    private String topicAbstract;
    private String orderTypeDisplayColor;
    private String orderTypeDisplay;
    private String orderTypeDisplayNewFontColorHex;
    private int unReadNum;
    private String patientId;
    private boolean defriend;
    private int consult;
    private String patientName;
    private String patientHeadPic;
    private String patientSex;
    private String patientAge;
    private String patientRemark;
    private String msgDesc;
    /**
     * Set only by the compact and full-value constructors or the setter; both bean constructors
     * leave it 0, so msgSuccessTime alone decides their sort time.
     */
    private long msgSendTime;
    private long msgSuccessTime;
    private int msgStatus;
    /**
     * Set only by the 29-argument constructor and setLastPullMsgTime.
     */
    private long lastPullMsgTime;
    private int deleted;
    private String from;
    private String remindText;
    private int consultationTopic;
    /**
     * No constructor sets this; it stays false until setWithdraw is called.
     */
    private boolean withdraw;
    /**
     * The bean constructors and the 24-argument constructor store an empty string when there is no
     * other doctor; the 29-argument constructor stores whatever it is given, null included.
     */
    private String anotherDoctorId, anotherDoctorName, anotherDoctorHeadPic;
    private String price;
    /**
     * Only the ImTopicBean constructor and setVipLevel fill this.
     */
    private String vipLevel;

    /**
     * Leaves every reference field null and every number 0, though getTopicId still returns an
     * empty string.
     */
    public DBTopic() {
    }

    /**
     * Only the id is set, so this topic has a sort time of 0 and sorts after any topic with a
     * positive time.
     */
    public DBTopic(String topicId) {
        this.topicId = topicId;
    }


    /**
     * The user info must be non-null because its getters are called without a check, while a null
     * latest message is allowed and gives time 0, deleted 0, an empty description and the patient
     * as sender. The display, abstract and price fields stay null.
     */
    public DBTopic(String uid, ImTopicBean topic) {
        DBPatientInfo info = topic.getUserInfo();
        Message lastMsg = topic.getLastestMsg();
        this.uid = uid;
        this.topicId = topic.getTopicId();
        this.orderId = topic.getOrderId();
        this.unReadNum = topic.getUnReadNum();
        this.patientId = info.getPatientId();
        this.patientAge = info.getPatientAge();
        this.patientHeadPic = info.getPatientHeadPic();
        this.patientSex = info.getPatientSex();
        this.patientName = info.getPatientName();
        this.patientRemark = info.getPatientRemark();
        this.consultationTopic = topic.getConsultationTopic();
        this.vipLevel = info.getVipLevel();
        ImTopicBean.AnotherDoctorInfoBean anotherDoctorInfoBean = topic.getAnotherDoctorInfo();
        // A missing other-doctor record becomes empty strings, not nulls, so later reads of these
        // three fields need no null check.
        boolean hasAnotherDoctor = anotherDoctorInfoBean != null;
        this.anotherDoctorId = !hasAnotherDoctor ? "" : anotherDoctorInfoBean.getDoctorId();
        this.anotherDoctorName = !hasAnotherDoctor ? "" : anotherDoctorInfoBean.getDoctorName();
        this.anotherDoctorHeadPic = !hasAnotherDoctor ? "" : anotherDoctorInfoBean.getDoctorHeadPic();
        this.msgSuccessTime = lastMsg == null ? 0 : lastMsg.getMsgTime();
        this.deleted = lastMsg == null ? 0 : lastMsg.getDeleted();
        // This relies on patientId already being set a few lines above; if the steps were
        // reordered, a topic with no message would get a null sender.
        this.from = lastMsg == null ? patientId : lastMsg.getFrom();
        // processMsg runs only when a message exists.
        Message processedLastMsg = lastMsg == null ? null : MessageManager.processMsg(lastMsg);
        this.msgDesc = lastMsg == null ? "" : MessageManager.getUpdateDesc(consultationTopic, getAnotherDoctorId(), processedLastMsg != null ? processedLastMsg : lastMsg);
    }


    /**
     * Same flow as the ImTopicBean constructor, with the same non-null user-info requirement and
     * null-message defaults. It also copies the order-type label, abstract text, their colours and
     * the price, but not vipLevel.
     */
    public DBTopic(String uid, PendingReplyBean replyBean) {
        DBPatientInfo info = replyBean.getUserInfo();
        Message lastMsg = replyBean.getLastestMsg();
        this.uid = uid;
        this.topicId = replyBean.getTopicId();
        this.orderId = replyBean.getOrderId();
        this.unReadNum = replyBean.getUnReadNum();
        this.patientId = info.getPatientId();
        this.patientAge = info.getPatientAge();
        this.patientHeadPic = info.getPatientHeadPic();
        this.patientSex = info.getPatientSex();
        this.patientName = info.getPatientName();
        this.patientRemark = info.getPatientRemark();
        this.orderTypeDisplay = replyBean.getOrderTypeDisplayNew();
        this.orderTypeDisplayColor = replyBean.getOrderTypeDisplayNewBaseColor();
        this.topicAbstract = replyBean.getTopicAbstract();
        this.topicAbstractColor = replyBean.getTopicAbstractFontColor();
        this.consultationTopic = replyBean.getConsultationTopic();
        this.orderTypeDisplayNewFontColorHex = replyBean.getOrderTypeDisplayNewFontColorHex();
        ImTopicBean.AnotherDoctorInfoBean anotherDoctorInfoBean = replyBean.getAnotherDoctorInfo();
        boolean hasAnotherDoctor = anotherDoctorInfoBean != null;
        this.anotherDoctorId = !hasAnotherDoctor ? "" : anotherDoctorInfoBean.getDoctorId();
        this.anotherDoctorName = !hasAnotherDoctor ? "" : anotherDoctorInfoBean.getDoctorName();
        this.anotherDoctorHeadPic = !hasAnotherDoctor ? "" : anotherDoctorInfoBean.getDoctorHeadPic();
        this.msgSuccessTime = lastMsg == null ? 0 : lastMsg.getMsgTime();
        this.deleted = lastMsg == null ? 0 : lastMsg.getDeleted();
        this.from = lastMsg == null ? patientId : lastMsg.getFrom();
        Message processedLastMsg = lastMsg == null ? null : MessageManager.processMsg(lastMsg);
        this.msgDesc = lastMsg == null ? "" : MessageManager.getUpdateDesc(consultationTopic, getAnotherDoctorId(), processedLastMsg != null ? processedLastMsg : lastMsg);
        this.price = replyBean.getPrice();
    }

    /**
     * A compact form that sets only identity, patient and message fields. The display labels,
     * colours, other-doctor fields, sender, status and price stay null or 0.
     */
    public DBTopic(String uid,
                   String topicId,
                   String orderId,
                   int unReadNum,
                   String patientId,
                   String patientName,
                   String patientAge,
                   String patientSex,
                   String patientHeadPic,
                   String patientRemark,
                   String msgDesc,
                   long msgSendTime,
                   long msgSuccessTime) {
        this.uid = uid;
        this.topicId = topicId;
        this.orderId = orderId;
        this.unReadNum = unReadNum;
        this.patientId = patientId;
        this.patientName = patientName;
        this.patientAge = patientAge;
        this.patientSex = patientSex;
        this.patientHeadPic = patientHeadPic;
        this.patientRemark = patientRemark;
        this.msgDesc = msgDesc;
        this.msgSendTime = msgSendTime;
        this.msgSuccessTime = msgSuccessTime;
    }

    /**
     * defriend is a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException. That boxed type also keeps this overload apart from the 24-argument
     * one. This is the only constructor that takes deleted, from, lastPullMsgTime and price as
     * values, but it does not set remindText, vipLevel or withdraw.
     */
    public DBTopic(String uid,
                   String topicId,
                   String orderId,
                   String topicAbstractColor,
                   String topicAbstract,
                   String orderTypeDisplayColor,
                   String orderTypeDisplay,
                   String orderTypeDisplayNewFontColorHex,
                   int unReadNum,
                   String patientId,
                   Boolean defriend,
                   int consult,
                   String patientName,
                   String patientHeadPic,
                   String patientSex,
                   String patientAge,
                   String patientRemark,
                   String msgDesc,
                   long msgSendTime,
                   long msgSuccessTime,
                   int msgStatus,
                   int deleted,
                   String from,
                   long lastPullMsgTime,
                   int consultationTopic,
                   String anotherDoctorId,
                   String anotherDoctorName,
                   String anotherDoctorHeadPic,
                   String price) {
        this.uid = uid;
        this.topicId = topicId;
        this.orderId = orderId;
        this.topicAbstractColor = topicAbstractColor;
        this.topicAbstract = topicAbstract;
        this.orderTypeDisplayColor = orderTypeDisplayColor;
        this.orderTypeDisplay = orderTypeDisplay;
        this.orderTypeDisplayNewFontColorHex = orderTypeDisplayNewFontColorHex;
        this.unReadNum = unReadNum;
        this.patientId = patientId;
        this.defriend = defriend;
        this.consult = consult;
        this.patientName = patientName;
        this.patientHeadPic = patientHeadPic;
        this.patientSex = patientSex;
        this.patientAge = patientAge;
        this.patientRemark = patientRemark;
        this.msgDesc = msgDesc;
        this.msgSendTime = msgSendTime;
        this.msgSuccessTime = msgSuccessTime;
        this.msgStatus = msgStatus;
        this.deleted = deleted;
        this.from = from;
        this.lastPullMsgTime = lastPullMsgTime;
        this.consultationTopic = consultationTopic;
        this.anotherDoctorId = anotherDoctorId;
        this.anotherDoctorName = anotherDoctorName;
        this.anotherDoctorHeadPic = anotherDoctorHeadPic;
        this.price = price;
    }

    /**
     * Takes remindText and the other doctor as a bean, which becomes three empty strings when
     * null. It leaves deleted, from, lastPullMsgTime, price and vipLevel unset.
     */
    public DBTopic(String uid,
                   String topicId,
                   String orderId,
                   String topicAbstractColor,
                   String topicAbstract,
                   String orderTypeDisplayColor,
                   String orderTypeDisplay,
                   String orderTypeDisplayNewFontColorHex,
                   int unReadNum,
                   String patientId,
                   boolean defriend,
                   int consult,
                   String patientName,
                   String patientHeadPic,
                   String patientSex,
                   String patientAge,
                   String patientRemark,
                   String msgDesc,
                   long msgSendTime,
                   long msgSuccessTime,
                   int msgStatus,
                   String remindText,
                   int consultationTopic,
                   ImTopicBean.AnotherDoctorInfoBean anotherDoctorInfo) {
        this.uid = uid;
        this.topicId = topicId;
        this.orderId = orderId;
        this.topicAbstractColor = topicAbstractColor;
        this.topicAbstract = topicAbstract;
        this.orderTypeDisplayColor = orderTypeDisplayColor;
        this.orderTypeDisplay = orderTypeDisplay;
        this.orderTypeDisplayNewFontColorHex = orderTypeDisplayNewFontColorHex;
        this.unReadNum = unReadNum;
        this.patientId = patientId;
        this.defriend = defriend;
        this.consult = consult;
        this.patientName = patientName;
        this.patientHeadPic = patientHeadPic;
        this.patientSex = patientSex;
        this.patientAge = patientAge;
        this.patientRemark = patientRemark;
        this.msgDesc = msgDesc;
        this.msgSendTime = msgSendTime;
        this.msgSuccessTime = msgSuccessTime;
        this.msgStatus = msgStatus;
        this.remindText = remindText;
        this.consultationTopic = consultationTopic;
        this.anotherDoctorId = anotherDoctorInfo == null ? "" : anotherDoctorInfo.getDoctorId();
        this.anotherDoctorName = anotherDoctorInfo == null ? "" : anotherDoctorInfo.getDoctorName();
        this.anotherDoctorHeadPic = anotherDoctorInfo == null ? "" : anotherDoctorInfo.getDoctorHeadPic();
    }

    public String getAnotherDoctorId() {
        return anotherDoctorId;
    }

    public void setAnotherDoctorId(String anotherDoctorId) {
        this.anotherDoctorId = anotherDoctorId;
    }

    public String getAnotherDoctorName() {
        return anotherDoctorName;
    }

    public void setAnotherDoctorName(String anotherDoctorName) {
        this.anotherDoctorName = anotherDoctorName;
    }

    public String getAnotherDoctorHeadPic() {
        return anotherDoctorHeadPic;
    }

    public void setAnotherDoctorHeadPic(String anotherDoctorHeadPic) {
        this.anotherDoctorHeadPic = anotherDoctorHeadPic;
    }

    public String getTopicId() {
        // TextUtils.isEmpty is true for null and for "", so callers never get null here. The other
        // getters return their fields as stored, null included.
        return TextUtils.isEmpty(topicId) ? "" : topicId;
    }

    public boolean getDefriend() {
        return defriend;
    }

    public int getConsult() {
        return consult;
    }

    public boolean isWithdraw() {
        return withdraw;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public long getMsgSendTime() {
        return msgSendTime;
    }

    public long getMsgSuccessTime() {
        return msgSuccessTime;
    }

    public long getMsgShowTime() {
        // For example, a success time of 1000 and a send time of 1500 give 1500. A topic from a
        // bean constructor has a send time of 0, so its success time is returned.
        return Math.max(msgSuccessTime, msgSendTime);
    }

    public String getUid() {
        return uid;
    }

    public String getTopicAbstractColor() {
        return topicAbstractColor;
    }

    public String getTopicAbstract() {
        return topicAbstract;
    }

    public String getOrderTypeDisplayColor() {
        return orderTypeDisplayColor;
    }

    public String getOrderTypeDisplay() {
        return orderTypeDisplay;
    }

    public String getOrderTypeDisplayNewFontColorHex() {
        return orderTypeDisplayNewFontColorHex;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientHeadPic() {
        return patientHeadPic;
    }

    public long getLastPullMsgTime() {
        return lastPullMsgTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getFrom() {
        return from;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientRemark() {
        return patientRemark;
    }

    public String getRemindText() {
        return remindText;
    }

    public int getConsultationTopic() {
        return consultationTopic;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stored as given; nothing in this class reads it back except the getter.
     */
    public void setLastPullMsgTime(long lastPullMsgTime) {
        this.lastPullMsgTime = lastPullMsgTime;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicAbstractColor(String topicAbstractColor) {
        this.topicAbstractColor = topicAbstractColor;
    }

    public void setConsult(int consult) {
        this.consult = consult;
    }

    public void setConsultationTopic(int consultationTopic) {
        this.consultationTopic = consultationTopic;
    }

    public void setTopicAbstract(String topicAbstract) {
        this.topicAbstract = topicAbstract;
    }

    public void setOrderTypeDisplayColor(String orderTypeDisplayColor) {
        this.orderTypeDisplayColor = orderTypeDisplayColor;
    }

    public void setOrderTypeDisplay(String orderTypeDisplay) {
        this.orderTypeDisplay = orderTypeDisplay;
    }

    public void setOrderTypeDisplayNewFontColorHex(String orderTypeDisplayNewFontColorHex) {
        this.orderTypeDisplayNewFontColorHex = orderTypeDisplayNewFontColorHex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientRemark(String patientRemark) {
        this.patientRemark = patientRemark;
    }

    /**
     * No range check, so a negative count is stored as given.
     */
    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setDefriend(boolean defriend) {
        this.defriend = defriend;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientHeadPic(String patientHeadPic) {
        this.patientHeadPic = patientHeadPic;
    }

    /**
     * Changing this or msgSendTime can move the topic in any list sorted by compareTo, so such a
     * list needs re-sorting afterwards.
     */
    public void setMsgSuccessTime(long msgSuccessTime) {
        this.msgSuccessTime = msgSuccessTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMsgSendTime(long msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    /**
     * The only way withdraw becomes true; getTopicMetaInfo reports it.
     */
    public void setWithdraw(boolean withdraw) {
        this.withdraw = withdraw;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Builds a readable summary of the display and patient fields plus consult, withdraw and
     * price. It leaves out uid, topicId, orderId, the unread count and all message and time
     * fields. Numbers and booleans are quoted just like strings, and null fields print as null.
     */
    public String getTopicMetaInfo() {
        return "TopicMetaInfo{" +
                "topicAbstractColor='" + topicAbstractColor + '\'' +
                ", topicAbstract='" + topicAbstract + '\'' +
                ", orderTypeDisplayColor='" + orderTypeDisplayColor + '\'' +
                ", orderTypeDisplay='" + orderTypeDisplay + '\'' +
                ", orderTypeDisplayNewFontColorHex='" + orderTypeDisplayNewFontColorHex + '\'' +
                ", consult='" + consult + '\'' +
                ", patientId='" + patientId + '\'' +
                ", patientName='" + patientName + '\'' +
                ", patientHeadPic='" + patientHeadPic + '\'' +
                ", patientSex='" + patientSex + '\'' +
                ", patientAge='" + patientAge + '\'' +
                ", patientRemark='" + patientRemark + '\'' +
                ", withdraw='" + withdraw + '\'' +
                ", price='" + price + '\'' +
                '}';
    }

    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    /**
     * Other constructors leave this null unless it is set here.
     */
    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    // Newest first
    @Override
    public int compareTo(@NonNull DBTopic dbTopic) {
        // The arguments are swapped so a later time sorts first. For example, with a at 2000 and b
        // at 1000, a.compareTo(b) is Long.compare(1000, 2000), which is -1, so a comes first.
        // Long.compare avoids the overflow that subtracting two longs could cause. Topics with
        // equal times compare as 0, so a sorted set would keep only one of them.
        return Long.compare(dbTopic.getMsgShowTime(), getMsgShowTime());
    }
}
