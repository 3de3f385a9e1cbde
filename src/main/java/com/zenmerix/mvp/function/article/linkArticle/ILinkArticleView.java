package com.zenmerix.mvp.function.article.linkArticle;

public interface ILinkArticleView {

    /**
     * item is the id of the new article.
     */
    void successAddLinkArticle(String item);

    void errorAddLinkArticle(String errorCode, String msg);
}
