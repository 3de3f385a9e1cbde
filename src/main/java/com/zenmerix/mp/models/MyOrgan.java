/*
 * Holds a string code, a string message and a list of NoticeListBean entries, each with text, a
 * type, a send status, photo strings and date parts. The outer class has getters and setters,
 * while the nested entry type has only getters, so its private fields can be filled only by
 * reflection or Java deserialization. Neither class has logic, and both implement Serializable.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

public class MyOrgan implements Serializable {

    private String code;
    private String message;
    private List<NoticeListBean> datas;

    public String getCode() {
        return code;
    }

    public List<NoticeListBean> getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDatas(List<NoticeListBean> datas) {
        this.datas = datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every field is a String or a list of Strings. The date is kept both whole and split into
     * year, month, day and time, and nothing here keeps those parts in agreement.
     */
    public static class NoticeListBean implements Serializable {
        private String batchSendStatus;
        private String content;
        private String date;
        private String day;
        private String month;
        private String noticeId;
        private String noticeType;
        private List<String> photos;
        private String time;
        private String title;
        private String year;

        public String getBatchSendStatus() {
            return batchSendStatus;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getYear() {
            return year;
        }
    }

}
