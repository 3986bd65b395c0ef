/*
 * Turns one HTTP call into LiveData of the server's CoreResponse. The constructor calls createCall
 * and observes it forever. Each ApiResponse is passed on as its body when it has one, or else as a
 * CoreResponse.error built from its HTTP code and message. asLiveData hands out the result.
 */
package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Unwraps an HTTP call's ApiResponse into the server's CoreResponse. A reply with no body (HTTP
 * error or no network) becomes CoreResponse.error with the HTTP code and message.
 */
public abstract class BaseApiResponse<ResultType> {

    private final MutableLiveData<CoreResponse<ResultType>> resultSource = new MutableLiveData<>();

    @MainThread
    protected BaseApiResponse() {
        final LiveData<ApiResponse<CoreResponse<ResultType>>> call = createCall();
        call.observeForever(response -> {
            CoreResponse<ResultType> body = response == null ? null : response.getBody();
            if (body != null) {
                setValue(body);
            } else if (response != null) {
                // For example, a 500 reply whose error body reads "busy" becomes
                // CoreResponse.error(500, "busy").
                setValue(CoreResponse.error(response.getCode(), response.getErrorMessage()));
            } else {
                setValue(CoreResponse.error(-1, null));
            }
        });
    }

    @MainThread
    private void setValue(CoreResponse<ResultType> newValue) {
        // Skips a value equal to the current one; CoreResponse has no equals of its own, so only
        // the same instance counts as equal.
        if (!Objects.equals(resultSource.getValue(), newValue)) {
            resultSource.setValue(newValue);
        }
    }

    @MainThread
    @NonNull
    protected abstract LiveData<ApiResponse<CoreResponse<ResultType>>> createCall();

    public LiveData<CoreResponse<ResultType>> asLiveData() {
        return resultSource;
    }
}
