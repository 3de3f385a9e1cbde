package com.zenmerix.mvp.interfaces;

/**
 * Result listener of a model request (BaseModel.requestApi): success with the reply's data,
 * error for a reply whose code is not success, fail when the request itself failed.
 */
public abstract class ApiInterface<T> {

    public abstract void success(T t);

    public void error() {
    }

    public void fail() {
    }
}
