/*
 * Holds the domain and normal white-list string configs in a SparseArray keyed by ConfigTypeEnum
 * ordinal, creating them lazily in checkExist under the manager's lock. An update looks up the
 * slot for a type and either returns its LiveData or passes the callback on. A read returns a
 * success response only for the domain list.
 */
package com.platform.usercenter.configcenter.manager;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.configcenter.im.string.DomainScoreStringConfigIm;
import com.platform.usercenter.configcenter.im.string.NormalWhiteStringConfigIm;

public class ConfigStringManager {
    SparseArray<IConfig<String>> stringConfigSparse = null;
    CloudConfigCtrlWrapper cloudConfigCtrlWrapper;


    /**
     * Returns null for a null type or a type with no slot, so callers must check before observing.
     */
    public LiveData<ConfigCommonResponse<String>> updateStringConfig(ConfigTypeEnum typeEnum) {
        return updateInnerStringConfig(typeEnum, null);
    }

    public void updateStringConfig(ConfigTypeEnum typeEnum, ConfigCallback<String> outerCallback) {
        updateInnerStringConfig(typeEnum, outerCallback);
    }

    public ConfigStringManager(CloudConfigCtrlWrapper cloudConfigCtrlWrapper) {
        this.cloudConfigCtrlWrapper = cloudConfigCtrlWrapper;
        stringConfigSparse = new SparseArray<>(1);
    }

    /**
     * Each call creates any missing slot, domain list first, then the normal list. Returns false
     * only when both lists already existed and the requested slot is empty.
     */
    private boolean checkExist(ConfigTypeEnum typeEnum) {
        IConfig<String> stringConfigIm = null;
        synchronized (this) {
            //检测域名白名单，其次是普通白名单
            if (stringConfigSparse.get(ConfigTypeEnum.DOMAIN_WHITE_LIST.ordinal()) == null) {
                stringConfigIm = new DomainScoreStringConfigIm(cloudConfigCtrlWrapper);
                stringConfigSparse.put(ConfigTypeEnum.DOMAIN_WHITE_LIST.ordinal(), stringConfigIm);
            }
            // When the normal list is created on this call, the method returns true even for a
            // type with no slot, e.g. a first call for a non-list type; the null check in
            // updateInnerStringConfig covers that case.
            if (stringConfigSparse.get(ConfigTypeEnum.NORMAL_WHITE_LIST.ordinal()) == null) {
                stringConfigIm = new NormalWhiteStringConfigIm(cloudConfigCtrlWrapper);
                stringConfigSparse.put(ConfigTypeEnum.NORMAL_WHITE_LIST.ordinal(), stringConfigIm);
            } else if (stringConfigSparse.get(typeEnum.ordinal()) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * callback 为 null 时返回 LiveData，否则通过 callback 回调结果。
     */
    private LiveData<ConfigCommonResponse<String>> updateInnerStringConfig(ConfigTypeEnum typeEnum, ConfigCallback<String> callback) {
        if (typeEnum == null) {
            return null;
        }
        if (checkExist(typeEnum)) {
            IConfig<String> config;
            // The slot is read under the same lock checkExist writes it with, while updateConfig
            // runs outside the lock so one update does not hold up other callers.
            synchronized (this) {
                config = stringConfigSparse.get(typeEnum.ordinal());
            }
            if (config == null) {
                return null;
            }
            // The callback path always ends in the null return below, as does a type with no slot.
            if (callback == null) {
                return config.updateConfig();
            } else {
                config.updateConfig(callback);
            }
        }
        return null;
    }

    public ConfigCommonResponse<String> getStringConfig(ConfigTypeEnum typeEnum) {
        checkExist(typeEnum);
        // Only DOMAIN_WHITE_LIST yields success; any other type, NORMAL_WHITE_LIST included, gets
        // the error response even though checkExist has created its slot.
        if (ConfigTypeEnum.DOMAIN_WHITE_LIST.equals(typeEnum) && stringConfigSparse.get(ConfigTypeEnum.DOMAIN_WHITE_LIST.ordinal()) != null) {
            IConfig<String> stringConfig = stringConfigSparse.get(ConfigTypeEnum.DOMAIN_WHITE_LIST.ordinal());
            return ConfigCommonResponse.success(stringConfig.getConfig());
        }
        return ConfigCommonResponse.error("stringConfigIm is null");
    }


}
