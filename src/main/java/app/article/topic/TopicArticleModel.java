/*
 * Loads one page of topic articles, typed as MyArticleBean, through the topicArticles endpoint.
 */
package app.article.topic;

import android.content.Context;

import com.zenmerix.mvp.api.IArticleApi;
import com.zenmerix.mvp.bean.article.MyArticleBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class TopicArticleModel extends BaseModel {
    public IArticleApi articleApi = getApi(IArticleApi.class);

    public TopicArticleModel(Context context) {
        super(context);
    }

    // 加载话题文章列表
    public void loadTopicArticles(int page, ApiInterface<MyArticleBean> apiInterface) {
        // Goes through requestApiConsumer rather than requestApi. Any value it returns is not
        // kept, so this request cannot be cancelled from this model.
        requestApiConsumer(articleApi.topicArticles(page), apiInterface);
    }
}
