package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;

/**
 * How each dose field of the prescription form is filled: "input" (typed), "disable" (read-only)
 * or any other value for a read-only field with a server picker.
 */
public class UsageSetting implements Serializable {

    private String totalNumType;
    private String dailyNumType;
    private String gramNumType;
    private String timesType;
    private String courseNumType;

    public String getTotalNumType() {
        return totalNumType;
    }

    public String getDailyNumType() {
        return dailyNumType;
    }

    public String getGramNumType() {
        return gramNumType;
    }

    public String getTimesType() {
        return timesType;
    }

    public String getCourseNumType() {
        return courseNumType;
    }
}
