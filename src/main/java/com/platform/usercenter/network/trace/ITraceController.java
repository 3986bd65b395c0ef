package com.platform.usercenter.network.trace;

import java.util.Map;

/**
 * A response type that says how its request may be logged; null means not at all.
 */
public interface ITraceController {
    LogScope logControl();

    /**
     * Whether the traced call is sent as an event; it may add to or change the event's values.
     */
    boolean traceControl(Map<String, String> eventParams);
}
