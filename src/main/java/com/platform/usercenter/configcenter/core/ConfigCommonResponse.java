/*
 * Carries one config result: success with its data, or failure with a message.
 */
package com.platform.usercenter.configcenter.core;

/**
 * A config result: the value on success, the reason on failure.
 */
public class ConfigCommonResponse<T> {

    public boolean success;
    public T data;
    public String message;

    /**
     * success() leaves message null and error() leaves data null, so check isSuccess before
     * reading either.
     */
    public static <T> ConfigCommonResponse<T> success(T data) {
        ConfigCommonResponse<T> response = new ConfigCommonResponse<>();
        response.success = true;
        response.data = data;
        return response;
    }

    public static <T> ConfigCommonResponse<T> error(String message) {
        ConfigCommonResponse<T> response = new ConfigCommonResponse<>();
        response.success = false;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }
}
