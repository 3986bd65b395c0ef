/*
 * Builds main page trace maps tagged vip_main for red dots and tab clicks. Each method fills a
 * fresh HashMap and returns an unmodifiable view of it. Arguments go in unchanged, so a null
 * argument becomes a key with a null value, and key order follows hashing, not insertion.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Main page tabs trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipMainPageTrace {

    private VipMainPageTrace() {
    }

    @NonNull
    public static Map<String, String> redPoint(String redDotId, String pageToken, String isShow, String value, String from, String id) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_main");
        trace.put("event_id", "red_point");
        trace.put("red_dot_id", redDotId);
        trace.put("page_token", pageToken);
        trace.put("is_show", isShow);
        trace.put("value", value);
        trace.put("from", from);
        trace.put("id", id);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> tabClick(String tabId, String isRedDot) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_main");
        trace.put("event_id", "tab_click");
        trace.put("tab_id", tabId);
        trace.put("is_red_dot", isRedDot);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Sent under event_id tab_red_point_view, with tab_id as its only field.
     */
    @NonNull
    public static Map<String, String> tabRedPointPage(String tabId) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_main");
        trace.put("event_id", "tab_red_point_view");
        trace.put("tab_id", tabId);
        return Collections.unmodifiableMap(trace);
    }
}
