package com.platform.usercenter.basic.core.mvvm;

/**
 * A server reply whose error carries typed data: success flag, code, message, data, and an error
 * with its own code, message and error data.
 */
public class CoreResponseAndError<T, E> {

    public boolean success;
    public int code;
    public String message;
    public T data;
    public ErrorResp<E> error;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public ErrorResp<E> getError() {
        return error;
    }

    public static class ErrorResp<E> {
        public int code;
        public String message;
        public E errorData;
    }
}
