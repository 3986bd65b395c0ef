/*
 * Combines a stream of local parameters with one remote response stream and exposes the parsed
 * outcome as a Resource LiveData. handle sets loading, takes the remote LiveData from createCall
 * and the local LiveData from fetchLocalParamData, then re-subscribes to the remote stream for
 * each local value. Each response goes through parseResponse, is unwrapped with getData and is
 * merged with the local value by parseCoreResponse into a success or error Resource. Subclasses
 * may save successful data on the disk IO executor through shouldSaveResult and saveCallResult.
 */
package com.platform.usercenter.vip.core.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Objects;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.ProtocolCommand;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.word.WordManager;

public abstract class VipProtocolLocalHandleParse<LocalDataType, ResultType, ParseResultType> implements ProtocolCommand<ParseResultType> {

    private MutableLiveData<Resource<ParseResultType>> result = new MutableLiveData<>();

    private final AppExecutors appExecutors;

    @MainThread
    protected VipProtocolLocalHandleParse() {
        appExecutors = AppExecutors.getInstance();
    }

    @UiThread
    private void postValue(Resource<ParseResultType> newValue) {
        // Skips values equal to the current one; it posts because the disk IO task calls it off
        // the main thread.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.postValue(newValue);
        }
    }

    private ResultType processResponse(CoreResponse<ResultType> response) {
        return response.getData();
    }

    @MainThread
    private void setValue(Resource<ParseResultType> newValue) {
        if (!Objects.equals(result.getValue(), newValue)) {
            // setValue must run on the main thread; equal values are dropped so observers are not
            // notified again.
            result.setValue(newValue);
        }
    }

    @Override
    public LiveData<Resource<ParseResultType>> asLiveData() {
        return result;
    }

    @MainThread
    @NonNull
    protected abstract LiveData<CoreResponse<ResultType>> createCall();

    @WorkerThread
    protected abstract LiveData<LocalDataType> fetchLocalParamData();

    @Override
    public void handle() {
        setValue(Resource.loading(null));

        // Called once per handle, so every local value shares this one remote LiveData.
        final LiveData<CoreResponse<ResultType>> dbSource = createCall();

        LiveData<LocalDataType> localDataTypeLiveData = fetchLocalParamData();
        // each local value replaces the previous subscription to the remote call and combines both into the result
        @SuppressWarnings("unchecked")
        final Observer<CoreResponse<ResultType>>[] remoteObserver = new Observer[1];
        localDataTypeLiveData.observeForever(localDataType -> {
            // Drops the observer bound to the previous local value, so each response is parsed
            // only with the latest one.
            if (remoteObserver[0] != null) {
                dbSource.removeObserver(remoteObserver[0]);
            }
            remoteObserver[0] = response -> {
            if (response.isSuccess()) {
                CoreResponse<ResultType> parseCoreResponse = parseResponse(localDataType, response);
                ResultType processResponse = processResponse(parseCoreResponse);
                ParseResultType parseResultType = parseCoreResponse(localDataType, processResponse);
                // Saving happens only when it is enabled and the data is non-null; success is then
                // posted after saveCallResult returns on the disk IO thread.
                if (shouldSaveResult() && processResponse != null) {
                    appExecutors.diskIO().execute(() -> {
                        saveCallResult(processResponse);
                        postValue(Resource.success(parseResultType));
                    });
                } else {
                    setValue(Resource.success(parseResultType));
                }
            } else {
                // Failed responses are still parsed, so the error Resource can carry a value built
                // from the local data.
                ParseResultType parseResultType = parseCoreResponse(localDataType, processResponse(response));
                if (response.getError() != null) {
                    setValue(Resource.error(response.getError().code, response.getError().message, parseResultType));
                } else {
                    int code = response.getCode();
                    // Without an error object, the code is turned into text through WordManager,
                    // which is also given the response message.
                    String msg = WordManager.getInstance().getString(McBaseApp.getContext(), code, response.getMessage());
                    setValue(Resource.error(response.getCode(), msg, parseResultType));
                }
            }
            };
            // A LiveData that already holds a response delivers it to this new observer at once,
            // so that response is parsed again with the new local value.
            dbSource.observeForever(remoteObserver[0]);
        });
    }

    protected abstract ParseResultType parseCoreResponse(LocalDataType localDataType, ResultType result);

    protected CoreResponse<ResultType> parseResponse(LocalDataType localDataType, CoreResponse<ResultType> response) {
        return response;
    }

    @WorkerThread
    protected void saveCallResult(@NonNull ResultType item) {
    }

    protected boolean shouldSaveResult() {
        return false;
    }
}
