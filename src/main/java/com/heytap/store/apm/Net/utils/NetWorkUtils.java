package com.heytap.store.apm.Net.utils;

import java.util.Map;

public class NetWorkUtils {

    /** Time (ms) from [start] to [end] in [events]; 0 when either was not seen. */
    public static long getEventCostTime(Map<String, Long> events, String start, String end) {
        if (events == null) {
            return 0L;
        }
        Long startTime = events.get(start);
        Long endTime = events.get(end);
        if (startTime == null || endTime == null) {
            return 0L;
        }
        return Math.max(0L, endTime - startTime);
    }
}
