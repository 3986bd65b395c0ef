package com.heytap.webpro.preload.api;

/** Told when a page's resource was served from the preloaded files, and when preloading failed. */
public interface IPreloadResStatistic {
    void preloadResHit(String productCode, String url);

    void preloadResFailed(String productCode, String errorMsg);
}
