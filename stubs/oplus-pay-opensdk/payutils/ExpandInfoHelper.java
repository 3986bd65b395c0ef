// Stand-in for the pay SDK's expand-info helpers (not served): the order's extra fields as JSON or a map, and the
// cache key they are stored under, which the order carries on to the pay page.
package payutils;

import com.google.gson.Gson;
import com.oplus.pay.opensdk.model.PreOrderParameters;

import java.util.HashMap;
import java.util.Map;

public final class ExpandInfoHelper {

    public static final String KEY_CACHE_KEY = "cacheKey";

    private ExpandInfoHelper() {
    }

    public static String toJson(Map<String, String> expandInfo) {
        return expandInfo == null ? "" : new Gson().toJson(expandInfo);
    }

    public static Map<String, String> toMap(Map<String, String> expandInfo) {
        return expandInfo == null ? new HashMap<>() : new HashMap<>(expandInfo);
    }

    public static void apply(String tokenKey, PreOrderParameters parameters) {
        Map<String, String> expandInfo = toMap(parameters.expandInfo);
        expandInfo.put(KEY_CACHE_KEY, tokenKey);
        parameters.expandInfo = expandInfo;
    }
}
