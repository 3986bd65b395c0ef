package com.platform.usercenter

import com.platform.usercenter.trace.rumtime.ITraceInterceptor

/**
 * Gives every event an "event_result" field; events that set none get "empty", as the trace
 * definitions write it.
 */
class EventResultInterceptor : ITraceInterceptor {
    override fun intercept(rawMap: Map<String, String>): Map<String, String> {
        if (rawMap.containsKey(EVENT_RESULT)) {
            return rawMap
        }
        val map = rawMap.toMutableMap()
        map[EVENT_RESULT] = EMPTY
        return map
    }

    private companion object {
        const val EVENT_RESULT = "event_result"
        const val EMPTY = "empty"
    }
}
