package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * A network-only request: loading, then the reply's body, or the HTTP error.
 */
public abstract class NetworkResource<RequestType> {

    private final MediatorLiveData<Resource<RequestType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkResource() {
        result.setValue(Resource.loading(null));
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            if (response != null && response.isSuccessful()) {
                result.setValue(Resource.success(response.getBody()));
            } else {
                result.setValue(Resource.error(response == null ? -1 : response.getCode(),
                        response == null ? null : response.getErrorMessage(), null));
            }
        });
    }

    public LiveData<Resource<RequestType>> asLiveData() {
        return result;
    }

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
