/*
 * Wraps a response code, message and list of HistoryMedical records, all read-only from outside
 * since only getters exist.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class HistoryMedicalModel {


    private String code;
    private List<HistoryMedical> datas;
    private String message;

    public String getCode() {
        return code;
    }

    public List<HistoryMedical> getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }
}
