/*
 * Reads mobile-data traffic totals from the system NetworkStatsManager, either for the whole
 * device, for one subscriber id, or for one app uid. It also opens or probes the system
 * traffic-management page through ThirdActionHelper. The manager is fetched once in the
 * constructor and shared by every query method. Summary queries add the sent and received bytes of
 * one bucket, while per-uid queries walk every bucket. Query failures are logged and turned into
 * -1 or 0 rather than thrown.
 */
package com.platform.usercenter.vip.utils;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Arrays;
import java.util.List;

public class NetStatHelper {

    private static final String TAG = "NetStatHelper";

    private List<String> whitePkgList;
    NetworkStatsManager networkStatsManager;
    /**
     * Returned when a query throws, so callers can tell a failed query from a real total of zero
     * bytes.
     */
    private static int NO_SUPPORT_MOBILE_BYTES = -1;

    public NetStatHelper() {
        whitePkgList = Arrays.asList("com.google.android.networkstack", "com.amap.android.location");
        networkStatsManager = (NetworkStatsManager) McBaseApp.getContext().getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    private String getSubscriberId() {
        return "";
    }

    private String getImsiCard(int slotId) {
        return "";
    }

    @Keep
    public static class PkgMobileByteBo {

        /**
         * Pairs a package name with its traffic byte count; the fields are public and are set only
         * here.
         */
        public PkgMobileByteBo(String pkg, long trafficValue) {
            this.pkg = pkg;
            this.trafficValue = trafficValue;
        }

        // 包名
        public String pkg;
        // 流量
        public long trafficValue;
    }

    /**
     * 通过包名 转换成对应uid
     */
    public static int getUidByPackageName(String packageName) {
        // Stays -1 when the package is not installed; the NameNotFoundException is logged, not
        // rethrown.
        int uid = -1;
        PackageManager pm = McBaseApp.getContext().getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;
            return ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            McLogUtil.e(TAG, e);
        }
        return uid;
    }


    private boolean isWhitePkg(String pkg) {
        if (whitePkgList.contains(pkg)) {
            return true;
        }
        String whiteConfig = UcConfigManager.getInstance().getValue("net_stat_white_pkgs", "", String.class);
        if (StringUtil.isEmpty(whiteConfig)) {
            return false;
        }
        String[] whiteArr = whiteConfig.split(",");
        if (whiteArr == null || whiteArr.length == 0) {
            return false;
        }
        if (whiteArr != null && whiteArr.length > 0) {
            for (String lastWhitePkg : whiteArr) {
                if (pkg.equals(lastWhitePkg)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @WorkerThread
    public long getImsiTotalMobileBytes(String imsi, long start, long end) {
        NetworkStats.Bucket bucket = null;
        // A thrown query returns NO_SUPPORT_MOBILE_BYTES (-1). Otherwise the result is the summary
        // bucket's sent plus received bytes, so 300 tx and 700 rx give 1000.
        try {
            // Bucket代表一个统计结果
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, imsi, start, end);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return NO_SUPPORT_MOBILE_BYTES;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }

    /**
     * 多张卡时，将所有的卡的流量加总
     */
    @WorkerThread
    public long getAllImsiTotalMobileBytes(long start, long end) {
        // Slots 0 and 1 are handled separately. A slot with an empty id is skipped, and -1 is
        // returned only when both ids are empty.
        String imsiCard1 = getImsiCard(0);
        String imsiCard2 = getImsiCard(1);
        if (TextUtils.isEmpty(imsiCard1) && TextUtils.isEmpty(imsiCard2)) {
            return NO_SUPPORT_MOBILE_BYTES;
        }
        long totalBytes = 0;
        if (!TextUtils.isEmpty(imsiCard1)) {
            totalBytes += getImsiTotalMobileBytes(imsiCard1, start, end);
        }
        if (!TextUtils.isEmpty(imsiCard2)) {
            totalBytes += getImsiTotalMobileBytes(imsiCard2, start, end);
        }
        return totalBytes;
    }

    /**
     * 获取设备全部移动数据流量
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    @WorkerThread
    public long getDeviceMobileBytes(long start, long end) {
        NetworkStats.Bucket bucket = null;
        // Same summary query as getImsiTotalMobileBytes, but with a null subscriber id; failures
        // return -1.
        try {
            // Bucket代表一个统计结果
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, start, end);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return NO_SUPPORT_MOBILE_BYTES;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }

    /**
     * 查询某个app的流量
     *
     * @return 流量
     */
    public long getStaByPkg(String pkg, long start, long end, String imsiCard) {
        // Resolves the package to its uid first, and whatever uid getUidByPackageName returns is
        // passed on unchanged.
        int uid = getUidByPackageName(pkg);
        return getStaByUid(uid, start, end, imsiCard);
    }

    /**
     * Sums received and sent bytes over every bucket of the per-uid detail query. A failing query
     * returns 0, not -1, so here a failure reads the same as no traffic.
     */
    public long getStaByUid(int uid, long start, long end, String imsiCard) {
        long totalBytes = 0;
        NetworkStats networkStats;
        try {
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, imsiCard, start, end, uid);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return 0;
        }
        // One Bucket object is reused. getNextBucket overwrites it on each step, so its values are
        // added before the next call.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        //遍历每个统计桶的流量信息
        while (networkStats.hasNextBucket()) {
            //获取下一个统计桶的流量信息
            networkStats.getNextBucket(bucket);
            //将上行和下行的流量相加
            totalBytes += bucket.getRxBytes() + bucket.getTxBytes();
        }
        // Closes the stats cursor once the last bucket has been read.
        networkStats.close();
        return totalBytes;
    }

    /**
     * 获取指定时间段的流量
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return long类型为该时间段内的流量
     */
    @WorkerThread
    public long getTotalMobileBytes(long start, long end) {
        NetworkStats.Bucket bucket = null;
        // Device summary for the id from getSubscriberId. When the query throws, it returns the
        // literal -1, which equals NO_SUPPORT_MOBILE_BYTES.
        try {
            // Bucket代表一个统计结果
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(), start, end);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return -1;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }

    /**
     * Starts the first traffic page that resolves. When none does, it opens the main settings
     * screen instead and still returns false; true means startActivity returned without throwing.
     */
    public static boolean jump2NetStatManage(Context context) {
        try {
            Intent intent = ThirdActionHelper.getTrafficJumpIntent(context);
            if (intent == null) {
                McLogUtil.w(TAG, "jump2NetStatManage intent is null");
                ThirdActionHelper.jumpSettingActivity(context);
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return false;
    }

    /**
     * 是否支持跳转流量页面
     */
    public static boolean supportJumpNetStatManage() {
        // Two checks are made. getTrafficJumpIntent must return a candidate that resolved, and
        // resolveActivity with no flags must again find an activity for it.
        Intent intent = ThirdActionHelper.getTrafficJumpIntent(McBaseApp.getContext());
        if (intent == null) {
            return false;
        }
        ResolveInfo resolveInfo = McBaseApp.getContext().getPackageManager().resolveActivity(intent, 0);
        return resolveInfo != null;
    }
}
