/*
 * Sends an article's share parameters to IArticleApi.preShare and runs that call through
 * requestApi.
 */
package app.article.share;

import android.content.Context;

import com.zenmerix.mvp.api.IArticleApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class ArticleShareModel extends BaseModel {

    public IArticleApi articleApi = getApi(IArticleApi.class);

    public ArticleShareModel(Context context) {
        super(context);
    }

    // 文章分享前传参
    public void preShare(String articleId,
                  String channelCode,
                  String singleMark,
                  boolean canSign,
                  ApiInterface<Object> apiInterface) {
        // All four values reach the endpoint unchanged, and both requestApi flags are false.
        // ArticleDetailModel's detail load passes false, true instead.
        requestApi(articleApi.preShare(articleId
                , channelCode
                , singleMark
                , canSign)
                , apiInterface
                , false
                , false);
    }
}
