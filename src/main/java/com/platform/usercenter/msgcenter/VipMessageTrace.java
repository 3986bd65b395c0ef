/*
 * Builds the field maps of the message centre's trace events. Each public method passes a fixed
 * event id and alternating key and value strings to event. event adds the shared log_tag and
 * event_id fields, copies the pairs and returns the map read-only. The class keeps no state and
 * cannot be instantiated.
 */
package com.platform.usercenter.msgcenter;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Message centre trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipMessageTrace {

    private VipMessageTrace() {
    }

    /**
     * keyValues alternate key and value, and the loop stops once fewer than two remain, so an odd
     * trailing key is dropped: ("a", "1", "b") puts only a=1. Null values become empty strings,
     * and a key that repeats overwrites its earlier value.
     */
    private static Map<String, String> event(String eventId, String... keyValues) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "msg_center");
        trace.put("event_id", eventId);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            trace.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        // Callers get a read-only view, so a put on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> msgPage() {
        // This event carries only the two fixed fields.
        return event("msg_center_page");
    }

    @NonNull
    public static Map<String, String> msgDetail(String title, String serviceAccountCode, String serviceAccountName, String trackId) {
        // Any of these four values passed as null is sent as an empty string.
        return event("msg_detail_expose", "title", title, "service_account_code", serviceAccountCode, "service_account_name", serviceAccountName, "track_id", trackId);
    }

    @NonNull
    public static Map<String, String> serviceMsgList(String serviceAccountCode, String serviceAccountName) {
        // This event carries only the account's code and name, with no message fields.
        return event("service_msg_list_page", "service_account_code", serviceAccountCode, "service_account_name", serviceAccountName);
    }

    @NonNull
    public static Map<String, String> serviceMsgDetail(String title, String serviceAccountCode, String serviceAccountName, String trackId) {
        return event("service_msg_detail_expose", "title", title, "service_account_code", serviceAccountCode, "service_account_name", serviceAccountName, "track_id", trackId);
    }

    @NonNull
    public static Map<String, String> serviceMsgDetailBtn(String title, String serviceAccountCode, String serviceAccountName, String trackId) {
        return event("service_msg_detail_click", "title", title, "service_account_code", serviceAccountCode, "service_account_name", serviceAccountName, "track_id", trackId);
    }

    @NonNull
    public static Map<String, String> serviceMsgDetailDelete(String title, String serviceAccountCode, String serviceAccountName, String trackId) {
        return event("service_msg_detail_delete", "title", title, "service_account_code", serviceAccountCode, "service_account_name", serviceAccountName, "track_id", trackId);
    }

    @NonNull
    public static Map<String, String> serviceAllDeleteBtn(String serviceAccountCode, String serviceAccountName) {
        // This event marks the delete-all button itself; the dialog's confirm is a separate event
        // below.
        return event("service_msg_delete_all_click", "service_account_code", serviceAccountCode, "service_account_name", serviceAccountName);
    }

    @NonNull
    public static Map<String, String> serviceDeleteDialogBtn(String serviceAccountCode, String serviceAccountName, String trackIds) {
        // trackIds is sent as one string under track_ids, exactly as the caller formatted it.
        return event("service_msg_delete_dialog_confirm", "service_account_code", serviceAccountCode, "service_account_name", serviceAccountName, "track_ids", trackIds);
    }
}
