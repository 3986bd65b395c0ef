/*
 * Builds the tracking parameter maps for the self-upgrade dialog: one for its page view, one for
 * the update button and one for the cancel button. Each map carries the same five keys and differs
 * only in the event id, result and type values. Callers hand the returned map to a reporter, and
 * each call builds a new map.
 */
package com.platform.usercenter.upgrade;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 自更新弹窗的数据跟踪点
 */
public class SelfUpgradeTrace {

    /**
     * The private constructor keeps this a static-only holder, so no instances can be created.
     */
    private SelfUpgradeTrace() {
    }

    /**
     * 弹窗
     */
    @NonNull
    public static Map<String, String> page() {
        // An initial capacity of 5 is rounded up to 8 by HashMap, which gives a resize threshold
        // of 6, so the five puts below never resize the table.
        Map<String, String> params = new HashMap<>(5);
        params.put("event_id", "page");
        params.put("event_result", "empty");
        params.put("type", "view");
        params.put("page_mode", "native_dialog");
        params.put("log_tag", "self_upgrade");
        // The unmodifiable wrapper means a caller cannot add or change keys in the returned map.
        // Since every call builds its own map, reports never share state.
        return Collections.unmodifiableMap(params);
    }

    /**
     * 更新按钮
     */
    @NonNull
    public static Map<String, String> updateBtn() {
        Map<String, String> params = new HashMap<>(5);
        params.put("event_id", "update_btn");
        params.put("event_result", "page");
        params.put("type", "click");
        params.put("page_mode", "native_dialog");
        params.put("log_tag", "self_upgrade");
        return Collections.unmodifiableMap(params);
    }

    /**
     * 取消按钮
     */
    @NonNull
    public static Map<String, String> cancelBtn() {
        Map<String, String> params = new HashMap<>(5);
        params.put("event_id", "cancel_btn");
        params.put("event_result", "page");
        params.put("type", "click");
        params.put("page_mode", "native_dialog");
        params.put("log_tag", "self_upgrade");
        return Collections.unmodifiableMap(params);
    }
}
