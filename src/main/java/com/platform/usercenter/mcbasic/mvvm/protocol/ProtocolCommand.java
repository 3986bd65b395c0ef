package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * One request flow that BaseNetworkBound starts: handle() runs it, asLiveData() reports it.
 */
public interface ProtocolCommand<ResultType> {

    void handle();

    LiveData<Resource<ResultType>> asLiveData();
}
