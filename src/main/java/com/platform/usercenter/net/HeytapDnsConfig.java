/*
 * Builds the HTTP DNS configuration builder for the network module. It always uses the CN region
 * with the app's version name and a fixed cloud-config product id. One flag picks the test or
 * release API environment and verbose or no logging. getHeyConfig only delegates to the inland
 * builder.
 */
package com.platform.usercenter.net;

import com.heytap.common.LogLevel;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.nearx.tangramconfig.api.AreaCode;
import com.heytap.okhttp.extension.HeyConfig;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;

public class HeytapDnsConfig {
    private static final long PRODUCT_ID = 62088L;

    /**
     * 构建国内HeyConfig
     *
     * @param isTest true 测试环境,false线上环境
     */
    private static HeyConfig.Builder createInlandHeyConfig(boolean isTest) {
        return new HeyConfig.Builder()
                .setRegionAndVersion("CN", McApkInfoHelper.getVersionName(McBaseApp.getContext()))
                .setEnv(isTest ? ApiEnv.TEST : ApiEnv.RELEASE)
                .setLogLevel(isTest ? LogLevel.LEVEL_VERBOSE : LogLevel.LEVEL_NONE)
                .setCloudConfig(PRODUCT_ID, AreaCode.CN);
    }

    /**
     * 创建 HeyConfig
     */
    public static HeyConfig.Builder getHeyConfig(boolean isTest) {
        return createInlandHeyConfig(isTest);
    }
}
