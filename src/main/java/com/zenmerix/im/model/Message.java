package com.zenmerix.im.model;

import java.io.Serializable;

/**
 * One chat message, as the server sends it (camelCase JSON keys) and as the local message table
 * (MessageDao, keyed by msgId) stores it. viewHolderType picks the chat bubble; -1 means the
 * message is not shown. status is 0 when sent, -1 when sending failed and 1 while sending.
 * uid is the logged-in user the row belongs to.
 */
public class Message implements Serializable {

    // Bubble types. The values are the list adapter's view types, so they run from 0 without gaps.
    public static final int LEFT_TEXT = 0;
    public static final int RIGHT_TEXT = 1;
    public static final int LEFT_AUDIO = 2;
    public static final int RIGHT_AUDIO = 3;
    public static final int LEFT_IMG = 4;
    public static final int RIGHT_IMG = 5;
    public static final int LEFT_PDF = 6;
    public static final int RIGHT_PDF = 7;
    public static final int LEFT_PHONE = 8;
    public static final int RIGHT_PHONE = 9;
    public static final int LEFT_VIDEO = 10;
    public static final int RIGHT_VIDEO = 11;
    public static final int LEFT_VIDEO_IMG = 12;
    public static final int LEFT_H5 = 13;
    public static final int RIGHT_H5 = 14;
    public static final int RIGHT_DIAGNOSIS = 15;
    public static final int RIGHT_BOOKING = 16;
    public static final int RIGHT_BOOKINGSUCCESS = 17;
    public static final int RIGHT_BOOKINGCANCELByPatient = 18;
    public static final int RIGHT_BOOKINGCANCELByDoctor = 19;
    public static final int CHANGE_DUTY_INFO = 20;
    public static final int RESET_INQUIRY = 21;
    public static final int LEFT_INQUIRY = 22;
    public static final int INQUIRY_SNAPSHOT = 23;
    public static final int INQUIRY_COMMON_NEW = 24;
    public static final int MSG_SYSTEM = 25;
    public static final int MSG_END_ORDER = 26;
    public static final int SPECIAL_NOTIFICATION = 27;
    public static final int EMERGENCY_CALL_TEXT = 28;
    public static final int COMMON_CARD = 29;
    public static final int COMMENT_STAR_CARD = 30;
    public static final int Prescription_Uploader = 31;
    public static final int REVOKE = 32;
    public static final int VIEW_UPDATE = 33;
    /** Number of bubble types above. */
    public static final int TYPE_COUNT = 34;

    private String msgId;
    private String uid;
    private String topicId;
    private String orderId;
    private String from;
    private String to;
    private String msgType;
    private String msgTitle;
    private String msgDesc;
    private String clientMeta;
    private String displayType;
    private long msgTime;
    private int status;
    private int deleted;
    private int channel;
    /** Local file of a picture or voice message before it is uploaded. */
    private String localPath;
    private String showText;
    private int viewHolderType;

    public Message() {
    }

    /**
     * A text-like message written on this device; it is in the sending state (status 1).
     */
    public Message(String msgId, String msgDesc, String msgType, String topicId, String clientMeta, String from) {
        this(msgId, msgDesc, null, msgType, topicId, clientMeta, from);
    }

    /**
     * A message written on this device. localPath is the file to upload for pictures and voice
     * (its clientMeta is the voice length in seconds).
     */
    public Message(String msgId, String msgDesc, String localPath, String msgType, String topicId,
                   String clientMeta, String from) {
        this.msgId = msgId;
        this.msgDesc = msgDesc;
        this.localPath = localPath;
        this.msgType = msgType;
        this.topicId = topicId;
        this.clientMeta = clientMeta;
        this.from = from;
        this.msgTime = System.currentTimeMillis();
        this.status = 1;
        switch (msgType) {
            case "MsgSound":
                viewHolderType = RIGHT_AUDIO;
                showText = "语音信息";
                break;
            case "MsgPic":
                viewHolderType = RIGHT_IMG;
                showText = "图片信息";
                break;
            default:
                viewHolderType = RIGHT_TEXT;
                showText = msgDesc;
                break;
        }
    }

    /**
     * Builds the message of a push. uid is the logged-in user; the bubble type and preview text
     * come from MessageManager.resolveMsgDisplay.
     */
    public static Message convertFromMqtt(String uid, int viewHolderType, String showText, MessageMqtt mqtt) {
        Message message = new Message();
        message.uid = uid;
        message.viewHolderType = viewHolderType;
        message.showText = showText;
        message.msgId = mqtt.msg_id;
        message.topicId = mqtt.topic_id;
        message.orderId = mqtt.order_id;
        message.from = mqtt.from;
        message.to = mqtt.to;
        message.msgType = mqtt.msg_type;
        message.msgTitle = mqtt.msg_title;
        message.msgDesc = mqtt.msg_desc;
        message.clientMeta = mqtt.client_meta;
        message.displayType = mqtt.display_type;
        message.msgTime = mqtt.msg_time;
        message.deleted = mqtt.deleted;
        message.channel = mqtt.channel;
        message.status = 0;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public String getClientMeta() {
        return clientMeta;
    }

    public void setClientMeta(String clientMeta) {
        this.clientMeta = clientMeta;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getViewHolderType() {
        return viewHolderType;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }
}
