package com.platform.usercenter.trace.rumtime;

import java.util.Map;

/**
 * Rewrites an event's fields before it is uploaded (adds, changes or removes entries).
 */
public interface ITraceInterceptor {
    Map<String, String> intercept(Map<String, String> rawMap);
}
