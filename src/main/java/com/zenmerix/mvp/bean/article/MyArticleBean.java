/*
 * Holds one page of the doctor's own articles, plus library recommendations and a banner address.
 * The two lists hold different row types that share ArticleBaseBean.
 */
package com.zenmerix.mvp.bean.article;

import java.util.List;

/**
 * One page of the doctor's own articles, with recommended library articles for an empty list.
 */
public class MyArticleBean {

    private int originalArticleCount;
    /**
     * This list is null until set, so a caller must check for null as well as for emptiness before
     * it falls back to recommends.
     */
    private List<ArticleMyBean> articles;
    private List<ArticleLibBean> recommends;
    private String url; // banner image

    public int getOriginalArticleCount() {
        // The count is a primitive int, so it reads 0, never null, when it was not set.
        return originalArticleCount;
    }

    public void setOriginalArticleCount(int originalArticleCount) {
        this.originalArticleCount = originalArticleCount;
    }

    public List<ArticleMyBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleMyBean> articles) {
        this.articles = articles;
    }

    public List<ArticleLibBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<ArticleLibBean> recommends) {
        this.recommends = recommends;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
