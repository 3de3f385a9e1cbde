/*
 * Callbacks through which the detail presenter reports a loaded article, a failed load and a saved
 * favourite mark.
 */
package com.zenmerix.mvp.function.article.detailArticle;

import com.zenmerix.mvp.bean.article.ArticleDetailBean;

public interface IDetailArticleView {

    void successGetArticleDetail(ArticleDetailBean article);

    void errorGetArticleDetail();

    void successAddToFavourite();
}
