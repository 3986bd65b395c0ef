package com.platform.usercenter.configcenter.core;

import androidx.lifecycle.LiveData;

/**
 * One kind of cloud config: its cached value and a refresh from the server.
 */
public interface IConfig<T> {

    LiveData<ConfigCommonResponse<T>> updateConfig();

    T getConfig();

    void updateConfig(ConfigCallback<T> callback);
}
