/*
 * Stand-in for the account centre SDK's entry point (com.platform.sdk.center.sdk.AcCenterAgent), which
 * no registry serves. It keeps the settings and dispatchers the host hands in; there is no account
 * centre service here, so nothing else starts.
 */
package com.platform.sdk.center.sdk;

import android.content.Context;

import com.platform.sdk.center.sdk.imageload.AcIImageLoadDispatcher;
import com.platform.sdk.center.sdk.instant.AcIInstantDispatcher;
import com.platform.sdk.center.sdk.oaps.UCIOapsDispatcher;
import com.platform.sdk.center.sdk.statistics.UCIStatisticsDispatcher;

public final class AcCenterAgent {
    private static volatile AcCenterAgent instance;
    private static volatile boolean preloadResEnable = true;
    private static volatile boolean parallelEnable = true;

    private final Builder builder;

    private AcCenterAgent(Builder builder) {
        this.builder = builder;
    }

    public static AcCenterAgent getInstance() {
        return instance;
    }

    public static void setPreloadResEnable(boolean enable) {
        preloadResEnable = enable;
    }

    public static void setParallelEnable(boolean enable) {
        parallelEnable = enable;
    }

    public static boolean isPreloadResEnable() {
        return preloadResEnable;
    }

    public static boolean isParallelEnable() {
        return parallelEnable;
    }

    public String getAppCode() {
        return builder.appCode;
    }

    public String getProductCode() {
        return builder.productCode;
    }

    public UCIStatisticsDispatcher getStatisticsDispatcher() {
        return builder.statisticsDispatcher;
    }

    public static final class Builder {
        private final Context context;
        private String appCode;
        private String productCode;
        private AcIImageLoadDispatcher imageLoadDispatcher;
        private UCIStatisticsDispatcher statisticsDispatcher;
        private AcIInstantDispatcher instantDispatcher;
        private UCIOapsDispatcher oapsDispatcher;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public Builder setProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder setImageLoadDispatcher(AcIImageLoadDispatcher dispatcher) {
            this.imageLoadDispatcher = dispatcher;
            return this;
        }

        public Builder setStatisticsDispatcher(UCIStatisticsDispatcher dispatcher) {
            this.statisticsDispatcher = dispatcher;
            return this;
        }

        public Builder setInstantDispatcher(AcIInstantDispatcher dispatcher) {
            this.instantDispatcher = dispatcher;
            return this;
        }

        public Builder setOapsDispatcher(UCIOapsDispatcher dispatcher) {
            this.oapsDispatcher = dispatcher;
            return this;
        }

        public AcCenterAgent build() {
            AcCenterAgent agent = new AcCenterAgent(this);
            instance = agent;
            return agent;
        }
    }
}
