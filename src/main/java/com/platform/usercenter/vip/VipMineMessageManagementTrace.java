/*
 * Builds message management trace maps tagged vip_mine. Three methods send only log_tag and
 * event_id; the two upload methods also record push switch states. Each method fills a fresh
 * HashMap and wraps it with Collections.unmodifiableMap, and null arguments are kept as null
 * values.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Message management settings trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipMineMessageManagementTrace {

    private VipMineMessageManagementTrace() {
    }

    @NonNull
    public static Map<String, String> clickSystemSetting() {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "click_system_setting");
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Sends event_id message_management_click, spelled as in the map rather than as in the method
     * name.
     */
    @NonNull
    public static Map<String, String> massageManagementClick() {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "message_management_click");
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> promptSystemSetting() {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "prompt_system_setting");
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Reports a whole list at once: the on and off type ids arrive as two strings, so the caller
     * decides how several ids share one string.
     */
    @NonNull
    public static Map<String, String> uploadlistPushswitchStatus(String source, String onTypeId, String offTypeId) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "upload_list_push_switch_status");
        trace.put("source", source);
        trace.put("on_type_id", onTypeId);
        trace.put("off_type_id", offTypeId);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Reports one switch: its type_id and the action taken on it.
     */
    @NonNull
    public static Map<String, String> uploadsinglePushswitchStatus(String typeId, String action) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "upload_single_push_switch_status");
        trace.put("type_id", typeId);
        trace.put("action", action);
        return Collections.unmodifiableMap(trace);
    }
}
