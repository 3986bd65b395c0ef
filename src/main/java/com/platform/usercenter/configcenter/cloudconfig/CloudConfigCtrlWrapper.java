/*
 * Builds and holds one TangramConfigCtrl for the cloud config. It sets the product id,
 * environment, build info, app name, log level, area code, a default config class, identity
 * providers and a network check. The constructor stores the network callback and then builds the
 * controller. The builder's network lambda and isNetworkAvailable both read that callback field.
 * initCloudConfig is synchronized and builds only while cloudConfigCtrl is null, so later calls
 * keep the first controller. Outside release, config files are written to a test directory under
 * the app's files dir.
 */
package com.platform.usercenter.configcenter.cloudconfig;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.heytap.common.LogLevel;
import com.heytap.nearx.tangramconfig.Env;
import com.heytap.nearx.tangramconfig.TangramConfigCtrl;
import com.heytap.nearx.tangramconfig.api.AreaCode;
import com.heytap.nearx.tangramconfig.api.IIdProvider;
import com.heytap.nearx.tangramconfig.device.ApkBuildInfo;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.api.CloudConfigKeyValueService;
import com.platform.usercenter.configcenter.core.IConfigNetworkCallback;
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

public class CloudConfigCtrlWrapper {
    private static final String TAG = "CloudConfigCtrlWrapper";
    /**
     * Public and assigned only once, by initCloudConfig; it stays null until that call finishes.
     */
    public TangramConfigCtrl cloudConfigCtrl;
    /**
     * Read when called, not copied, so replacing it changes later network checks.
     */
    public IConfigNetworkCallback configNetworkCallback;

    public CloudConfigCtrlWrapper(IConfigNetworkCallback configNetworkCallback) {
        this.configNetworkCallback = configNetworkCallback;
        final Context context = McBaseApp.getContext();
        initCloudConfig(context);
    }

    /**
     * Looks up the provider by its ARouter path. It returns its name only when the provider is
     * non-null and the name is non-empty; otherwise, or on any Throwable, it logs and returns an
     * empty string.
     */
    private String getAppName() {
        try {
            ICommonExtProvider provider = (ICommonExtProvider) ARouter.getInstance()
                    .build("/CommonBusiness/CommonExtProvider").navigation();
            if (provider != null && !StringUtil.isEmpty(provider.getAppName())) {
                return provider.getAppName();
            }
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
        return "";
    }

    public static AreaCode getAreaCode() {
        return AreaCode.CN;
    }

    /**
     * Copies each customMap entry with a non-null key and value under a "C_" prefix, so
     * "channel"→"x" becomes "C_channel"→"x". Null entries are skipped.
     */
    private ApkBuildInfo getBuildInfo(Context context) {
        Map<String, String> map = new ArrayMap<>();
        if (UcConfigManager.getInstance().initParam != null && UcConfigManager.getInstance().initParam.customMap != null) {
            for (Map.Entry<String, String> entry : UcConfigManager.getInstance().initParam.customMap.entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    map.put("C_" + entry.getKey(), entry.getValue());
                }
            }
        }
        // Written after the custom entries, so a custom key "exp" is overwritten with "0".
        map.put("C_exp", "0");
        return new ApkBuildInfo("", McApkInfoHelper.getCommitHash(context),
                McDeviceInfoUtil.getCurRegion(), 0, map);
    }

    /**
     * Environment codes 1, 2 and 4 map to TEST; every other code, such as 0 or 3, maps to RELEASE.
     */
    private Env getEnv() {
        int env = EnvConstantManager.getInstance().ENV();
        if (env == 1 || env == 2 || env == 4) {
            return Env.TEST;
        }
        return Env.RELEASE;
    }

    private boolean isEnableRandomTimeRequest() {
        return true;
    }

    /**
     * Runs once in the constructor; the null check makes repeated calls leave the existing
     * controller in place.
     */
    public synchronized void initCloudConfig(Context context) {
        if (cloudConfigCtrl == null) {
            TangramConfigCtrl.Builder builder = new TangramConfigCtrl.Builder()
                    .productId("mdp_291")
                    .apiEnv(getEnv())
                    .setBuildInfo(getBuildInfo(context))
                    .setAppName(getAppName())
                    .logLevel(EnvConstantManager.getInstance().DEBUG() ? LogLevel.LEVEL_VERBOSE
                            : LogLevel.LEVEL_ERROR)
                    .areaCode(getAreaCode())
                    .defaultConfigs(CloudConfigKeyValueService.class)
                    // 是否所有类型的配置都启动随机时间请求
                    .enableRandomTimeRequest(isEnableRandomTimeRequest())
                    .setProvider(new IIdProvider() {
                        @Nullable
                        @Override
                        public String getGuid() {
                            return OpenidAccess.getGuid(context);
                        }

                        @Nullable
                        @Override
                        public String getOuid() {
                            return OpenidAccess.getOuid(context);
                        }

                        @Nullable
                        @Override
                        public String getDuid() {
                            return OpenidAccess.getDuid(context);
                        }

                        @Nullable
                        @Override
                        public String getImei() {
                            // The IMEI is always reported as an empty string, while the three
                            // other ids come from OpenidAccess using the context captured here.
                            return "";
                        }
                    })
                    .networkCallback(() -> {
                        // Without a callback this reports no network, unlike isNetworkAvailable
                        // below, which reports true in that case.
                        if (configNetworkCallback != null) {
                            return configNetworkCallback.isNetworkAvailable();
                        } else {
                            return false;
                        }
                    });
            // Only non-release builds redirect config storage; release builds keep the library's
            // default directory.
            if (getEnv() != Env.RELEASE) {
                //不是线上环境的，使用测试目录
                // 拉取配置的时候，将配置文件全部生成到这个目录
                String localTestPath;
                if (getEnv() == Env.TEST) {
                    localTestPath = context.getFilesDir() + File.separator + "testCloud";
                } else {
                    localTestPath = context.getFilesDir() + File.separator + "devCloud";
                }
                File file = new File(localTestPath);
                // The directory is created only when absent, before its path is handed to the
                // builder.
                if (!file.exists()) {
                    McLogUtil.i("UcConfigCenter", "test dir is not exits");
                    file.mkdir();
                }
                McLogUtil.e("UcConfigCenter", "test Path is : " + localTestPath);

                builder.configDir(localTestPath);
            }
            cloudConfigCtrl = builder.build(context);

            // Called right after each build, so every controller this class creates has interval
            // time disabled.
            cloudConfigCtrl.disableIntervalTime(true);
        }
    }

    /**
     * Returns true when no callback was supplied; otherwise it delegates to the callback.
     */
    public boolean isNetworkAvailable() {
        if (configNetworkCallback == null) {
            return true;
        } else {
            return configNetworkCallback.isNetworkAvailable();
        }
    }


}
