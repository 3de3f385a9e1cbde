package com.zenmerix.mvp.interfaces;

/**
 * ApiInterface that also gets the reply's code, message and data when the code is not success.
 * Without an override this falls back to error().
 */
public abstract class ApiErrorCodeInterface<T> extends ApiInterface<T> {

    public void error(T data, String code, String message) {
        error();
    }
}
