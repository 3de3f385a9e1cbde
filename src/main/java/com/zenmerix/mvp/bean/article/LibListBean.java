/*
 * Holds one page of library rows together with an int count sent beside them. libraries is null
 * until set, so callers must check it before iterating.
 */
package com.zenmerix.mvp.bean.article;

import java.util.List;

/**
 * One page of the article library (or of a library search).
 */
public class LibListBean {

    private int articleLibraryCount;
    private List<ArticleLibBean> libraries;

    public int getArticleLibraryCount() {
        // The count is a primitive int, so it reads 0, never null, when it was not set.
        return articleLibraryCount;
    }

    public void setArticleLibraryCount(int articleLibraryCount) {
        this.articleLibraryCount = articleLibraryCount;
    }

    public List<ArticleLibBean> getLibraries() {
        return libraries;
    }

    public void setLibraries(List<ArticleLibBean> libraries) {
        this.libraries = libraries;
    }
}
