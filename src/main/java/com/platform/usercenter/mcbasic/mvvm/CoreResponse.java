/*
 * Carries the member server's reply envelope as Gson reads it, and builds local replies. success
 * sets only the flag and the data. error clears the flag and sets a code, a message and optional
 * data. When a nested error object is present, ApiResponse and BaseProtocolHandle take its code
 * and message over the top-level ones.
 */
package com.platform.usercenter.mcbasic.mvvm;

import com.google.gson.annotations.SerializedName;

/**
 * The member server's reply envelope: success flag, code, message, data and an optional error.
 */
public class CoreResponse<T> {

    public boolean success;
    public int code;
    public String message;
    public T data;
    @SerializedName("error")
    public ErrorResp error;

    public static <T> CoreResponse<T> success(T data) {
        CoreResponse<T> response = new CoreResponse<>();
        // Code stays 0 and message stays null on a success made here.
        response.success = true;
        response.data = data;
        return response;
    }

    /**
     * Leaves data null.
     */
    public static <T> CoreResponse<T> error(int code, String message) {
        return error(code, message, null);
    }

    public static <T> CoreResponse<T> error(int code, String message, T data) {
        CoreResponse<T> response = new CoreResponse<>();
        response.success = false;
        response.code = code;
        response.message = message;
        response.data = data;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public ErrorResp getError() {
        return error;
    }

    public static class ErrorResp {
        public int code;
        public String message;
    }
}
