package com.heytap.store.apm;

import android.app.Application;

import com.heytap.store.apm.config.ApmConfig;

/**
 * The store's network and page monitoring. Traces are reported (DataReportUtil) only once it was
 * started with the user's agreement.
 */
public class ApmClient {

    public static boolean logEnable = false;

    private static ApmConfig config;
    private static Application application;

    public static void init(Application app, ApmConfig apmConfig) {
        application = app;
        config = apmConfig;
        logEnable = apmConfig != null && apmConfig.isLogEnable();
    }

    public static boolean reportEnable() {
        return config != null && config.isCtaPassed();
    }

    public static boolean pageTrackerEnable() {
        return config != null && config.isPageTrackerEnable();
    }

    public static Application getApplication() {
        return application;
    }
}
