/*
 * Extracts the host or the query of a URL string, returning "" when parsing fails.
 */
package com.platform.usercenter.tech.support.visit.util;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class UcVisitUrlUtil {

    private static final String TAG = "UcVisitPkgUtil";

    public static String getHostByUrl(String url) {
        URI uri = null;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            McLogUtil.e(TAG, e);
        }
        if (uri == null) {
            return "";
        }
        if (uri.getUserInfo() != null) {
            return "";
        }
        // This can be null for a URI with no host, such as "mailto:x".
        return uri.getHost();
    }

    public static String getQueryByUrl(String url) {
        try {
            URL target = new URL(url);
            // The query is null when the URL has no "?".
            String query = target.getQuery();
            return query;
        } catch (MalformedURLException e) {
            McLogUtil.e(TAG, e);
        }
        return "";
    }


}
