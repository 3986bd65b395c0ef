/*
 * Builds the access_permission_view event for a native permission dialog as a read-only map of the
 * permission name plus seven constant fields.
 */
package com.platform.usercenter.common.business;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Events of the system permission dialogs.
 */
public class PermissionDialogTrace {

    private PermissionDialogTrace() {
    }

    @NonNull
    public static Map<String, String> accessPermissionView(String permissionName) {
        Map<String, String> trace = new HashMap<>(8);
        trace.put("permission_name", permissionName);
        trace.put("log_tag", "permission_dialog");
        trace.put("event_id", "access_permission_view");
        trace.put("type", "view");
        trace.put("page_mode", "native_dialog");
        trace.put("event_result", "empty");
        trace.put("channel", "dcs_channel,obus");
        trace.put("obus_id", "127900");
        // Callers get a view that rejects changes. A null permissionName is kept as a null value
        // under its key.
        return Collections.unmodifiableMap(trace);
    }
}
