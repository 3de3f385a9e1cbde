/*
 * Fetches one page of the library in the chosen order and hands the whole LibListBean to the view.
 * It keeps no paging state, so the caller tracks the page number.
 */
package com.zenmerix.mvp.function.article.libArticle;

import android.content.Context;

import com.zenmerix.mvp.api.IArticleApi;
import com.zenmerix.mvp.bean.article.LibListBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * The article library, a page at a time (POST v2/doctor/article/articleLibrary).
 */
public class LibArticlePresenter extends BasePresenter {
    public BaseModel model;
    /**
     * The IArticleApi proxy is built once in the constructor and reused for every page request.
     */
    public IArticleApi api;
    public ILibArticleView view;

    public LibArticlePresenter(Context context, ILibArticleView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
        this.api = model.getApi(IArticleApi.class);
    }

    /**
     * sortType is "hot" or "new"; page starts at 1.
     */
    public void getLibArticle(int page, String sortType) {
        model.requestApi(api.articleLib(page, sortType), new ApiInterface<LibListBean>() {
            @Override
            public void success(LibListBean libListBean) {
                view.successGetLibArticle(libListBean);
            }

            // error and fail both go to errorGetMyArticle, the only failure callback this view
            // offers.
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
}
