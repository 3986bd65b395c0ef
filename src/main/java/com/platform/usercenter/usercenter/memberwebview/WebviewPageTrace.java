/*
 * Builds the field maps of member web page events. base fills the fields every event shares, and
 * each public factory adds its own fields and returns a read-only map. pageStart takes the
 * caller's event id, while pageLoad and pageLife fix theirs; pageLife adds its lifecycle event
 * before withPage adds the load fields.
 */
package com.platform.usercenter.usercenter.memberwebview;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Events of the member web pages: start, load and life.
 */
public class WebviewPageTrace {

    private WebviewPageTrace() {
    }

    private static Map<String, String> base(String eventId) {
        // A new map on each call, so events never share or alter each other's fields.
        Map<String, String> trace = new HashMap<>(16);
        trace.put("log_tag", "webview_page");
        trace.put("event_id", eventId);
        trace.put("type", "view");
        trace.put("page_mode", "native_webview");
        trace.put("event_result", "empty");
        trace.put("channel", "dcs_channel,obus");
        trace.put("obus_id", "127900");
        return trace;
    }

    @NonNull
    public static Map<String, String> pageStart(String eventId, String pid, String url, String ctaStatus) {
        Map<String, String> trace = base(eventId);
        trace.put("pid", pid);
        trace.put("url", url);
        trace.put("cta_status", ctaStatus);
        // Read-only: anyone adding fields must copy it first, since put on this map throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> pageLoad(String startUrl, String loadSuccessUrl, String ctaStatus, String duration,
                                               String isWhite, String upSpeed, String downSpeed, String netType,
                                               String errorMsg, String errorCode) {
        return withPage(base("page_load"), startUrl, loadSuccessUrl, ctaStatus, duration, isWhite, upSpeed, downSpeed,
                netType, errorMsg, errorCode);
    }

    @NonNull
    public static Map<String, String> pageLife(String event, String startUrl, String loadSuccessUrl, String ctaStatus,
                                               String duration, String isWhite, String upSpeed, String downSpeed,
                                               String netType, String errorMsg, String errorCode) {
        Map<String, String> trace = base("page_life");
        // Put before withPage into the same map; withPage writes no life_event key, so this value
        // stays.
        trace.put("life_event", event);
        return withPage(trace, startUrl, loadSuccessUrl, ctaStatus, duration, isWhite, upSpeed, downSpeed, netType,
                errorMsg, errorCode);
    }

    private static Map<String, String> withPage(Map<String, String> trace, String startUrl, String loadSuccessUrl,
                                                String ctaStatus, String duration, String isWhite, String upSpeed,
                                                String downSpeed, String netType, String errorMsg, String errorCode) {
        trace.put("start_url", startUrl);
        trace.put("load_success_url", loadSuccessUrl);
        // cta_status is set here, so both pageLoad and pageLife carry it; any of these values may
        // be null, which HashMap accepts.
        trace.put("cta_status", ctaStatus);
        trace.put("duration", duration);
        trace.put("is_white", isWhite);
        trace.put("up_speed", upSpeed);
        trace.put("down_speed", downSpeed);
        trace.put("net_type", netType);
        trace.put("error_msg", errorMsg);
        trace.put("error_code", errorCode);
        // Wrapped only after every field is in, because the wrapper rejects later puts.
        return Collections.unmodifiableMap(trace);
    }
}
