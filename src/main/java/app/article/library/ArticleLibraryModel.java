/*
 * Wraps article search and the hot-category list from IArticleApi. Each method forwards its
 * arguments to the endpoint and passes the resulting call, with the caller's callback, to
 * requestApi.
 */
package app.article.library;

import android.content.Context;

import com.zenmerix.mvp.api.IArticleApi;
import com.zenmerix.mvp.bean.article.LibListBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.List;

public class ArticleLibraryModel extends BaseModel {

    public IArticleApi articleApi = getApi(IArticleApi.class);

    public ArticleLibraryModel(Context context) {
        super(context);
    }

    // 搜索文章
    public void searchArticles(String keywords, int page, ApiInterface<LibListBean> apiInterface) {
        // Keywords and page are forwarded unchanged, with no range or empty check here.
        requestApi(articleApi.searchArticle(keywords, page), apiInterface);
    }

    // 获取热门分类
    public void loadHotCategories(ApiInterface<List<String>> apiInterface) {
        requestApi(articleApi.articleCategoryHotList(), apiInterface);
    }
}
