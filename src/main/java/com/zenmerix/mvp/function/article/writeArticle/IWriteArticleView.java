package com.zenmerix.mvp.function.article.writeArticle;

import com.zenmerix.mvp.bean.article.ArticleSyncBean;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;

/**
 * Writing an article: uploading its pictures, the periodic draft sync and finishing it.
 */
public interface IWriteArticleView {

    void successUploadPhoto(UploadPhotoBean uploadPhotoBean);

    void errorUploadPhoto();

    void successSyncArticle(ArticleSyncBean articleSyncBean);

    /**
     * articleId is the id of the saved article.
     */
    void successFinishArticle(String articleId);

    /**
     * data is the reply's data (for a conflict, the server's copy of the article).
     */
    void errorFinishArticle(String errorCode, String errorMsg, Object data);
}
