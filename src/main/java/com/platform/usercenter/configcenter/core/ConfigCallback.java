package com.platform.usercenter.configcenter.core;

/**
 * Receives a config result.
 */
public interface ConfigCallback<T> {
    void onResponse(ConfigCommonResponse<T> response);
}
