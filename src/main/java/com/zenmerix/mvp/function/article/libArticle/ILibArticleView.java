/*
 * Callbacks for one loaded page of the article library or a failed load.
 */
package com.zenmerix.mvp.function.article.libArticle;

import com.zenmerix.mvp.bean.article.LibListBean;

public interface ILibArticleView {

    void successGetLibArticle(LibListBean bean);

    void errorGetMyArticle();
}
