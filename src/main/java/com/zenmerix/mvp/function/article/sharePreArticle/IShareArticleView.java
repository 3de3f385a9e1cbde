package com.zenmerix.mvp.function.article.sharePreArticle;

public interface IShareArticleView {

    void successSharePreArticle(String shareUrl);

    /**
     * data is the reply's data (for a conflict, the server's copy of the article).
     */
    void errorSharePreArticle(String code, String msg, Object data);
}
