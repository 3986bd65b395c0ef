/*
 * Trace maps for the device management page and related index events, each returned as a new
 * unmodifiable map. Page and module events use log_tag device_management, while myDeviceClick and
 * the three authorize-use-duration dialog events use log_tag index. Views report event_result
 * empty and clicks report page. Parameters are copied in as values, so callers pass the
 * already-formatted strings.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备管理相关埋点
 */
public class VipDeviceManageTrace {
    private VipDeviceManageTrace() {

    }

    @NonNull
    public static Map<String, String> page(@NonNull String isEntranceShow) {
        Map<String, String> trace = new HashMap<>(5);
        trace.put("log_tag", "device_management");
        trace.put("event_id", "page");
        trace.put("type", "view");
        trace.put("event_result", "empty");
        trace.put("is_add_entry", isEntranceShow);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> addLinkInfoClick() {
        Map<String, String> trace = new HashMap<>(4);
        trace.put("log_tag", "device_management");
        trace.put("event_id", "add_linkInfo_click");
        trace.put("type", "click");
        trace.put("event_result", "page");
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> moduleBtn(@NonNull String moduleId, @NonNull String btnName) {
        Map<String, String> trace = new HashMap<>(6);
        trace.put("log_tag", "device_management");
        trace.put("event_id", "module_btn");
        trace.put("type", "click");
        trace.put("event_result", "page");
        trace.put("module_type", moduleId);
        trace.put("sev_btn", btnName);
        return Collections.unmodifiableMap(trace);
    }


    @NonNull
    public static Map<String, String> phoneManagementModule(@NonNull String moduleId) {
        Map<String, String> trace = new HashMap<>(5);
        trace.put("log_tag", "device_management");
        trace.put("event_id", "phone_management_module");
        trace.put("type", "view");
        trace.put("event_result", "empty");
        trace.put("module_type", moduleId);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> myDeviceClick(@NonNull String position) {
        Map<String, String> trace = new HashMap<>(5);
        trace.put("log_tag", "index");
        trace.put("event_id", "my_device_click");
        trace.put("type", "click");
        trace.put("event_result", "page");
        trace.put("text_guide_type", position);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> authorizeUseDurationDialog() {
        Map<String, String> trace = new HashMap<>(4);
        trace.put("log_tag", "index");
        trace.put("event_id", "authorize_use_duration_dialog");
        trace.put("type", "view");
        trace.put("event_result", "empty");
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> authorizeUseDurationDialogBtn(@NonNull String state) {
        Map<String, String> trace = new HashMap<>(5);
        trace.put("log_tag", "index");
        trace.put("event_id", "authorize_use_duration_dialog_btn");
        trace.put("type", "click");
        trace.put("event_result", "page");
        trace.put("btn_status", state);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> authorizeUseDurationDialogQuit() {
        Map<String, String> trace = new HashMap<>(4);
        trace.put("log_tag", "index");
        trace.put("event_id", "authorize_use_duration_dialog_quit");
        trace.put("type", "click");
        trace.put("event_result", "page");
        return Collections.unmodifiableMap(trace);
    }
}
