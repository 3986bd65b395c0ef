package com.heytap.webpro.common;

/** The outcome of a step a JS API call waits for: success, its data and a message. */
public class CommonResponse<T> {
    public final boolean success;
    public final T data;
    public final String message;

    public CommonResponse(boolean success, T data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static <T> CommonResponse<T> successCreate(T data) {
        return new CommonResponse<>(true, data, "success");
    }

    public static <T> CommonResponse<T> fail() {
        return fail("");
    }

    public static <T> CommonResponse<T> fail(String message) {
        return new CommonResponse<>(false, null, message);
    }
}
