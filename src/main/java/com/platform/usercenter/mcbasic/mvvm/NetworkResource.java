package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.mctools.thread.BackgroundExecutor;

/**
 * A network-only request: loading, then the reply's body, or the HTTP error. Callers create and
 * observe it on any thread (UpdateDataService does both on a worker): the LiveData work then runs
 * on the main thread, as LiveData requires.
 */
public abstract class NetworkResource<RequestType> {

    private final MediatorLiveData<Resource<RequestType>> result = new MediatorLiveData<Resource<RequestType>>() {
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Resource<RequestType>> observer) {
            BackgroundExecutor.runOnUiThread(() -> super.observe(owner, observer));
        }
    };

    public NetworkResource() {
        BackgroundExecutor.runOnUiThread(this::start);
    }

    private void start() {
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
