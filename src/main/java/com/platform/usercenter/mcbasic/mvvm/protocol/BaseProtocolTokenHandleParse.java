package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * A request sent with the account token, whose reply is turned into another type by
 * parseCoreResponse. The token comes from getSecondaryToken(); the call starts once it arrives.
 */
public abstract class BaseProtocolTokenHandleParse<RequestType, ParseResultType>
        extends BaseProtocolHandle<RequestType, ParseResultType> {

    @Override
    public void handle() {
        setValue(Resource.loading(null));
        LiveData<String> token = getSecondaryToken();
        result.addSource(token, userToken -> {
            result.removeSource(token);
            observeCall(createCall(userToken));
        });
    }

    @Override
    protected ParseResultType parse(RequestType data) {
        return parseCoreResponse(data);
    }

    protected abstract ParseResultType parseCoreResponse(RequestType data);

    @NonNull
    protected abstract LiveData<CoreResponse<RequestType>> createCall(String userToken);

    protected abstract LiveData<String> getSecondaryToken();
}
