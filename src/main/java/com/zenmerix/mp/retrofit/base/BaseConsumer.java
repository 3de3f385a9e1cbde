package com.zenmerix.mp.retrofit.base;

import android.content.Context;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import utils.ToastUtil;

/**
 * Sends a response entity to onHandleSuccess with its data when isSuccess, and otherwise to
 * onHandleError.
 */
public abstract class BaseConsumer<T> implements Consumer<BaseEntity<T>> {
    public Context context;
    /**
     * Keeps the application context so the consumer holds no Activity (none when context is null,
     * as for models built without one).
     */
    public BaseConsumer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
    @Override
    public void accept(@NonNull BaseEntity<T> entity) throws Exception {
        if (entity.isSuccess()) {
            onHandleSuccess(entity.getData());
        } else {
            onHandleError(entity.getCode(),entity.getMessage(),entity.getData());
        }
    }
    /**
     * Toasts "code,msg", e.g. "2001,busy", or only the code when msg is null; nothing when context is null.
     */
    public void onHandleError(String code, String msg, T data) {
        if (context == null) {
            return;
        }
        if (msg != null) {
            ToastUtil.showCenter(context.getApplicationContext(), code + "," + msg);
        } else {
            ToastUtil.showCenter(context.getApplicationContext(), code);
        }
    }
    public abstract void onHandleSuccess(T result);
}
