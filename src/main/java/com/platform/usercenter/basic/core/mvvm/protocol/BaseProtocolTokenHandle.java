package com.platform.usercenter.basic.core.mvvm.protocol;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandleParse;

/**
 * A request sent with the account token; the reply's data is the result as it is.
 */
public abstract class BaseProtocolTokenHandle<ResultType> extends BaseProtocolTokenHandleParse<ResultType, ResultType> {

    @Override
    protected ResultType parseCoreResponse(ResultType data) {
        return data;
    }

    @NonNull
    @Override
    protected abstract LiveData<CoreResponse<ResultType>> createCall(String userToken);
}
