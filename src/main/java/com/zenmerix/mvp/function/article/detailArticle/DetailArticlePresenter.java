/*
 * Wraps ArticleDetailModel so a detail screen can load one article and mark or unmark it, passing
 * each result straight to the view. destroy releases the model after the base teardown.
 */
package com.zenmerix.mvp.function.article.detailArticle;

import android.content.Context;

import app.article.detail.ArticleDetailModel;

import com.zenmerix.mvp.bean.article.ArticleDetailBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * Loads one article and marks or unmarks it as a favourite.
 */
public class DetailArticlePresenter extends BasePresenter {
    public ArticleDetailModel model;
    public IDetailArticleView view;

    public DetailArticlePresenter(Context context, IDetailArticleView view) {
        super(context);
        this.view = view;
        this.model = new ArticleDetailModel(context);
    }

    public void getArticleDetail(String articleId) {
        model.loadArticleDetail(articleId, new ApiInterface<ArticleDetailBean>() {
            @Override
            public void success(ArticleDetailBean articleDetailBean) {
                view.successGetArticleDetail(articleDetailBean);
            }

            // error and fail both go to errorGetArticleDetail, so the screen has a single failure
            // state for loading.
            @Override
            public void error() {
                view.errorGetArticleDetail();
            }

            @Override
            public void fail() {
                view.errorGetArticleDetail();
            }
        });
    }

    /**
     * favourite is "1" to mark, "0" to unmark.
     */
    public void addToFavourite(String articleId, String favourite) {
        // Only success is overridden, so the view is never told when marking fails. The screen's
        // favourite state should change only when successAddToFavourite arrives.
        model.addFavourite(articleId, favourite, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                view.successAddToFavourite();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        model.destroy();
    }
}
