package com.platform.usercenter.trace.rumtime;

import java.util.Map;

/**
 * Sends one finished event to the statistics service.
 */
public interface IUploadFactory {
    void upload(Map<String, String> map);
}
