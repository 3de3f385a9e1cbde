package com.zenmerix.mvp.bean.article;

import java.io.Serializable;

/**
 * Fields shared by the rows of the article lists (own articles and library articles), so both can
 * sit in one list.
 */
public class ArticleBaseBean implements Serializable {

    private String articleId;
    private String title;
    private String summary;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
