package com.heytap.webpro.preload;

import android.text.TextUtils;

import com.heytap.webpro.preload.api.WebProPreloadManager;

import java.io.IOException;

/**
 * Requests pages ahead of their opening, off the main thread, with the preload HTTP engine, so the
 * connections (and any HTTP cache) are warm when the page loads. A failed request is dropped.
 */
public final class PreRequestClient {
    private PreRequestClient() {
    }

    public static void request(String... urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            WebProPreloadManager.execute(() -> {
                try {
                    WebProPreloadManager.getHttpEngine().get(url);
                } catch (IOException | RuntimeException ignored) {
                    // a pre-request that fails leaves the page to load as usual
                }
            });
        }
    }
}
