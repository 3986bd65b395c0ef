/*
 * Turns the preload framework's two callbacks into trace events: a hit carries the resource URL, a
 * failure the error message, and both pass through one builder that adds the fixed tag, event id
 * and business before TraceReporter sends the map.
 */
package com.platform.usercenter.webview.preload;

import android.util.ArrayMap;

import com.heytap.webpro.preload.api.IPreloadResStatistic;

import java.util.Map;

import trace.TraceReporter;

/** Reports preloaded-resource hits and failures, in the form of ParallelStatistic's events. */
public class PreloadResStatistic implements IPreloadResStatistic {

    @Override
    public void preloadResHit(String productCode, String url) {
        report(productCode, "url", url, "preload_res_hit");
    }

    @Override
    public void preloadResFailed(String productCode, String errorMsg) {
        report(productCode, "error_msg", errorMsg, "preload_res_failed");
    }

    /**
     * log_tag, event_id and business are the same for both events, so they are told apart by
     * method_id and by the detail key ("url" or "error_msg").
     */
    private static void report(String productCode, String detailKey, String detail, String methodId) {
        Map<String, String> event = new ArrayMap<>();
        event.put("log_tag", "106");
        event.put("event_id", "10607100001");
        event.put("business_code", productCode);
        event.put(detailKey, detail);
        event.put("method_id", methodId);
        event.put("business", "member_preload");
        TraceReporter.report(event);
    }
}
