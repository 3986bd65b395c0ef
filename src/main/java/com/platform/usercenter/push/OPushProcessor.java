package com.platform.usercenter.push;

import java.util.HashMap;
import java.util.Map;

/**
 * The push messages' processing, as far as the notifications report it: the common fields of a
 * push technical event.
 */
public class OPushProcessor {

    private OPushProcessor() {
    }

    /** A new map with the event's log tag, id and statistics id, for the caller to add to. */
    public static Map<String, String> getTraceMap() {
        Map<String, String> map = new HashMap<>();
        map.put("log_tag", "tech");
        map.put("event_id", "exception");
        map.put("obus_id", String.valueOf(127900));
        return map;
    }
}
