package com.zenmerix.mvp.function.article.sharePreArticle;

import android.content.Context;

import app.article.share.ArticleShareModel;

import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;

/**
 * Gets the address to share an article at (POST v2/doctor/article/preShare).
 */
public class ShareArticlePrePresenter extends BasePresenter {
    public ArticleShareModel model;
    public IShareArticleView view;

    public ShareArticlePrePresenter(Context context, IShareArticleView view) {
        super(context);
        this.view = view;
        this.model = new ArticleShareModel(context);
    }

    /**
     * isLib is "1" for a library article, "0" for the doctor's own; date is the article's edit
     * date, checked against the server copy when checkConflict is true.
     */
    public void articlePreview(String articleId, String isLib, String date, boolean checkConflict) {
        model.preShare(articleId, isLib, date, checkConflict, new ApiErrorCodeInterface<Object>() {
            @Override
            public void success(Object data) {
                view.successSharePreArticle(data == null ? null : data instanceof String ? (String) data : String.valueOf(data));
            }

            @Override
            public void error(Object data, String code, String message) {
                view.errorSharePreArticle(code, message, data);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        model.destroy();
    }
}
