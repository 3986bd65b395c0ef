/*
 * Builds the trace map reported when the boot-guide enhancement page is shown, returning a fresh
 * read-only map of fixed power_on_guide entries on each call.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipBootRegTrace {

    private VipBootRegTrace() {

    }

    /**
     * 进入增值页面
     */
    @NonNull
    public static Map<String, String> enhanceMorePage() {
        // Seven fixed keys, so the capacity matches the entry count; callers cannot modify the
        // returned map.
        Map<String, String> trace = new HashMap<>(7);
        trace.put("log_tag", "power_on_guide");
        trace.put("event_id", "enhance_more_page");
        trace.put("type", "view");
        trace.put("page_mode", "native_dialog");
        trace.put("event_result", "empty");
        trace.put("channel", "dcs_channel,obus");
        trace.put("obus_id", "127900");
        return Collections.unmodifiableMap(trace);
    }

}
