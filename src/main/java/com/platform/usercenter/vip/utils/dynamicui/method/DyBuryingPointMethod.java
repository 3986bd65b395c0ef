/*
 * Builds tracking events for dynamic-UI modules and uploads them through TraceReporter. The click,
 * quick-entry click, module view and home view entry points each fix an event id ("click" or
 * "view") and a content type ("page" or "empty"). All four funnel into statistic. statistic adds
 * user fields from the DTO and module fields from VipHomePageTrace.homeDynamicMap to the caller's
 * extra map, then uploads it. The close-button event skips statistic and uploads its trace map
 * directly.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import trace.TraceReporter;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.net.entity.home.HomeDataUserInfoDto;

import java.util.HashMap;
import java.util.Map;

public class DyBuryingPointMethod {

    /**
     * 上传埋点信息
     *
     * @param datas 埋点键值对
     */
    public static void autoTraceUpload(Map<String, String> datas) {

        TraceReporter.upload(datas);
    }

    /**
     * 关闭按钮的埋点
     */
    public static void closeDialogBury(String moduleId) {
        Map<String, String> autoTraceMap = VipHomePageTrace.clockBtn(moduleId);
        autoTraceUpload(autoTraceMap);
    }

    /**
     * 模块点击埋点
     */
    public static void clickStatisticMap(String moduleId, String moduleName, String moduleType,
                                         HomeDataUserInfoDto dto, String placeId, Map<String, String> dataMap, String jobId) {
        // Plain clicks send empty strings for entry and entryName. Only
        // quickEntryClickStatisticMap fills those two fields.
        statistic(moduleId, moduleName, "click", "page",
            moduleType, dto, placeId, dataMap, jobId, "", "");
    }

    /**
     * 快捷入口模块点击埋点，额外增加
     */
    public static void quickEntryClickStatisticMap(String moduleId, String moduleName, String moduleType,
                                                   HomeDataUserInfoDto dto,
                                                   String placeId, Map<String, String> dataMap, String jobId, String entry, String entryName) {
        statistic(moduleId, moduleName, "click", "page",
            moduleType, dto, placeId, dataMap, jobId, entry, entryName);
    }

    /**
     * 模块展示埋点
     */
    public static void showStatisticMap(String moduleId, String moduleName, String moduleType,
                                        HomeDataUserInfoDto dto, String pageType, Map<String, String> dataMap, String jobId) {

        // View events pass pageType in the placeId position of statistic.
        statistic(moduleId, moduleName, "view",
            "empty",
            moduleType, dto, pageType, dataMap, jobId, "", "");
    }

    /**
     * 首页展示埋点
     */
    public static void homeStatisticMap(String moduleId, String moduleName, String moduleType,
                                        HomeDataUserInfoDto dto, Map<String, String> dataMap, String jobId) {
        // A null map is replaced so dy_version can still be added. A map supplied by the caller is
        // modified in place.
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        // Reads the stored dynamic-UI version, defaulting to 0, and sends it as text; a stored 3
        // becomes "3". The place id is always "native_page" for home events.
        String dy_version = (int) BsSpHelper.getSpValue(McBaseApp.getContext(),
            "KEY_DYNAMIC_UI_VERSION", 0, int.class) + "";
        dataMap.put("dy_version", dy_version);
        statistic(moduleId, moduleName, "view", "empty",
            moduleType, dto, "native_page", dataMap, jobId, "", "");
    }

    /**
     * 统一的埋点执行
     */
    private static void statistic(String moduleId, String moduleName,
                                  String eventID, String contentType,
                                  String moduleType,
                                  HomeDataUserInfoDto dto, String placeId,
                                  Map<String, String> dataMap, String jobId, String entry, String entryName) {

        String deviceActiveTime = "";
        String heytapVip = "";
        // Without a DTO, both the VIP flag and the device active time are sent as empty strings.
        if (dto != null) {
            heytapVip = String.valueOf(dto.heytapVip);
            deviceActiveTime = dto.deviceActiveTime;
        }

        Map<String, String> autoTraceMap = VipHomePageTrace.homeDynamicMap(moduleName,
            getTrackId(jobId),
            contentType, moduleType,
            heytapVip, moduleId, eventID, deviceActiveTime, placeId, entry, entryName);

        if (dataMap != null) {
            // putAll lets trace fields overwrite any same-named keys in the caller's map. The
            // caller's map itself is what gets uploaded.
            dataMap.putAll(autoTraceMap);
            autoTraceUpload(dataMap);
        } else {
            autoTraceUpload(autoTraceMap);
        }
    }

    private static String getTrackId(String jobId) {
        // A null job id becomes an empty string, so the track id passed on is never null.
        if (jobId == null) {
            return "";
        }
        return jobId;
    }
}
