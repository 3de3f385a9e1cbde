/*
 * Holds one category of quick replies for a conversation. It stores the category key and its
 * display text, a button label, a prescable flag, and the ReplyListBean entries under it. Each
 * reply carries its own category, id, content, url and duration, all as Strings. Every member is a
 * plain getter or setter.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * 会话中的快捷回复
 */
public class FastReplyModel {

    private String buttonText;
    private String category;
    private String categoryDisplayText;
    /**
     * A primitive boolean, so it is false when the source never set it.
     */
    private boolean prescable;
    private List<ReplyListBean> replyList;

    public String getButtonText() {
        return buttonText;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryDisplayText() {
        return categoryDisplayText;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public boolean isPrescable() {
        return prescable;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryDisplayText(String categoryDisplayText) {
        this.categoryDisplayText = categoryDisplayText;
    }

    public void setPrescable(boolean prescable) {
        this.prescable = prescable;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public static class ReplyListBean {

        /**
         * Each reply repeats a category string; nothing here checks it against the enclosing
         * model's category.
         */
        private String category;
        /**
         * duration is a String, so a numeric duration needs parsing before use.
         */
        private String duration;
        private String id;
        /**
         * The field, getter and setter all keep the underscore, so a rename must change all three
         * together.
         */
        private String reply_content;
        private String url;

        public String getCategory() {
            return category;
        }

        public String getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getUrl() {
            return url;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
