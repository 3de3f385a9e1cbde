/*
 * Turns a Throwable from an RxJava error callback into one onError(code, message) call, which
 * subclasses implement. Business errors keep the server's code and message. HTTP errors keep their
 * status code with a fixed network-error text. Everything else gets NETWORK_ERROR_EXCEPTION_CODE.
 */
package com.zenmerix.mp.retrofit.exception;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class RxException<T extends Throwable> implements Consumer<T> {
    /**
     * Callers see this -1 code for an unknown host and also for any exception type that is not
     * matched above.
     */
    public static final int NETWORK_ERROR_EXCEPTION_CODE = -1;

    public abstract void onError(int code, String message);

    @Override
    public void accept(@NonNull T throwable) throws Exception {
        if (throwable instanceof ServerErrorException) {//业务异常
            ServerErrorException serverErrorException = (ServerErrorException) throwable;
            onError(serverErrorException.getErrorCode(), serverErrorException.getMessage());
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int code = httpException.code();
            onError(httpException.code(), "网络错误");

        } else if (throwable instanceof UnknownHostException) {//网络错误
            //网络不可用，可有默认的错误码
            onError(NETWORK_ERROR_EXCEPTION_CODE, "网络错误");
        } else {
            onError(NETWORK_ERROR_EXCEPTION_CODE, throwable.getMessage());
        }
    }
}
