/*
 * Builds the maps for the launcher dialog's view and click events, both tagged vip_launcher. Each
 * method fills a fresh HashMap and returns it wrapped by Collections.unmodifiableMap, so callers
 * can read it but not change it.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Launcher dialog trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipLauncherTrace {

    private VipLauncherTrace() {
    }

    @NonNull
    public static Map<String, String> PopView() {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_launcher");
        trace.put("event_id", "launcher_pop_view");
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> PopClick(String buttonName) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_launcher");
        trace.put("event_id", "launcher_pop_click");
        // Stored as given; a null buttonName gives a button_name key mapped to null, which HashMap
        // allows.
        trace.put("button_name", buttonName);
        return Collections.unmodifiableMap(trace);
    }
}
