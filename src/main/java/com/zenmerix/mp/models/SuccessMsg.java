/*
 * Success result of submitting a prescription: a title plus an ordered list of message lines.
 */
package com.zenmerix.mp.models;

import java.util.ArrayList;

/**
 * 提交处方的成功实体
 *
 */

public class SuccessMsg {

    /**
     * title : 处方单已加入待发货列表
     * content : ["等先退款","退款完成后将会自动发货"]
     */

    private String title;
    private ArrayList<String> content;

    public ArrayList<String> getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
