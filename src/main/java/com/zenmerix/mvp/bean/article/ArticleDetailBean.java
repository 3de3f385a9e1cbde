/*
 * Holds one article for the reader and the editor: the id, the "1"/"0" flags, the link and a
 * nested ArticleInfoBean with the title, HTML body and date. Both classes are Serializable, so the
 * whole bean can be put in an Intent extra or a Bundle and read back as one object graph.
 */
package com.zenmerix.mvp.bean.article;

import java.io.Serializable;

/**
 * One article as the reader and the editor show it. The flags are "1"/"0" strings: isSelf (the
 * doctor wrote it), isHref (added by link, not editable), isMarked (in the doctor's favourites).
 */
public class ArticleDetailBean implements Serializable {

    private String articleId;
    private String isSelf;
    private String isHref;
    private String isMarked;
    private String articleURL;
    private ArticleInfoBean articleInfo;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Returns the raw flag string, which is null until set, so compare it as
     * "1".equals(getIsSelf()) rather than calling equals on the value.
     */
    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getIsHref() {
        return isHref;
    }

    public void setIsHref(String isHref) {
        this.isHref = isHref;
    }

    public String getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(String isMarked) {
        this.isMarked = isMarked;
    }

    public String getArticleURL() {
        return articleURL;
    }

    public void setArticleURL(String articleURL) {
        this.articleURL = articleURL;
    }

    public ArticleInfoBean getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfoBean articleInfo) {
        this.articleInfo = articleInfo;
    }

    /**
     * This class is static so it can be built without an outer instance. It must be Serializable
     * too, because serializing ArticleDetailBean writes this field, and a value that is not
     * Serializable would throw NotSerializableException.
     */
    public static class ArticleInfoBean implements Serializable {

        private String title;
        /**
         * The body is kept as a markup string and is not parsed here.
         */
        private String articleContent; // HTML
        private String date;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
