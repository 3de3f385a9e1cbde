/*
 * Creates a link article from a title and a web address and hands the reply's data to the view as
 * the new article's id. ApiErrorCodeInterface lets the view receive the server's error code and
 * message.
 */
package com.zenmerix.mvp.function.article.linkArticle;

import android.content.Context;

import com.zenmerix.mvp.api.IArticleApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;

/**
 * Adds an article that is a link to a web page (POST v2/doctor/article/addLinkArticle).
 */
public class LinkArticlePresenter extends BasePresenter {
    public BaseModel model;
    public ILinkArticleView view;

    public LinkArticlePresenter(Context context, ILinkArticleView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
    }

    /**
     * Error codes go to the view, which shows them itself.
     */
    public void addLinkArticle(String title, String link) {
        model.requestApi(model.getApi(IArticleApi.class).addLinkArticle(title, link), new ApiErrorCodeInterface<Object>() {
            @Override
            public void success(Object data) {
                // data can be any value from the reply. A String is passed as it is, any other
                // object goes through String.valueOf, and null stays null.
                view.successAddLinkArticle(data == null ? null : data instanceof String ? (String) data : String.valueOf(data));
            }

            @Override
            public void error(Object data, String code, String message) {
                view.errorAddLinkArticle(code, message);
            }
        }, false, false);
    }
}
