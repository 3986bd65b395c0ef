/*
 * Reads VIP feature switches and settings from UcConfigManager, each with a default that applies
 * when the key is not configured, and turns JSON-valued settings into Java objects with Gson.
 * Parsing failures are logged and turned into a null result instead of being thrown, so callers
 * must handle null from the list and generic getters. One list is read from a bundled asset rather
 * than from configuration.
 */
package com.platform.usercenter.vip.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipConfigHelper {
    private static final String TAG = "VipConfigHelper";
    /**
     * Public prefix joined with a page type to build per-page keys, as isCloseTabPreloading does:
     * page type home gives close_preloading_home.
     */
    public static final String CLOSE_TAB_PRELOADING_KEY_PREFIX = "close_preloading_";

    // show city is home
    private static final String SHOW_CITY_KEY = "showCity";

    //导钱离线接口是否走远程还是本地
    public static final String NETWORK_DATA_KEY = "networkData";

    //首页半屏转登录页面
    private static final String SHOW_HALF_KEY = "showHalfPage";
    //desc:设备tab有电子质保卡时，配置地址
    private static final String ELECTRONIC_CARD_URL_KEY = "electronicWarrantyCardUrl";
    private static final String DESKTOP_SHOW_AREA_KEY = "deskTopShowArea";

    // show city is home
    public static boolean isHomeShowCity() {
        return UcConfigManager.getInstance().getValue(SHOW_CITY_KEY, false, Boolean.class);
    }

    // is remote data
    public static boolean isRemoteData() {
        return UcConfigManager.getInstance().getValue(NETWORK_DATA_KEY, false, Boolean.class);
    }

    //close cache for every item
    public static boolean isCloseTabPreloading(String pageType) {
        return UcConfigManager.getInstance().getValue(CLOSE_TAB_PRELOADING_KEY_PREFIX + pageType, false, Boolean.class);
    }


    public static boolean isHomeShowHalfPageLogin() {
        return UcConfigManager.getInstance().getValue(SHOW_HALF_KEY, false, Boolean.class);
    }


    /**
     * getElectronicCardUrl
     *
     * @return url
     */
    public static String getElectronicCardUrl() {
        return UcConfigManager.getInstance().getValue(ELECTRONIC_CARD_URL_KEY, "", String.class);
    }

    /**
     * 执行推送lua的开关，默认值true
     */
    public static boolean isExecutePushLua() {
        // Unlike the other switches here, this one defaults to true, so push Lua runs unless the
        // key is configured as false.
        return UcConfigManager.getInstance().getValue("pushLuaSwitch", true, Boolean.class);
    }

    /**
     * 获取桌面icon显示区域,
     * area 可配置
     *
     * @return 未配置或解析失败时返回null
     */
    public static List<String> getIconConfig() {
        // Every guard must pass before parsing. Otherwise resultList stays null and is returned as
        // null. A malformed JSON value also yields null, after the error is logged.
        ConfigCommonResponse<Map<String, String>> mapConfig = UcConfigManager.getInstance().getMapConfig();
        List<String> resultList = null;
        if (mapConfig.isSuccess()
                && mapConfig.data != null
                && !mapConfig.data.isEmpty()
                && mapConfig.data.containsKey(DESKTOP_SHOW_AREA_KEY)
                && !StringUtil.isEmpty(mapConfig.data.get(DESKTOP_SHOW_AREA_KEY))) {
            String json = mapConfig.data.get(DESKTOP_SHOW_AREA_KEY);
            try {
                resultList = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                McLogUtil.e(e.getMessage());
                return null;
            }
        }
        return resultList;
    }

    /**
     * 泛型
     *
     * @param key   key
     * @param clazz clazz
     * @param <T>   <T>
     * @return <T>
     */
    public static <T> T getTypeValue(String key, Type clazz) {
        // The value is read as a raw string with an empty default, so an absent key returns null
        // before Gson runs. T is chosen by the caller's assignment and is not checked against
        // clazz; a mismatch surfaces as a ClassCastException where the result is used.
        String value = UcConfigManager.getInstance().getValue(key, "", String.class);
        T result = null;
        if (StringUtil.isEmpty(value)) {
            return null;
        } else {
            try {
                result = new Gson().fromJson(value, clazz);
            } catch (Exception e) {
                // A parse failure is only logged; result keeps its initial null.
                McLogUtil.e(TAG, e);
            }
        }
        return result;
    }

    public static List<MineNotificationEntity> loadDefaultNotificationList() {
        String json;
        List<MineNotificationEntity> notificationEntityList = null;
        try {
            // Reads default_pusucategorylist.json from assets; a read or parse error is logged and
            // the method returns null.
            json = FileUtils.readStringFromAssert(McBaseApp.getContext(), "default_pusucategorylist.json");
            notificationEntityList = new Gson().fromJson(json, new TypeToken<List<MineNotificationEntity>>() {
            }.getType());
        } catch (Exception e) {
            McLogUtil.e("loadDefaultNotification--->", e);
        }
        return notificationEntityList;
    }
}
