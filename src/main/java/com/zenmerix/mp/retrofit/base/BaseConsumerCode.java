/*
 * Variant of BaseConsumer whose success path also hands the envelope's message and code to the
 * subclass. Failures still go to the inherited toast handler.
 */
package com.zenmerix.mp.retrofit.base;

import android.content.Context;

import io.reactivex.annotations.NonNull;

public abstract class BaseConsumerCode<T> extends BaseConsumer<T> {

    public BaseConsumerCode(Context context) {
        super(context);
    }

    @Override
    public void accept(@NonNull BaseEntity<T> entity) throws Exception {
        if (entity.isSuccess()) {
            onHandleSuccess(entity.getData(),entity.getMessage(),entity.getCode());
        } else {
            onHandleError(entity.getCode(),entity.getMessage(),entity.getData());
        }
    }




    /**
     * Left empty because accept here never calls the one-argument form.
     */
    @Override
    public void onHandleSuccess(T result) {

    }

    public abstract void onHandleSuccess(T result,String message,String code);
}
