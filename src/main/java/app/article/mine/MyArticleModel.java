/*
 * Lists articles page by page through myArticle and deletes one by id through deleteArticle,
 * passing each call and the caller's callback to requestApi.
 */
package app.article.mine;

import android.content.Context;

import com.zenmerix.mvp.api.IArticleApi;
import com.zenmerix.mvp.bean.article.MyArticleBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class MyArticleModel extends BaseModel {
    public IArticleApi articleApi = getApi(IArticleApi.class);

    public MyArticleModel(Context context) {
        super(context);
    }

    // 加载我发表的文章列表
    public void loadMyArticles(int page, ApiInterface<MyArticleBean> apiInterface) {
        requestApi(articleApi.myArticle(page), apiInterface);
    }

    // 删除文章
    public void deleteArticle(String id, ApiInterface<Object> apiInterface) {
        // The id is forwarded as given, with no null or empty check before the request.
        requestApi(articleApi.deleteArticle(id), apiInterface);
    }
}
