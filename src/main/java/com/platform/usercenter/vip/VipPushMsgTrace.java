/*
 * Builds push message trace maps tagged vip_push for a page visit and a read message. Each is a
 * fresh HashMap, wrapped unmodifiable, with the arguments stored unchanged.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Push messages trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipPushMsgTrace {

    private VipPushMsgTrace() {
    }

    /**
     * source, page_class and page_title are stored as given; a null one is kept as a null value.
     */
    @NonNull
    public static Map<String, String> pageVisit(String source, String pageClass, String pageTitle) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_push");
        trace.put("event_id", "page_visit");
        trace.put("source", source);
        trace.put("page_class", pageClass);
        trace.put("page_title", pageTitle);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Sent as user_read_msg with the message's global_id as its only field.
     */
    @NonNull
    public static Map<String, String> userReadMsg(String globalId) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_push");
        trace.put("event_id", "user_read_msg");
        trace.put("global_id", globalId);
        return Collections.unmodifiableMap(trace);
    }
}
