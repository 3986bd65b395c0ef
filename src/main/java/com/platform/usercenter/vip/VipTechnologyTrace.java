/*
 * Builds technical monitoring trace maps tagged vip_technology: business monitor events for the
 * home page and tabs, a login_half event and a push_lua event. Each method fills a fresh HashMap
 * and stores its arguments unchanged, so a null becomes a null value, then returns an unmodifiable
 * view.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Technical monitoring trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipTechnologyTrace {

    private VipTechnologyTrace() {
    }

    /**
     * bizMonitorHome and bizMonitorTab take the same api and message fields and differ only in
     * event_id.
     */
    @NonNull
    public static Map<String, String> bizMonitorHome(String api, String message) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_technology");
        trace.put("event_id", "biz_monitor_home");
        trace.put("api", api);
        trace.put("message", message);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> bizMonitorTab(String api, String message) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_technology");
        trace.put("event_id", "biz_monitor_tab");
        trace.put("api", api);
        trace.put("message", message);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * isOneKey arrives as a string, so the caller chooses how a true or false is written.
     */
    @NonNull
    public static Map<String, String> loginHalfBury(String isOneKey) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_technology");
        trace.put("event_id", "login_half");
        trace.put("is_one_key", isOneKey);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * type and result are stored as given under event_id push_lua.
     */
    @NonNull
    public static Map<String, String> pushLuaBury(String type, String result) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_technology");
        trace.put("event_id", "push_lua");
        trace.put("type", type);
        trace.put("result", result);
        return Collections.unmodifiableMap(trace);
    }
}
