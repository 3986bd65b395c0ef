/*
 * Fetches the NORMAL_WHITE_LIST string config from the config center and parses it as a JSON array
 * of CloudConfigWhiteEntity. The entries are split into three sets: deep-link package names, JS
 * scan domains and UWS gray domains. Each non-empty set goes to its consumer, MwsJSSecurityChecker
 * or UwsGrayHelper, and the first two are also written to shared preferences. An empty set leaves
 * the earlier values in place. The caller's callback receives the raw data only after a
 * successful, non-empty response has been processed.
 */
package com.platform.usercenter.vip.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.entity.CloudConfigWhiteEntity;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.util.MwsJSSecurityChecker;
import com.platform.usercenter.mws.util.gray.UwsGrayHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * uws 以及安全SDK 白名单管理
 */
public class JsDomainsWhitelistHelper {
    private static final String TAG = "JsDomainsWhitelistHelper";
    public static final String KEY_DEEPLINE_PKG_WHITELIST = "key_deeplink_pkg_whitelist";
    public static final String KEY_CONFIG_JS_DOMAIN_SCAN_WHITELIST = "CONFIG_JS_DOMAIN_SCAN_WHITELIST";

    static void dispatchNormalWhiteResponse(String response) {
        handleNormalWhiteResponse(response);
    }

    private static void handleNormalWhiteResponse(String responseObj) {
        List<CloudConfigWhiteEntity> whites = null;
        try {
            // Malformed JSON is logged and leaves whites null, so nothing is updated.
            whites = new Gson().fromJson(responseObj, new TypeToken<List<CloudConfigWhiteEntity>>() {
            }.getType());
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }

        if (whites == null || whites.isEmpty()) {
            return;
        }

        // Hash sets drop duplicate values that repeat across entries.
        Set<String> deepLinkWhiteList = new HashSet<String>(0);
        Set<String> jsDomainScanWhiteList = new HashSet<String>(0);
        Set<String> uwsGrayDomainList = new HashSet<String>(0);
        splitWholeWhiteList(whites, deepLinkWhiteList, jsDomainScanWhiteList, uwsGrayDomainList);

        save2Sp(deepLinkWhiteList, jsDomainScanWhiteList, uwsGrayDomainList);
    }

    private static void save2Sp(Set<String> deepLinkWhiteList, Set<String> jsDomainScanWhiteList, Set<String> uwsGrayDomainList) {
        // Each list is checked on its own, so an empty category never clears the stored values of
        // the others.
        if (jsDomainScanWhiteList != null && !jsDomainScanWhiteList.isEmpty()) {
            MwsJSSecurityChecker.getInstance().setJsDomainsScanWhitelist(jsDomainScanWhiteList);
            BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_CONFIG_JS_DOMAIN_SCAN_WHITELIST, jsDomainScanWhiteList);
        }

        if (deepLinkWhiteList != null && !deepLinkWhiteList.isEmpty()) {
            MwsJSSecurityChecker.getInstance().setDeepLinkWhitePkgs(deepLinkWhiteList);
            BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_DEEPLINE_PKG_WHITELIST, deepLinkWhiteList);
        }

        if (uwsGrayDomainList != null && !uwsGrayDomainList.isEmpty()) {
            // Gray domains go only to UwsGrayHelper and are not written to preferences here.
            UwsGrayHelper.setGrayWhiteListString(uwsGrayDomainList);
        }
    }

    public static void sendReq(final ConfigCallback<String> cb) {
        UcConfigManager.getInstance().updateStringConfig(ConfigTypeEnum.NORMAL_WHITE_LIST, new ConfigCallback<String>() {
            @Override
            public void onResponse(ConfigCommonResponse<String> response) {
                // Failed or empty responses are dropped without calling cb, so callers get no
                // notice of a failure.
                if (response.isSuccess() && !StringUtil.isEmpty(response.data)) {
                    JsDomainsWhitelistHelper.dispatchNormalWhiteResponse(response.data);

                    if (cb != null) {
                        // The callback runs after parsing and saving have finished on this path,
                        // with a new success wrapper around the same data.
                        cb.onResponse(ConfigCommonResponse.success(response.data));
                    }
                }
            }
        });
    }

    private static void splitWholeWhiteList(List<CloudConfigWhiteEntity> whiteList, Set<String> deepLinkWhiteList, Set<String> jsDomainScanWhiteList, Set<String> uwsGrayDomainList) {
        // One entry can add to all three sets at once. A field that is empty or exactly "0" is
        // skipped, so "0" means no value. For example, an entry whose package is "0", whose scan
        // domain is set and whose gray domain is empty adds only to jsDomainScanWhiteList.
        for (CloudConfigWhiteEntity item : whiteList) {
            String originWhiteItem = item.dplinkWhitePkg;
            String jsWhiteDomain = item.scanDomain;
            String smoothWhiteDomain = item.grayDomain;
            if (!StringUtil.isEmpty(originWhiteItem) && !"0".equals(originWhiteItem)) {
                deepLinkWhiteList.add(originWhiteItem);
            }

            if (!StringUtil.isEmpty(jsWhiteDomain) && !"0".equals(jsWhiteDomain)) {
                jsDomainScanWhiteList.add(jsWhiteDomain);
            }

            if (!StringUtil.isEmpty(smoothWhiteDomain) && !"0".equals(smoothWhiteDomain)) {
                uwsGrayDomainList.add(smoothWhiteDomain);
            }
        }
    }
}
