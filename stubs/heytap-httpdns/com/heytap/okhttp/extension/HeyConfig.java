// Stands in for the device maker's OkHttp extension SDK (HTTP DNS settings), which no registry
// serves. It only holds the settings the app gives; nothing reads them, as there is no HTTP DNS.
package com.heytap.okhttp.extension;

import com.heytap.common.LogLevel;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.nearx.tangramconfig.api.AreaCode;

public class HeyConfig {

    public final String region;
    public final String appVersion;
    public final ApiEnv env;
    public final LogLevel logLevel;
    public final long productId;
    public final AreaCode areaCode;

    private HeyConfig(Builder builder) {
        region = builder.region;
        appVersion = builder.appVersion;
        env = builder.env;
        logLevel = builder.logLevel;
        productId = builder.productId;
        areaCode = builder.areaCode;
    }

    public static class Builder {
        private String region;
        private String appVersion;
        private ApiEnv env = ApiEnv.RELEASE;
        private LogLevel logLevel = LogLevel.LEVEL_NONE;
        private long productId;
        private AreaCode areaCode;

        public Builder setRegionAndVersion(String region, String appVersion) {
            this.region = region;
            this.appVersion = appVersion;
            return this;
        }

        public Builder setEnv(ApiEnv env) {
            this.env = env;
            return this;
        }

        public Builder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setCloudConfig(long productId, AreaCode areaCode) {
            this.productId = productId;
            this.areaCode = areaCode;
            return this;
        }

        public HeyConfig build() {
            return new HeyConfig(this);
        }
    }
}
