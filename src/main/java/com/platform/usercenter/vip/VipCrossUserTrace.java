/*
 * Factory methods for the dialog shown on a visit that is not supported, built as view and click
 * traces for the inner and outer entry points. Each call returns a new unmodifiable map sharing
 * log_tag not_supported_visit and page_mode native_dialog. Only innerViewClick takes input,
 * recording the button state.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipCrossUserTrace {

    private VipCrossUserTrace() {

    }

    @NonNull
    public static Map<String, String> innerView() {
        // View events report event_result empty because no navigation follows.
        Map<String, String> trace = new HashMap<>(6);
        trace.put("method_id", "inner_view");
        trace.put("log_tag", "not_supported_visit");
        trace.put("event_id", "app_start_dialog");
        trace.put("type", "view");
        trace.put("page_mode", "native_dialog");
        trace.put("event_result", "empty");
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> innerViewClick(@NonNull String appState) {
        Map<String, String> trace = new HashMap<>(7);
        trace.put("method_id", "inner_view_click");
        trace.put("log_tag", "not_supported_visit");
        trace.put("event_id", "app_start_dialog_btn");
        trace.put("type", "click");
        trace.put("page_mode", "native_dialog");
        trace.put("event_result", "page");
        trace.put("btn_status", appState);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> outerView() {
        Map<String, String> trace = new HashMap<>(6);
        trace.put("method_id", "outer_view");
        trace.put("log_tag", "not_supported_visit");
        trace.put("event_id", "third_start_dialog");
        trace.put("type", "view");
        trace.put("page_mode", "native_dialog");
        trace.put("event_result", "empty");
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> outerViewClick() {
        // The outer click records jump_out, unlike the inner click's page, telling the two paths
        // apart in reports.
        Map<String, String> trace = new HashMap<>(6);
        trace.put("method_id", "outer_view_click");
        trace.put("log_tag", "not_supported_visit");
        trace.put("event_id", "third_start_dialog_btn");
        trace.put("type", "click");
        trace.put("page_mode", "native_dialog");
        trace.put("event_result", "jump_out");
        return Collections.unmodifiableMap(trace);
    }
}
