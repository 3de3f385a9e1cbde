/*
 * Callbacks for a page of the doctor's own articles, a failed load and a finished deletion.
 */
package com.zenmerix.mvp.function.article.myArticle;

import com.zenmerix.mvp.bean.article.MyArticleBean;

public interface IMyArticleView {

    void successGetMyArticle(MyArticleBean data);

    void errorGetMyArticle();

    void successDeleteArticle();
}
