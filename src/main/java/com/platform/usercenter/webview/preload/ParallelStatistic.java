/*
 * Turns the preload library's parallel-interception callbacks into trace events. Both callbacks
 * build a map with the same log tag, event id, business code and business, and differ in
 * method_id. Only the failure event also carries the url.
 */
package com.platform.usercenter.webview.preload;

import android.util.ArrayMap;

import trace.TraceReporter;

import com.heytap.webpro.preload.api.IParallelStatistic;

import java.util.Map;

public class ParallelStatistic implements IParallelStatistic {
    @Override
    public void parallelInterceptSuccess(String id, String url) {
        Map<String, String> event = new ArrayMap<>();
        event.put("log_tag","106");
        // Success and failure share this event id, so method_id is what separates the two
        // outcomes.
        event.put("event_id","10607100001");
        event.put("business_code","vip");
        event.put("method_id","parallel_intercept_success");
        event.put("business","member_preload");
        TraceReporter.report(event);
    }

    @Override
    public void parallelInterceptorFailed(String id, String url) {
        Map<String, String> event = new ArrayMap<>();
        event.put("log_tag","106");
        event.put("event_id","10607100001");
        event.put("business_code","vip");
        event.put("url",url);
        event.put("method_id","parallel_intercept_failed");
        event.put("business","member_preload");
        TraceReporter.report(event);
    }
}
