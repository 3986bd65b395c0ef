/*
 * Builds splash page trace maps tagged vip_splash. The view, click and skip events all describe a
 * splash item by track_id, message_id and is_half; launcherBury and securityCard carry other
 * fields. Each method fills a fresh HashMap and returns an unmodifiable view, with null arguments
 * kept as null values.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Splash page trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipSplashPageTrace {

    private VipSplashPageTrace() {
    }

    /**
     * click and page take identical arguments and differ only in event_id, splash_click versus
     * splash_view.
     */
    @NonNull
    public static Map<String, String> click(String trackId, String imageUrl, String messageId, String isHalf) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_splash");
        trace.put("event_id", "splash_click");
        trace.put("track_id", trackId);
        trace.put("image_url", imageUrl);
        trace.put("message_id", messageId);
        trace.put("is_half", isHalf);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Sent under event_id launcher, with the given token as its only field.
     */
    @NonNull
    public static Map<String, String> launcherBury(String token) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_splash");
        trace.put("event_id", "launcher");
        trace.put("token", token);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> page(String trackId, String imageUrl, String messageId, String isHalf) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_splash");
        trace.put("event_id", "splash_view");
        trace.put("track_id", trackId);
        trace.put("image_url", imageUrl);
        trace.put("message_id", messageId);
        trace.put("is_half", isHalf);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Sent as security_card, with type as its only field besides the tags.
     */
    @NonNull
    public static Map<String, String> securityCard(String type) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_splash");
        trace.put("event_id", "security_card");
        trace.put("type", type);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Unlike click and page, skip carries no image_url.
     */
    @NonNull
    public static Map<String, String> skip(String trackId, String messageId, String isHalf) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_splash");
        trace.put("event_id", "splash_skip");
        trace.put("track_id", trackId);
        trace.put("message_id", messageId);
        trace.put("is_half", isHalf);
        return Collections.unmodifiableMap(trace);
    }
}
