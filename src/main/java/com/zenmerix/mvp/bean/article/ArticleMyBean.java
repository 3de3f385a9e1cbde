package com.zenmerix.mvp.bean.article;

/**
 * One of the doctor's own articles.
 */
public class ArticleMyBean extends ArticleBaseBean {

    private String timeStr;
    private int sendStatus; //0:未发送,1：已发送
    private String origin; // original / library / link
    private String lastOp; // send / add
    /**
     * Screen state only: the row picked in the article dialog.
     */
    private boolean selected;

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getLastOp() {
        return lastOp;
    }

    public void setLastOp(String lastOp) {
        this.lastOp = lastOp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
