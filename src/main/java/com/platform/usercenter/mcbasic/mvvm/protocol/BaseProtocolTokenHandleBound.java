/*
 * Runs a cache-backed request that needs a token. handle reads loadFromDb, and its first value
 * decides through shouldFetch whether to keep serving the cache as success or to fetch. A fetch
 * shows the cache as loading and waits for the first token from getSecondaryToken. It then sends
 * createCall with that token. A reply with data is saved on the disk executor, and a fresh
 * loadFromDb is then served as success. Any other reply serves the cache with the error's code and
 * message.
 */
package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * A cached request sent with the account token. The cached value is read first; when
 * shouldFetch says so the request is sent, a successful reply is saved and the cache is read
 * again; a failed one reports the error with the cached value.
 */
public abstract class BaseProtocolTokenHandleBound<ResultType, RequestType>
        extends BaseProtocolHandle<RequestType, ResultType> {

    @Override
    public void handle() {
        // START, not LOADING, marks the time before the cache has answered.
        setValue(Resource.start(null));
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            // The first cache value is used only to decide; the source is added again for the
            // branch that is chosen.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
            }
        });
    }

    private void fetchFromNetwork(LiveData<ResultType> dbSource) {
        result.addSource(dbSource, newData -> setValue(Resource.loading(newData)));
        LiveData<String> token = getSecondaryToken();
        result.addSource(token, userToken -> {
            // Only the first token is used, so a later token starts no second call.
            result.removeSource(token);
            LiveData<CoreResponse<RequestType>> call = createCall(userToken);
            result.addSource(call, response -> {
                result.removeSource(call);
                // Both sources are removed before a branch is taken, so the loading listener on
                // the cache stops before the success or error listener takes over.
                result.removeSource(dbSource);
                if (response != null && response.isSuccess() && response.getData() != null) {
                    RequestType data = response.getData();
                    appExecutors.diskIO().execute(() -> {
                        saveCallResult(data);
                        appExecutors.mainThread().execute(() -> {
                            LiveData<ResultType> reloaded = loadFromDb();
                            result.addSource(reloaded, newData -> setValue(Resource.success(newData)));
                        });
                    });
                } else {
                    // For example, a reply with success false, code 1 and error {code 3003,
                    // message "x"} reports 3003 and "x"; without the error object it reports 1 and
                    // the top-level message.
                    int code = response == null ? -1
                            : response.getError() != null ? response.getError().code : response.getCode();
                    String message = response == null ? null
                            : response.getError() != null ? response.getError().message : response.getMessage();
                    result.addSource(dbSource, newData -> setValue(Resource.error(code, message, newData)));
                }
            });
        });
    }

    @Override
    protected ResultType parse(RequestType data) {
        return null;
    }

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @WorkerThread
    @Override
    protected abstract void saveCallResult(@NonNull RequestType item);

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @NonNull
    protected abstract LiveData<CoreResponse<RequestType>> createCall(String userToken);

    protected abstract LiveData<String> getSecondaryToken();
}
