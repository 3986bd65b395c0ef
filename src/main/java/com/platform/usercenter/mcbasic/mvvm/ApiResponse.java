package com.platform.usercenter.mcbasic.mvvm;

import java.io.IOException;

import retrofit2.Response;

/**
 * The outcome of one HTTP call: the HTTP code, the parsed body on success, or the error message.
 * A call that failed before any reply (no network) has code -1. A member server envelope
 * (CoreResponse) that says success false is a failure too: its code and message (the nested error's
 * when there is one) are the call's, and its body is kept.
 */
public class ApiResponse<T> {

    public final int code;
    public final T body;
    public final String errorMessage;
    private final boolean successful;

    public ApiResponse(Throwable error) {
        code = -1;
        successful = false;
        body = null;
        errorMessage = error == null ? "" : error.getMessage();
    }

    public ApiResponse(Response<T> response) {
        T responseBody = response.body();
        if (response.isSuccessful() && responseBody instanceof CoreResponse && !((CoreResponse<?>) responseBody).isSuccess()) {
            CoreResponse<?> core = (CoreResponse<?>) responseBody;
            code = core.getError() != null ? core.getError().code : core.getCode();
            errorMessage = core.getError() != null ? core.getError().message : core.getMessage();
            body = responseBody;
            successful = false;
        } else if (response.isSuccessful()) {
            code = response.code();
            body = responseBody;
            errorMessage = null;
            successful = true;
        } else {
            code = response.code();
            successful = false;
            String message = null;
            if (response.errorBody() != null) {
                try {
                    message = response.errorBody().string();
                } catch (IOException ignored) {
                    // the HTTP message is used instead
                }
            }
            if (message == null || message.trim().isEmpty()) {
                message = response.message();
            }
            errorMessage = message;
            body = null;
        }
    }

    public boolean isSuccessful() {
        return successful;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
