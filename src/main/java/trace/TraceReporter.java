/*
 * Each public method passes a map of string fields to AutoTrace.get().upload. report, upload and
 * reportOtherEvent pass the caller's map on unchanged, while reportFail builds its own map.
 */
package trace;

import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands events to the app's event pipeline (AutoTrace).
 */
public class TraceReporter {

    private TraceReporter() {
    }

    public static void report(Map<String, String> map) {
        AutoTrace.get().upload(map);
    }

    public static void upload(Map<String, String> map) {
        AutoTrace.get().upload(map);
    }

    public static void reportOtherEvent(Map<String, String> map) {
        AutoTrace.get().upload(map);
    }

    /**
     * A failed offline-package resource load.
     */
    public static void reportFail(String url, int pkgId, int type, String error) {
        // Every value is a String, so the numbers are stored as decimal text: for example, a pkgId
        // of 12 is stored as "12".
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("pkg_id", String.valueOf(pkgId));
        map.put("type", String.valueOf(type));
        map.put("error", error);
        AutoTrace.get().upload(map);
    }
}
