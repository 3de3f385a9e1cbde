/*
 * Holds one remark record with its order, topic and timing fields plus name, icon, age, gender and
 * similar person fields, and orders records by timestamp. The long constructors fill the person
 * fields; the short ones set only remark and order data and leave those fields at null or zero.
 * Both shorter forms delegate to a longer one, filling furtherType, furtherDesc and
 * comment2Timestamp with -1, an empty string and -1L. Several String getters turn null into an
 * empty string so display code can use them directly, while others pass null through.
 */
package com.zenmerix.mp.models;

import java.util.ArrayList;

public class ConsultRemark implements Comparable<ConsultRemark> {
    /**
     * Two groups of int codes whose values overlap: 2 is both APPEALFAILED and BAD, so a bare
     * value only has meaning with the field it was read from. UNAPPEALING sits below the others at
     * -1.
     */
    public static final int APPEALFAILED = 2;
    public static final int APPEALSUCCESS = 1;
    public static final int APPEALUNDO = 0;
    public static final int BAD = 2;
    public static final int BRILLIANT = 0;
    public static final int GOOD = 1;
    public static final int NORMAL = 3;
    public static final int UNAPPEALING = -1;
    private int age;
    private int appeal;
    private long comment1Timestamp;
    private long comment2Timestamp;
    private String consult_type;
    private String desc;
    private String detail_desc;
    private ArrayList<String> desc_tags;
    private String fromId;
    private String furtherDesc;
    private int furtherType;
    private int gender;
    private String habit;
    private String head_icon;
    private String name;
    private String orderId;
    private long orderTimeStamp;
    private String physicalType;
    private String remark;
    private String remarkId;
    private long timestamp;
    private String topicId;
    private int type;

    /**
     * Takes 23 arguments, several of them adjacent longs and Strings, so a swapped pair such as
     * orderTimeStamp and comment1Timestamp compiles without error; check positions when adding a
     * call.
     */
    public ConsultRemark(int type, String head_icon, String name, String consult_type, String desc, String detail_desc, ArrayList<String> desc_tags, String remarkId, long timestamp, int age, String physicalType, String topicId, String orderId, String fromId, long orderTimeStamp, int gender, int appeal, long comment1Timestamp, int furtherType, String furtherDesc, long comment2Timestamp, String remark, String habit) {
        this.type = type;
        this.head_icon = head_icon;
        this.name = name;
        this.consult_type = consult_type;
        this.desc = desc;
        this.detail_desc = detail_desc;
        this.desc_tags = desc_tags;
        this.remarkId = remarkId;
        this.timestamp = timestamp;
        this.age = age;
        this.physicalType = physicalType;
        this.furtherType = furtherType;
        this.furtherDesc = furtherDesc;
        this.topicId = topicId;
        this.orderId = orderId;
        this.fromId = fromId;
        this.orderTimeStamp = orderTimeStamp;
        this.gender = gender;
        this.appeal = appeal;
        this.comment1Timestamp = comment1Timestamp;
        this.comment2Timestamp = comment2Timestamp;
        this.remark = remark;
        this.habit = habit;
    }

    /**
     * Same as the full constructor without the follow-up data: furtherType becomes -1, furtherDesc
     * the empty string and comment2Timestamp -1L.
     */
    public ConsultRemark(int type, String head_icon, String name, String consult_type, String desc, String detail_desc, ArrayList<String> desc_tags, String remarkId, long timestamp, int age, String physicalType, String topicId, String orderId, String fromId, long orderTimeStamp, int gender, int appeal, long comment1Timestamp, String remark, String habit) {
        this(type, head_icon, name, consult_type, desc, detail_desc, desc_tags, remarkId, timestamp, age, physicalType, topicId, orderId, fromId, orderTimeStamp, gender, appeal, comment1Timestamp, -1, "", -1L, remark, habit);
    }

    /**
     * Leaves head_icon, name, consult_type, desc, physicalType, fromId, remark and habit null and
     * age and gender 0; the null-safe getters still return empty strings for the first five, while
     * fromId, remark and habit read back as null.
     */
    public ConsultRemark(int type, String detail_desc, ArrayList<String> desc_tags, String remarkId, long timestamp, String topicId, String orderId, long orderTimeStamp, int appeal, long comment1Timestamp, int furtherType, String furtherDesc, long comment2Timestamp) {
        this.type = type;
        this.detail_desc = detail_desc;
        this.desc_tags = desc_tags;
        this.remarkId = remarkId;
        this.timestamp = timestamp;
        this.topicId = topicId;
        this.orderId = orderId;
        this.orderTimeStamp = orderTimeStamp;
        this.appeal = appeal;
        this.furtherType = furtherType;
        this.furtherDesc = furtherDesc;
        this.comment1Timestamp = comment1Timestamp;
        this.comment2Timestamp = comment2Timestamp;
    }

    /**
     * Delegates with the same -1, empty string and -1L follow-up defaults as the other short
     * constructor.
     */
    public ConsultRemark(int type, String detail_desc, ArrayList<String> desc_tags, String remarkId, long timestamp, String topicId, String orderId, long orderTimeStamp, int appeal, long comment1Timestamp) {
        this(type, detail_desc, desc_tags, remarkId, timestamp, topicId, orderId, orderTimeStamp, appeal, comment1Timestamp, -1, "", -1L);
    }

    // newest first
    @Override
    public int compareTo(ConsultRemark remark) {
        // Arguments are swapped relative to ascending order: with 200 on this and 100 on the
        // other, Long.compare(100, 200) is -1, so this sorts first. Long.compare also avoids the
        // overflow a subtraction of two longs could hit.
        return Long.compare(remark.getTimestamp(), getTimestamp());
    }

    public int getAge() {
        return age;
    }

    public int getAppeal() {
        return appeal;
    }

    public long getComment1Timestamp() {
        return comment1Timestamp;
    }

    public long getComment2Timestamp() {
        return comment2Timestamp;
    }

    public String getConsultType() {
        // Null becomes the empty string; getDesc, getDetailDesc, getHeadIcon, getName and
        // getPhysicalType do the same, while getFromId, getFurtherDesc, getRemark and getHabit can
        // return null.
        String consultType = consult_type;
        return consultType == null ? "" : consultType;
    }

    public String getDesc() {
        String description = desc;
        return description == null ? "" : description;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<String> getDescTags() {
        return desc_tags;
    }

    /**
     * Joins the tags with commas and no spaces, for example ["a", "b"] gives "a,b"; a null or
     * empty list gives the empty string. The counter i skips the separator before the first tag.
     */
    public String getDescTagsStr() {
        ArrayList<String> tags = desc_tags;
        if (tags == null || tags.size() == 0) {
            return "";
        }
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        for (String tag : desc_tags) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append(tag);
            i++;
        }
        return buffer.toString();
    }

    public String getDetailDesc() {
        String detailDesc = detail_desc;
        return detailDesc == null ? "" : detailDesc;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFurtherDesc() {
        return furtherDesc;
    }

    public int getFurtherType() {
        return furtherType;
    }

    public int getGender() {
        return gender;
    }

    public String getHabit() {
        return habit;
    }

    public String getHeadIcon() {
        String headIcon = head_icon;
        return headIcon == null ? "" : headIcon;
    }

    public String getName() {
        String value = name;
        return value == null ? "" : value;
    }

    /**
     * orderId and topicId have no setters, so they keep the values given to the constructor.
     */
    public String getOrderId() {
        return orderId;
    }

    public long getOrderTimeStamp() {
        return orderTimeStamp;
    }

    public String getPhysicalType() {
        String value = physicalType;
        return value == null ? "" : value;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkId() {
        return remarkId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppeal(int appeal) {
        this.appeal = appeal;
    }

    public void setComment1Timestamp(long comment1Timestamp) {
        this.comment1Timestamp = comment1Timestamp;
    }

    public void setComment2Timestamp(long comment2Timestamp) {
        this.comment2Timestamp = comment2Timestamp;
    }

    public void setConsultType(String consult_type) {
        this.consult_type = consult_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescTags(ArrayList<String> desc_tags) {
        this.desc_tags = desc_tags;
    }

    public void setDetailDesc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFurtherDesc(String furtherDesc) {
        this.furtherDesc = furtherDesc;
    }

    public void setFurtherType(int furtherType) {
        this.furtherType = furtherType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public void setHeadIcon(String head_icon) {
        this.head_icon = head_icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderTimeStamp(long orderTimeStamp) {
        this.orderTimeStamp = orderTimeStamp;
    }

    public void setPhysicalType(String physicalType) {
        this.physicalType = physicalType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
