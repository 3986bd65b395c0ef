package com.platform.usercenter.mws.util.gray;

import android.net.Uri;
import android.text.TextUtils;

import com.platform.usercenter.mws.MwsAgent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Gray (staged) H5 pages: a page whose host is on the cloud gray-domain list is opened with the
 * app's gray scope (MwsAgent's gray config value) as the "grayEnv" query parameter.
 */
public class UwsGrayHelper {
    static final String KEY_GRAY_ENV = "grayEnv";

    private static volatile Set<String> sGrayDomains = Collections.emptySet();

    public static void setGrayWhiteListString(Set<String> grayDomains) {
        sGrayDomains = grayDomains == null ? Collections.emptySet() : new HashSet<>(grayDomains);
    }

    /** The url to load: the gray form when a scope is set and the host is on the list, else the url itself. */
    public static String getGrayUrl(String url) {
        String scope = MwsAgent.getGrayConfigValue();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(scope)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || uri.getQueryParameter(KEY_GRAY_ENV) != null || !isGrayHost(host)) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter(KEY_GRAY_ENV, scope).build().toString();
    }

    private static boolean isGrayHost(String host) {
        String lowerHost = host.toLowerCase(Locale.ROOT);
        for (String domain : sGrayDomains) {
            if (domain == null || domain.isEmpty()) {
                continue;
            }
            String lowerDomain = domain.toLowerCase(Locale.ROOT);
            if (lowerHost.equals(lowerDomain) || lowerHost.endsWith("." + lowerDomain)) {
                return true;
            }
        }
        return false;
    }
}
