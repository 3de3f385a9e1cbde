package com.zenmerix.mvp.bean.article;

/**
 * Reply to an auto-save of an article draft. When needRefresh is set, title and content hold the
 * server copy that replaces the editor's text.
 */
public class ArticleSyncBean {

    private String articleId;
    private long serverCacheTime;
    private boolean needRefresh;
    private String title;
    private String content;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public long getServerCacheTime() {
        return serverCacheTime;
    }

    public void setServerCacheTime(long serverCacheTime) {
        this.serverCacheTime = serverCacheTime;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
