/*
 * Unchecked exception that carries a server business error code with its message; RxException
 * passes both to onError.
 */
package com.zenmerix.mp.retrofit.exception;

/**
 * 后台返回数据的业务异常
 */

public class ServerErrorException extends RuntimeException {

    public int errorCode;

    public ServerErrorException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
