package com.platform.usercenter.webview.preload;

import android.util.ArrayMap;

import com.heytap.webpro.preload.api.IPreloadResStatistic;

import java.util.Map;

import trace.TraceReporter;

/** Reports preloaded-resource hits and failures, in the form of ParallelStatistic's events. */
public class PreloadResStatistic implements IPreloadResStatistic {

    @Override
    public void preloadResHit(String productCode, String url) {
        Map<String, String> event = new ArrayMap<>();
        event.put("log_tag", "106");
        event.put("event_id", "10607100001");
        event.put("business_code", productCode);
        event.put("url", url);
        event.put("method_id", "preload_res_hit");
        event.put("business", "member_preload");
        TraceReporter.report(event);
    }

    @Override
    public void preloadResFailed(String productCode, String errorMsg) {
        Map<String, String> event = new ArrayMap<>();
        event.put("log_tag", "106");
        event.put("event_id", "10607100001");
        event.put("business_code", productCode);
        event.put("error_msg", errorMsg);
        event.put("method_id", "preload_res_failed");
        event.put("business", "member_preload");
        TraceReporter.report(event);
    }
}
