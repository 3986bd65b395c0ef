package com.heytap.webpro.utils;

import android.net.Uri;

/** A page address read for its parts; a null address reads as an empty one. */
public final class WebProUrlWrapper {
    private final Uri uri;

    private WebProUrlWrapper(Uri uri) {
        this.uri = uri;
    }

    public static WebProUrlWrapper parse(String url) {
        return new WebProUrlWrapper(Uri.parse(url == null ? "" : url));
    }

    public String getHost() {
        return uri.getHost();
    }

    public String getQueryParameter(String key) {
        return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
    }
}
