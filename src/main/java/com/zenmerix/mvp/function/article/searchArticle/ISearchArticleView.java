package com.zenmerix.mvp.function.article.searchArticle;

import com.zenmerix.mvp.bean.article.LibListBean;

import java.util.List;

/**
 * Callbacks for a page of search results and for the popular search words. Neither has a failure
 * counterpart.
 */
public interface ISearchArticleView {

    void successSearchArticle(LibListBean data);

    /**
     * The popular search words.
     */
    void successArticleHotList(List<String> data);
}
