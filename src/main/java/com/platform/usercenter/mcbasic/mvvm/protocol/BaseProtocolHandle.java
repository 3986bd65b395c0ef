/*
 * Base for the protocol commands: it keeps the result MediatorLiveData that asLiveData hands out,
 * and turns one CoreResponse into a Resource. Subclasses pass their call's LiveData to
 * observeCall; the first reply detaches that source and goes to handleResponse. A successful reply
 * is parsed into a success, after saveCallResult has run on the disk executor when
 * shouldSaveResult returns true and the data is not null. A failed reply keeps its parsed data
 * with the error's code and message.
 */
package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Objects;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * What the protocol handles share: the result LiveData and turning one CoreResponse into a
 * Resource. A successful reply is saved first when shouldSaveResult() says so; a failed one gives
 * the error's code and message (the structured error's when there is one).
 */
abstract class BaseProtocolHandle<RequestType, ResultType> implements ProtocolCommand<ResultType> {

    protected final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    protected final AppExecutors appExecutors = AppExecutors.getInstance();

    /**
     * Skips values equal to the current one under Resource.equals, so observers are not woken by
     * repeats.
     */
    protected void setValue(Resource<ResultType> newValue) {
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    @Override
    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    /**
     * Observes the call once and reports its reply.
     */
    protected void observeCall(LiveData<CoreResponse<RequestType>> call) {
        if (call == null) {
            setValue(Resource.error(-1, "no call", null));
            return;
        }
        result.addSource(call, response -> {
            // The source is removed first, so only the first reply is handled and later emissions
            // of the same call are ignored.
            result.removeSource(call);
            handleResponse(response);
        });
    }

    protected void handleResponse(CoreResponse<RequestType> response) {
        if (response != null && response.isSuccess()) {
            RequestType data = response.getData();
            if (shouldSaveResult() && data != null) {
                appExecutors.diskIO().execute(() -> {
                    saveCallResult(data);
                    // The success is set only after the save has finished, and back on the main
                    // thread, where setValue must run.
                    appExecutors.mainThread().execute(() -> setValue(Resource.success(parse(data))));
                });
            } else {
                setValue(Resource.success(parse(data)));
            }
        } else if (response == null) {
            setValue(Resource.error(-1, "empty response", null));
        } else if (response.getError() != null) {
            // The nested error's code and message take priority over the top-level ones; data is
            // still parsed, so parse must accept null.
            setValue(Resource.error(response.getError().code, response.getError().message, parse(response.getData())));
        } else {
            setValue(Resource.error(response.getCode(), response.getMessage(), parse(response.getData())));
        }
    }

    protected abstract ResultType parse(RequestType data);

    @WorkerThread
    protected void saveCallResult(@NonNull RequestType item) {
    }

    protected boolean shouldSaveResult() {
        return false;
    }
}
