// Stand-in for the pay SDK's URL builder (not served): the region's pay host from the cached base config, else the
// placeholder host.
package urls;

import android.content.Context;

import com.oplus.pay.opensdk.config.BaseConfigHelper;

public final class UrlBuilder2 {

    public static final String DEFAULT_HOST = "https://pay.example";

    private UrlBuilder2() {
    }

    public static String buildUrl(Context context, String path, String countryCode) {
        String host = BaseConfigHelper.getPayServerHost(context, countryCode);
        if (host == null || host.isEmpty()) {
            host = DEFAULT_HOST;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + path;
    }
}
