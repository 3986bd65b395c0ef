package com.platform.usercenter.router.interfaces;

import android.content.Context;

/**
 * Opens the link kinds the router hands to the host app: web pages, market (OAPS) links and
 * instant apps.
 */
public interface IRouterService {

    void openWebView(Context context, String url);

    default void openOaps(Context context, String url) {
    }

    void openInstant(Context context, String url, String scene);
}
