package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings page trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipSettingPageTrace {

    private VipSettingPageTrace() {
    }

    @NonNull
    public static Map<String, String> revokeCta(String ctaStatus) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_setting");
        trace.put("event_id", "revoke_cta");
        trace.put("cta_status", ctaStatus);
        return Collections.unmodifiableMap(trace);
    }
}
