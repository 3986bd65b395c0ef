/*
 * Reads the "grayEnv" remote config entry and decides whether this device falls inside a gray
 * scope. The entry is JSON with comma-separated suffixes under imeiEnds and a scope under
 * inGrayScope. getGrayEnvScope returns that scope when the open id from the common ext provider
 * ends with any suffix. Otherwise it returns the static field's current value, which it resets to
 * "" for an empty config, missing keys or bad JSON, and which starts out null.
 */
package com.platform.usercenter.net;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

public class NetConfigHelper {
    private static final String TAG = "NetConfigHelper";
    private static final String GRAY_ENV_KEY = "grayEnv";
    private static final String BURY_NETWORK_KEY = "buryNetworkError";
    private static final String IMEI_ENDS = "imeiEnds";
    private static final String IN_GRAY_SCOPE = "inGrayScope";
    private static String GRAY_ENV_VALUE;


    /**
     * 是否包含 imei
     */
    private static boolean containImei(String[] imeiEnds, String imei) {
        // Empty suffixes are skipped, because every string ends with "". For example, suffixes
        // ["12", "", "34"] and id "9934" match through "34".
        if (imeiEnds == null || imeiEnds.length == 0 || StringUtil.isEmpty(imei)) {
            return false;
        }
        for (int i = 0; i < imeiEnds.length; i++) {
            if (!StringUtil.isEmpty(imeiEnds[i]) && imei.endsWith(imeiEnds[i])) {
                return true;
            }
        }
        return false;
    }

    public static String getGrayEnvScope() {
        // A missing key yields the default "", which takes the empty branch.
        String config = UcConfigManager.getInstance().getValue(GRAY_ENV_KEY, "", String.class);

        if (StringUtil.isEmpty(config)) {
            GRAY_ENV_VALUE = "";
            return GRAY_ENV_VALUE;
        }

        try {
            JSONObject jsonObject = new JSONObject(config);

            String imeiEnds = jsonObject.optString("imeiEnds");
            String inGrayScopeValue = jsonObject.optString("inGrayScope");
            if (!StringUtil.isEmpty(imeiEnds) && !StringUtil.isEmpty(inGrayScopeValue)) {
                // split keeps spaces, so " 12" is compared literally, leading space included.
                // Empty middle items are left for containImei to skip.
                String[] imeiEndArr = imeiEnds.split(",");
                String openId = getOpenId();
                if (containImei(imeiEndArr, openId)) {
                    return inGrayScopeValue;
                }
            } else {
                GRAY_ENV_VALUE = "";
                return GRAY_ENV_VALUE;
            }

        } catch (JSONException e) {
            McLogUtil.e(e);
            GRAY_ENV_VALUE = "";
        }
        // Reached when no suffix matches or after a JSON error. The returned value is whatever the
        // static field last held, which is null if it was never assigned.
        McLogUtil.d(TAG, "GrayEnvScope value = " + GRAY_ENV_VALUE);
        return GRAY_ENV_VALUE;
    }


        /**
         * 获取OpenId
         */
        private static String getOpenId () {
            ICommonExtProvider commonExtProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
            return commonExtProvider != null ? commonExtProvider.getOpenId() : "";
        }

    }
