/*
 * Builds the page_load event of the page_monitor log as a map of fixed shape. It holds six caller
 * values plus six constant fields and is returned read-only.
 */
package com.platform.usercenter.common.business;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Page-performance events.
 */
public class MonitorTrace {

    private MonitorTrace() {
    }

    @NonNull
    public static Map<String, String> pageLoad(String pageId, String dataPrepareTime, String firstContentPaint,
                                               String totalTime, String netType, String operateId) {
        // HashMap rounds 12 up to 16 buckets with a threshold of 12, so the twelve entries fit
        // without a resize.
        Map<String, String> trace = new HashMap<>(12);
        trace.put("page_id", pageId);
        trace.put("data_prepare_time", dataPrepareTime);
        trace.put("first_content_paint", firstContentPaint);
        trace.put("total_time", totalTime);
        trace.put("net_type", netType);
        trace.put("operate_id", operateId);
        trace.put("log_tag", "page_monitor");
        trace.put("event_id", "page_load");
        trace.put("type", "view");
        trace.put("event_result", "empty");
        trace.put("channel", "dcs_channel,obus");
        trace.put("obus_id", "127900");
        // Callers get a view whose put throws UnsupportedOperationException. A null argument is
        // stored as a null value.
        return Collections.unmodifiableMap(trace);
    }
}
