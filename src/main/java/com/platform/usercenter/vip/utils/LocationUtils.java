/*
 * Reads the city the user selected from shared preferences and turns it into a LocationInfoEntity,
 * or into a JSON string of it. The stored value is a JSON object of strings, and
 * getLocationInfoEntity picks one of three layouts by which keys are filled. getSelectCityInfo
 * only reserializes that result. Nothing is cached: each call rereads and reparses the preference.
 */
package com.platform.usercenter.vip.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.support.location.LocationInfoEntity;
import com.platform.usercenter.vip.net.params.ExtraParam;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * LocationUtils
 */
public final class LocationUtils {
    /**
     * Private constructor, since only static members are used.
     */
    private LocationUtils() {

    }

    /**
     * 获取用户选择的城市信息
     *
     * @return 当前选择的城市
     */
    public static LocationInfoEntity getLocationInfoEntity() {
        LocationInfoEntity infoEntity = null;
        // A missing key falls back to the empty default, so the method returns null instead of
        // parsing.
        String queryJson = (String) BsSpHelper.getSpValue(McBaseApp.getContext(),
                "key_select_city_info", "", String.class);
        if (StringUtil.isEmptyOrNull(queryJson)) {
            return infoEntity;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type, so Gson can
        // build a typed map.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> jsnMap = gson.fromJson(queryJson, type);
        String cityInfoXor = jsnMap.get("cityInfoXor");
        String cityInfo = jsnMap.get("cityInfo");
        // Layouts are checked in order: cityInfoXor, which is passed through VipXorUtil.xor before
        // parsing, then plain cityInfo JSON, then the separate fields of the older layout. The
        // first non-empty one wins, so a cityInfo value is ignored whenever cityInfoXor is
        // present.
        if (!StringUtil.isEmptyOrNull(cityInfoXor)) {
            // 新方式
            infoEntity = LocationInfoEntity.parseFromJson(VipXorUtil.xor(cityInfoXor));
        } else if (!StringUtil.isEmptyOrNull(cityInfo)) {
            infoEntity = LocationInfoEntity.parseFromJson(cityInfo);
        } else {
            // 旧方式
            infoEntity = getLocationInfoEntityForOldVersion(jsnMap);
        }
        return infoEntity;
    }

    /**
     * 从旧版的字段存储中获取cityInfoEntity
     */
    private static LocationInfoEntity getLocationInfoEntityForOldVersion(Map<String, String> jsnMap) {
        // Rebuilds the entity from the older layout. City and district are top-level map values,
        // while adCode, cityCode, latitude and longitude come from the nested extraParam JSON
        // string decoded into ExtraParam.
        LocationInfoEntity infoEntity = new LocationInfoEntity();
        String city = jsnMap.get("city");
        String district = jsnMap.get("district");
        String extraParamJson = jsnMap.get("extraParam");
        Gson gson = new Gson();
        ExtraParam extraParam = gson.fromJson(extraParamJson, ExtraParam.class);
        infoEntity.setAdCode(extraParam.getAdCode());
        infoEntity.setCityCode(extraParam.getCityCode());
        infoEntity.setLatitude(extraParam.getLatitude());
        infoEntity.setLongitude(extraParam.getLongitude());
        infoEntity.setCity(city);
        infoEntity.setDistrict(district);
        return infoEntity;
    }


    /**
     * 获取城市数据
     */
    public static String getSelectCityInfo() {
        LocationInfoEntity infoEntity = getLocationInfoEntity();
        Gson gson = new Gson();
        // Gson writes a null entity as the text "null", so callers get that string when nothing is
        // stored.
        return gson.toJson(infoEntity);
    }

}
