/*
 * Fetches the popular search words and paged search results through ArticleLibraryModel and passes
 * each reply to the view unchanged. Both requests override only success, so failures never reach
 * the view. No state is kept between calls, so the caller supplies the keyword and page each time.
 */
package com.zenmerix.mvp.function.article.searchArticle;

import android.content.Context;

import app.article.library.ArticleLibraryModel;

import com.zenmerix.mvp.bean.article.LibListBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.List;

/**
 * Searching the article library and its popular search words.
 */
public class SearchArticlePresenter extends BasePresenter {
    public ArticleLibraryModel model;
    public ISearchArticleView view;

    public SearchArticlePresenter(Context context, ISearchArticleView view) {
        super(context);
        this.view = view;
        this.model = new ArticleLibraryModel(context);
    }

    public void articleHotList() {
        model.loadHotCategories(new ApiInterface<List<String>>() {
            @Override
            public void success(List<String> list) {
                view.successArticleHotList(list);
            }
        });
    }

    /**
     * page starts at 1.
     */
    public void searchArticle(String keyword, int page) {
        // A new keyword should restart at page 1, because the presenter does not reset paging
        // itself.
        model.searchArticles(keyword, page, new ApiInterface<LibListBean>() {
            @Override
            public void success(LibListBean libListBean) {
                view.successSearchArticle(libListBean);
            }
        });
    }
}
