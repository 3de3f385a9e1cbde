/*
 * Holds one library article row, adding type, author, read count and head picture to the id, title
 * and summary inherited from ArticleBaseBean. Because it shares that base with ArticleMyBean, both
 * kinds of row can sit in one list.
 */
package com.zenmerix.mvp.bean.article;

/**
 * One article of the article library.
 */
public class ArticleLibBean extends ArticleBaseBean {

    private String articleType; // "original" shows the original tag
    private String authorInfo;
    private String readCount;
    private String headUrl;

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * The read count is a String and is shown as it was sent, with no number parsing.
     */
    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
