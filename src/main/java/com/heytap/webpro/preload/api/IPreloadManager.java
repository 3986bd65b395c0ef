package com.heytap.webpro.preload.api;

import android.content.Context;
import android.webkit.WebResourceResponse;

/**
 * Fetches what web pages will ask for ahead of them: page resources (IPreloadResManager) and the
 * data requests a page makes as soon as it opens (IParallelManager, sent in parallel with the page).
 */
public interface IPreloadManager {

    /** A page started loading: the parallel managers send the requests configured for it. */
    void onPageStart(String pageUrl);

    /** The answer fetched ahead for a page's request, or null to let the web view load it. */
    WebResourceResponse interceptRequest(String url);

    interface IPreloadResManager {
        void init(Context context);

        void refreshPreloadRes();

        WebResourceResponse getResource(String url);
    }

    interface IParallelManager {
        void init(Context context);

        void refreshParallelConfig();

        void onPageStart(String pageUrl);

        WebResourceResponse getResponse(String url);
    }
}
