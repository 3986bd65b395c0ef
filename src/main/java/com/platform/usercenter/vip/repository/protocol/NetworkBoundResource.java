/*
 * Merges a database LiveData and a network call into one LiveData of Resource states. fetchData
 * runs from the constructor and can be called again; the first database value decides, through
 * shouldFetch, whether to call the network, and if not, database values are emitted as success. A
 * successful response is saved on the diskIO executor and emitted as success. A failed one
 * re-attaches the database source and emits its values as errors.
 */
package com.platform.usercenter.vip.repository.protocol;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.Objects;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    private final AppExecutors appExecutors;

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * Database source left attached for ongoing updates, remembered so that a later fetchData can
     * detach it first.
     */
    private LiveData<ResultType> resultSource;

    /**
     * Because fetchData runs here, loadFromDb and shouldFetch are called before any subclass
     * constructor body has run.
     */
    @MainThread
    public NetworkBoundResource() {
        appExecutors = AppExecutors.getInstance();
        fetchData();
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        // Cached data stays visible while the request runs: with cached X the stream goes
        // start(null), loading(X), then success or error.
        result.addSource(dbSource, newData -> setValue(Resource.loading(newData)));
        appExecutors.diskIO().execute(() -> {
            LiveData<ApiResponse<RequestType>> apiResponse = createCall();
            // Handling is posted back to the main thread because MediatorLiveData.addSource and
            // removeSource must run there.
            appExecutors.mainThread().execute(() -> {
                handleApiResponse(apiResponse, dbSource);
            });
        });
    }

    private void handleApiResponse(final LiveData<ApiResponse<RequestType>> apiResponse, final LiveData<ResultType> dbSource) {
        result.addSource(apiResponse, response -> {
            // Both sources are dropped on the first response, so only that response is handled.
            result.removeSource(apiResponse);
            result.removeSource(dbSource);
            if (response.isSuccessful()) {
                appExecutors.diskIO().execute(() -> {
                    // The value saveCallResult returns, not a new database read, becomes the
                    // success payload.
                    ResultType savedResult = saveCallResult(processResponse(response));
                    appExecutors.mainThread().execute(() -> setValue(Resource.success(savedResult)));
                });
            } else {
                onFetchFailed();
                // On failure, every later database value is emitted as an error carrying this
                // response's code and message.
                resultSource = dbSource;
                result.addSource(resultSource, newData -> setValue(Resource.error(response.getCode(), response.getErrorMessage(), newData)));
            }
        });
    }

    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        // Equal states are skipped so observers are not notified twice.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }


    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    /**
     * 1.设置默认值.
     * 2.从数据中加载数据,并组装为resultSource.
     * 3.判断数据对比网络是否需要更新,
     *  if 需要更新 从网络拉取
     *  else 将DB数据和网络数据绑定,页面加载过程中直接设置为resultSource.
     */
    public void fetchData() {
        result.setValue(Resource.start(null));
        if (resultSource != null) {
            result.removeSource(resultSource);
        }
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            // Removed after its first value, so shouldFetch is decided once per fetchData call.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                resultSource = dbSource;
                result.addSource(resultSource, newData -> setValue(Resource.success(newData)));
            }
        });
    }

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    /**
     * This method is called when fetching fails. The implementation may want to add some logging so
     * that the developer can monitor and fix the problem.
     */
    protected void onFetchFailed() {
    }

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    @WorkerThread
    protected abstract ResultType saveCallResult(@NonNull RequestType item);

    @WorkerThread
    protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.getBody();
    }

    @MainThread
    @NonNull
    protected abstract LiveData<ResultType> loadFromDb();
}
