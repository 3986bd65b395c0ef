package scheme;

import android.text.TextUtils;

/**
 * The app's own link schemes as an H5 page may load them: "oppostore://" (the app's scheme) and
 * "storeapp://" (the store's, which DeepLinkInterpreter opens through the router). The web page
 * hands such links to the deep-link interpreter instead of loading them.
 */
public final class SchemeUrlUtil {
    private static final String APP_SCHEME = "oppostore://";
    private static final String STORE_SCHEME = "storeapp://";

    private SchemeUrlUtil() {
    }

    public static boolean isAppScheme(String url) {
        return !TextUtils.isEmpty(url) && url.regionMatches(true, 0, APP_SCHEME, 0, APP_SCHEME.length());
    }

    public static boolean isStoreScheme(String url) {
        return !TextUtils.isEmpty(url) && url.regionMatches(true, 0, STORE_SCHEME, 0, STORE_SCHEME.length());
    }

    /** The link under the store's scheme, the form the deep-link interpreter opens. */
    public static String toDeepLinkUrl(String url) {
        if (isAppScheme(url)) {
            return STORE_SCHEME + url.substring(APP_SCHEME.length());
        }
        return url;
    }
}
