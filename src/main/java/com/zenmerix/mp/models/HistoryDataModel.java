/*
 * Wraps a response of a code, a message and a list of HistoryBean entries. The setter keeps the
 * passed list by reference, so later edits to that list show through getDatas.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class HistoryDataModel {
    private String code;
    private List<HistoryBean> datas;
    private String message;

    public String getCode() {
        return code;
    }

    public List<HistoryBean> getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDatas(List<HistoryBean> histories) {
        this.datas = histories;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
