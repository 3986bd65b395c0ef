package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * A request that needs no account token: loading, then the reply's data or its error.
 */
public abstract class BaseProtocolNoTokenHandle<ResultType> extends BaseProtocolHandle<ResultType, ResultType> {

    @Override
    public void handle() {
        setValue(Resource.loading(null));
        observeCall(createCall());
    }

    @Override
    protected ResultType parse(ResultType data) {
        return data;
    }

    @MainThread
    @NonNull
    protected abstract LiveData<CoreResponse<ResultType>> createCall();
}
