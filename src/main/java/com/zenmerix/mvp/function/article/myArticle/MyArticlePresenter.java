/*
 * Delegates paged loading and deletion to MyArticleModel and forwards each result to the view.
 * destroy tears down the base presenter first and then the model.
 */
package com.zenmerix.mvp.function.article.myArticle;

import android.content.Context;

import app.article.mine.MyArticleModel;

import com.zenmerix.mvp.bean.article.MyArticleBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * The doctor's own articles, a page at a time, and deleting one.
 */
public class MyArticlePresenter extends BasePresenter {
    public MyArticleModel model;
    public IMyArticleView view;

    public MyArticlePresenter(Context context, IMyArticleView view) {
        super(context);
        this.view = view;
        this.model = new MyArticleModel(context);
    }

    /**
     * page starts at 1.
     */
    public void getMyArticle(int page) {
        model.loadMyArticles(page, new ApiInterface<MyArticleBean>() {
            @Override
            public void success(MyArticleBean myArticleBean) {
                view.successGetMyArticle(myArticleBean);
            }

            // error and fail both go to errorGetMyArticle, so the list screen has one failure path
            // for loading.
            @Override
            public void error() {
                view.errorGetMyArticle();
            }

            @Override
            public void fail() {
                view.errorGetMyArticle();
            }
        });
    }

    public void deleteArticle(String articleId) {
        // Only success is overridden, so nothing reaches the view when a delete fails. Remove the
        // article from the list only after successDeleteArticle.
        model.deleteArticle(articleId, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                view.successDeleteArticle();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        model.destroy();
    }
}
