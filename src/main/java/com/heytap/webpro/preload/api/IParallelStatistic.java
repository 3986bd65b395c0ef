package com.heytap.webpro.preload.api;

/** Told whether a page's parallel (pre-)request was taken over by the preload or failed. */
public interface IParallelStatistic {
    void parallelInterceptSuccess(String id, String url);

    void parallelInterceptorFailed(String id, String url);
}
