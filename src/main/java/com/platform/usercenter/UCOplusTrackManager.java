/*
 * Sends a navigation record to the statistics provider at most once per calendar day, and only on
 * two specific device models. uploadRoadLocStats moves the work onto the network executor. The
 * inner method compares today's yyyyMMdd string with one kept in shared preferences. It builds a
 * custom map from NavLocObserver and a system property, sends it under id 127900, then stores
 * today's date. setStatisticsCountdown stands apart from that path and sends its launch event
 * under id 21000 on every call, with no daily guard.
 */
package com.platform.usercenter;

import android.content.Context;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Pair;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.os.SystemPropertyUtils;
import com.platform.usercenter.vip.utils.executor.NavLocObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import statistics.UcDcsStatisticsConfig;

public class UCOplusTrackManager {

    /**
     * Shared-preferences key holding the last day, as yyyyMMdd, on which the navigation record was
     * sent.
     */
    private static String KEY_SP_LOC_DATE = "road_loc_date_record";

    private Runnable mRunnable;
    private Handler mHandler;

    /**
     * Formats in the default time zone as an eight-digit day, so any two instants on the same
     * local day give equal strings and the daily check compares whole days.
     */
    private String getDateString(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    private Map<String, String> getNavCustomMap() {
        Map<String, String> map = new ArrayMap<String, String>();

        NavLocObserver navLocObserverI = new NavLocObserver();

        // Both codes default to 2 and keep that value when getNavReal returns null; otherwise each
        // is 1 or 0, for example Pair(true, false) gives query_result "1" and result "0".
        int nav = 2;
        int query = 2;

        Pair<Boolean, Boolean> navReal = navLocObserverI.getNavReal();

        if (navReal != null) {
            query = navReal.first ? 1 : 0;
            nav = navReal.second ? 1 : 0;
        }

        map.put("query_result", String.valueOf(query));
        map.put("result", String.valueOf(nav));
        // Falls back to an empty string when the property is not set, so "note" is always present
        // in the map.
        String notel = SystemPropertyUtils.get("vendor.oplus.gps.qx_uuid", "");

        map.put("note", notel);
        map.put("business", "nav_record");

        return map;
    }

    private boolean isNeedUploadNav() {

        String model = McDeviceInfoUtil.getModel();

        // Any other model returns false, so no provider lookup, map building or date write ever
        // happens on it.
        if (!"PEUM00".equals(model) && !"PGU110".equals(model)) {
            return false;
        }

        String re = BsSpHelper.getSpValue(McBaseApp.getContext(), KEY_SP_LOC_DATE, "", String.class);

        // On first run the stored value is the empty default, which never equals today's string,
        // so the first eligible call uploads.
        return !getDateString(new Date()).equals(re);
    }

    private void uploadNacStatsInner() {

        if (!isNeedUploadNav()) {
            return;
        }

        // When the ARouter lookup returns null nothing is sent and no date is stored, so a later
        // call that same day tries again.
        IPublicStatisticProvider serviceProvider = (IPublicStatisticProvider) ARouter.getInstance().build("/PublicStatistic/provider").navigation();
        if (serviceProvider != null) {
            serviceProvider.initUcDcsStatistics(new UcDcsStatisticsConfig.Builder(McBaseApp.getContext(), 127900).setDebug(false).build());
            serviceProvider.ucDcsTrackApi(127900).onCommon("nav", "nav_record", getNavCustomMap());

            // Written only after onCommon returns, so the day is marked as done only once the
            // event has been handed to the tracker.
            BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_SP_LOC_DATE, getDateString(new Date()));
        }
    }

    /**
     * Returns at once; the preference reads, the property read and the provider calls all run on
     * the network I/O executor.
     */
    public void uploadRoadLocStats() {

        AppExecutors.getInstance().networkIO().execute(() -> {
                    uploadNacStatsInner();
                }
        );
    }

    public void setStatisticsCountdown(Context context) {
        IPublicStatisticProvider serviceProvider = (IPublicStatisticProvider) ARouter.getInstance().build("/PublicStatistic/provider").navigation();
        if (serviceProvider != null) {
            // Initializes statistics id 21000 and then sends event "210001" with a null custom map
            // on every call.
            serviceProvider.initUcDcsStatistics(new UcDcsStatisticsConfig.Builder(McBaseApp.getContext(), 21000).setDebug(false).build());
            String eventId = "210001";
            serviceProvider.ucDcsTrackApi(21000).onCommon(eventId, "bg_app_custom_launch", null);
        }
    }

}
