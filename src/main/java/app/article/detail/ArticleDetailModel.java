/*
 * Wraps two IArticleApi endpoints: one fetches an article's detail and one adds the article to
 * favourites. Each method builds the call from its arguments and passes it, with the caller's
 * callback, to the inherited requestApi.
 */
package app.article.detail;

import android.content.Context;

import com.zenmerix.mvp.api.IArticleApi;
import com.zenmerix.mvp.bean.article.ArticleDetailBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class ArticleDetailModel extends BaseModel {
    /**
     * Set right after the BaseModel constructor returns, so getApi runs once for each model
     * instance.
     */
    public IArticleApi articleApi = getApi(IArticleApi.class);

    public ArticleDetailModel(Context context) {
        super(context);
    }

    // 获取文章详情
    public void loadArticleDetail(String articleId, ApiInterface<ArticleDetailBean> apiInterface) {
        // Uses the flag pair false, true; addFavourite below uses the two-argument form instead.
        requestApi(articleApi.articleDetail(articleId)
                , apiInterface
                , false
                , true);
    }

    // 添加收藏
    public void addFavourite(String articleId, String favourite, ApiInterface<Object> apiInterface) {
        requestApi(articleApi.addToFavourite(articleId, favourite), apiInterface);
    }
}
