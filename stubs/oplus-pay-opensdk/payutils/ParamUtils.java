// Stand-in for the pay SDK's parameter helpers (not served): the caller's parameters by name, and the base config
// the pay server sent last (cached by BaseConfigHelper).
package payutils;

import android.content.Context;

import com.oplus.pay.opensdk.config.BaseConfigHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class ParamUtils {

    private ParamUtils() {
    }

    /** The named parameter; "" when absent. */
    public static String getParam(Map<String, String> inputParameters, String key) {
        String value = inputParameters == null ? null : inputParameters.get(key);
        return value == null ? "" : value;
    }

    /** A "true" parameter. */
    public static boolean hasFlag(Map<String, String> inputParameters, String key) {
        return Boolean.parseBoolean(getParam(inputParameters, key));
    }

    /** The named entry of the cached base config; "" when there is none. */
    public static String getConfig(Context context, String key) {
        String baseConfig = BaseConfigHelper.loadBaseConfig(context);
        if (baseConfig.isEmpty()) {
            return "";
        }
        try {
            return new JSONObject(baseConfig).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /** A country is served when the cached base config names a pay server for its region. */
    public static boolean isCountryAllowed(Context context, String countryCode) {
        return !BaseConfigHelper.getPayServerHost(context, countryCode).isEmpty();
    }
}
