package com.zenmerix.mvp.bean.consultation;

/**
 * One subject (question) of a consultation form page. field names the subject and decides its
 * concrete type.
 */
public class BaseFormContentBean {

    private String field;

    public String getField() {
        return field;
    }
}
