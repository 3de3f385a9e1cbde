package com.zenmerix.mp.retrofit.base;

/**
 * Envelope of every server reply: a result code, a message and the payload. Code "1000" means
 * success.
 */
public class BaseEntity<T> {
    public static final String SUCCESS_CODE = "1000";

    public String code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
