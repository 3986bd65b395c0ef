/*
 * Holds one eagerly created PreloadParallelManager for the credit business. It is configured with
 * the preload base URL, a statistics sink and a CreditParamsProvider. The provider's location
 * lambda reads the volatile creditLocationCallback field each time it runs, so setLocationCallback
 * can be called after construction and later reads see the new callback. init, refreshPreload and
 * setPreloadEnable only forward to the manager.
 */
package com.platform.usercenter.credits.preload;

import android.content.Context;

import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.parallel.PreloadParallelManager;

/**
 * preload manager
 */
public class CreditPreloadManager {

    private final PreloadParallelManager mParallelManager;
    /**
     * volatile so a callback set on one thread is visible to the lambda when the preload framework
     * runs it on another.
     */
    private volatile ICreditLocationCallback creditLocationCallback;

    private CreditPreloadManager() {
        // The base URL is resolved once, when the singleton is built. A later change of credit
        // environment does not reach this manager.
        mParallelManager = new PreloadParallelManager.Builder()
                .setBusinessCode("credit")
                .setBaseUrl(PreloadURLProvider.getPreloadHttpsUrl())
                .setParallelStatistic(new ParallelStatistic())
                .setParamsProvider(new CreditParamsProvider(() -> {
                    // Returns null until a callback is set; CreditParamsProvider then reports
                    // empty coordinates.
                    if (creditLocationCallback == null) {
                        return null;
                    }
                    return creditLocationCallback.getCreditLocation();
                }))
                .build();
    }

    private static final CreditPreloadManager sInstance = new CreditPreloadManager();

    public static CreditPreloadManager getInstance() {
        return sInstance;
    }

    public IPreloadManager.IParallelManager getParallelManager() {
        return mParallelManager;
    }

    public void init(Context context) {
        mParallelManager.init(context);
    }

    public void refreshPreload() {
        mParallelManager.refreshParallelConfig();
    }

    public void setLocationCallback(ICreditLocationCallback callback) {
        this.creditLocationCallback = callback;
    }

    public void setPreloadEnable(boolean enable) {
        this.mParallelManager.setEnable(enable);
    }
}
