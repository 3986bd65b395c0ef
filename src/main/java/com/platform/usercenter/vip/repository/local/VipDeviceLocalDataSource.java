/*
 * Reads device state on the phone and packs it into view objects, handing each reading to a helper
 * class. The readings cover today's usage, battery level and remaining time, this month's mobile
 * data, cloud backup, find-phone, storage, system update, total memory and recent per-app usage.
 * The cloud backup, find-phone, storage and system-update getters check for support first and
 * return null when there is none. Recent usage arrives through callbacks: getUsageTop wraps
 * getUsageDetailRecently, which asks UsageDurationHelper for a five-day window and flattens the
 * result into DTOs. getUsageTopByDto then merges, averages and ranks those DTOs. The only mutable
 * state is a lazily created NetStatHelper.
 */
package com.platform.usercenter.vip.repository.local;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.Observer;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.net.entity.device.DeviceBatteryVo;
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo;
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.net.entity.device.DeviceSystemUpVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageVo;
import com.platform.usercenter.vip.net.entity.device.PkgMobileByteVo;
import com.platform.usercenter.vip.net.entity.device.upload.DeviceDataUploadUsageDto;
import com.platform.usercenter.vip.utils.NetStatHelper;
import com.platform.usercenter.vip.utils.VipMemoryUtil;
import com.platform.usercenter.vip.utils.device.BatteryHelper;
import com.platform.usercenter.vip.utils.device.OtaHelper;
import com.platform.usercenter.vip.utils.device.StorageHelper;
import com.platform.usercenter.vip.utils.device.StorageUtil;
import com.platform.usercenter.vip.utils.device.ThirdManager;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
*   存放和apk相关的信息，需要请求服务端的放在Remote，本地查询的放这里, 同时配以相应的helper来获取数据
*/
public class VipDeviceLocalDataSource {
    private static final String TAG = "VipLocalDataSource";

    private final Context context;

    /**
     * Created on the first traffic query by checkNetStatHelper and reused after that.
     */
    NetStatHelper mNetStatHelper;

    @Local
    public VipDeviceLocalDataSource(Context context) {
        this.context = context;
    }

    private void checkNetStatHelper() {
        if (mNetStatHelper == null) {
            mNetStatHelper = new NetStatHelper();
        }
    }

    /**
     * Returns the start of the current month in the device time zone as epoch milliseconds. Called
     * on the 17th at 14:05, it gives day 1 at 00:00:00.
     */
    public static long getCurrMonthStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 获取apk图标
     */
    private Drawable getIconByPkg(String pkg) {
        // Uses the application context from McBaseApp, not the injected one. If the package is not
        // installed, the exception is logged and null is returned, so callers must accept a
        // missing icon.
        Drawable drawable = null;
        try {
            drawable = McBaseApp.getContext().getPackageManager().getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            McLogUtil.e(TAG, e);
        }
        return drawable;
    }

    /**
     * Formats the date as eight digits (year, month, day) in the default time zone. A new
     * SimpleDateFormat is built on each call, since that class is not thread-safe.
     */
    public static String getUsageDateString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    /**
     * Linear search that returns the first DTO whose package equals pkg, or null if none matches.
     * pkg must not be null.
     */
    private DeviceDataUploadUsageDto getUsageDtoByPkg(List<DeviceDataUploadUsageDto> listDto, String pkg) {
        for (DeviceDataUploadUsageDto dto : listDto) {
            if (pkg.equals(dto.appPackageName)) {
                return dto;
            }
        }
        return null;
    }

    /**
     * Returns yesterday at 23:59:59 as epoch milliseconds. Calendar is lenient by default, so on
     * the 1st of a month, day 0 rolls back to the last day of the previous month.
     */
    public static long getUsageEndTime() {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTime().getTime();

    }

    /**
     * Returned as a yyyyMMdd string, so the time fields set here never reach the output. Called on
     * the 10th, it gives the 5th. Paired with getUsageEndTime, which ends on the 9th, the window
     * covers days 5 to 9, five full days without today.
     */
    public static String getUsageStartDate() {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 5);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return getUsageDateString(calendar.getTime());
    }

    /**
     * Merges per-day rows into one row per package, then divides each package's total by the
     * number of distinct days seen, not by a fixed five. Example: package A has 3 h on day one and
     * 1 h on day two, and B has 2 h on day one only. That gives two days, so A averages 2 h, B
     * averages 1 h, and the daily total is 6 h / 2 = 3 h.
     */
    private Pair<List<DeviceDataUploadUsageDto>, Long> getUsageTopByDto(int top, List<DeviceDataUploadUsageDto> listUploadDto) {
        List<DeviceDataUploadUsageDto> usageListResult = new ArrayList<>();
        long usageSum = 0;
        // 兼容处理如果不够5天，取总数
        Set<String> daySet = new HashSet<>();
        if (listUploadDto != null && !listUploadDto.isEmpty()) {
            Iterator<DeviceDataUploadUsageDto> iterator = listUploadDto.iterator();
            while (iterator.hasNext()) {
                DeviceDataUploadUsageDto next = iterator.next();
                daySet.add(next.day);
                DeviceDataUploadUsageDto itemResult = getUsageDtoByPkg(usageListResult, next.appPackageName);
                if (itemResult == null) {
                    // The first row for a package is copied and its day is cleared, because after
                    // merging the row spans several days. Later rows for that package only add
                    // their duration to it.
                    itemResult = next.copy();
                    itemResult.day = "";
                    usageListResult.add(itemResult);
                } else {
                    itemResult.setDuration(itemResult.duration + next.duration);
                }

            }

            int size = daySet.size();
            int daySize = size == 0 ? 1 : size;
            Iterator<DeviceDataUploadUsageDto> resultIterator = usageListResult.iterator();
            while (resultIterator.hasNext()) {
                DeviceDataUploadUsageDto next = resultIterator.next();
                // The sum is taken before each duration is replaced by its average, so usageSum
                // holds the raw total. The integer division truncates both the averages and the
                // total.
                usageSum += next.duration;
                next.duration = next.duration / daySize;
            }
            // 计算总平均使用时长
            long precisUsageSum = usageSum / daySize;
            //按使用时间进行降序
            Collections.sort(usageListResult, (o1, o2) -> Long.compare(o2.duration - o1.duration, 0));
            // If there are no more than top entries, the whole list is returned, already sorted
            // longest first. Otherwise a subList view of the first top entries is returned. A top
            // of 0 yields an empty list, and a negative top makes subList throw.
            if (usageListResult.size() <= top) {
                return new Pair<>(usageListResult, precisUsageSum);
            } else {
                //返回top
                return new Pair<>(usageListResult.subList(0, top), precisUsageSum);
            }
        } else {
            // Null or empty input, which transfer2UsageDto gives when the helper reports nothing,
            // yields an empty list and a zero total.
            return new Pair<>(usageListResult, 0L);
        }
    }

    /**
     * The icon is null when the package is not installed.
     */
    private PkgMobileByteVo transfer2ItemMobileByteVo(NetStatHelper.PkgMobileByteBo mobileByteBo) {
        return new PkgMobileByteVo(mobileByteBo.pkg, mobileByteBo.trafficValue, getIconByPkg(mobileByteBo.pkg), McApkInfoHelper.getAppName(McBaseApp.getContext(), mobileByteBo.pkg));
    }

    private List<PkgMobileByteVo> transfer2MobileByteVo(List<NetStatHelper.PkgMobileByteBo> mobileByteList) {
        List<PkgMobileByteVo> resultList = new ArrayList<>(mobileByteList.size());
        for (int i = 0; i < mobileByteList.size(); i++) {
            resultList.add(transfer2ItemMobileByteVo(mobileByteList.get(i)));
        }
        return resultList;
    }

    /**
     * 转换为按天、按包名的使用时长数据
     */
    private List<DeviceDataUploadUsageDto> transfer2UsageDto(Map<String, Map<String,
            UsageDurationHelper.VipUsageInfoBo>> result) {
        // Returns null rather than an empty list when there is no data. getUsageTopByDto treats
        // both cases the same way.
        if (result == null || result.isEmpty()) {
            return null;
        }

        List<DeviceDataUploadUsageDto> listResult = new ArrayList<>();
        Iterator<Map.Entry<String, Map<String, UsageDurationHelper.VipUsageInfoBo>>> iterator = result.entrySet().iterator();

        // Each inner entry becomes one DTO built from the outer key, the inner key and that
        // entry's usedMillis. The list length therefore equals the total number of inner entries.
        while (iterator.hasNext()) {
            Map.Entry<String, Map<String, UsageDurationHelper.VipUsageInfoBo>> entry = iterator.next();
            Iterator<Map.Entry<String, UsageDurationHelper.VipUsageInfoBo>> entryIterator = entry.getValue().entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, UsageDurationHelper.VipUsageInfoBo> entryInner = entryIterator.next();
                UsageDurationHelper.VipUsageInfoBo infoBo = entryInner.getValue();
                DeviceDataUploadUsageDto itemDto = new DeviceDataUploadUsageDto(entry.getKey(), entryInner.getKey(), infoBo.usedMillis);
                listResult.add(itemDto);
            }

        }
        return listResult;
    }

    /**
     * The permission flag and today's per-package foreground times both go into DeviceUsageVo,
     * even when permission is missing. Remaining battery time is estimated from the percentage
     * just read and then formatted as minute text.
     */
    public DeviceUsageBatteryTrafficVo getUsageBatteryTrafficData() {
        DeviceUsageBatteryTrafficVo trafficVo = new DeviceUsageBatteryTrafficVo();
        // 今日使用时长
        boolean permission = UsageDurationHelper.hasPermission();
        Map<String, Long> totalTimeInForeground = UsageDurationHelper.getUsageToady(context);
        trafficVo.mUsageVo = new DeviceUsageVo(permission, totalTimeInForeground);
        // 电池信息
        int batteryPercentage = BatteryHelper.getBatteryPercentage(context);
        long batteryRemainTime = BatteryHelper.calcBatteryRemainTime(context, batteryPercentage);
        String batteryRemainTimeStr = BatteryHelper.formatMinuteTime(context, batteryRemainTime);
        trafficVo.mBatteryVo = new DeviceBatteryVo(batteryPercentage, batteryRemainTimeStr);

        // 本月流量
        long totalMobileBytesCurrMonth = getTotalMobileBytesCurrMonth();
        trafficVo.mTrafficVo = new DeviceTrafficVo(totalMobileBytesCurrMonth);

        return trafficVo;
    }

    /**
     * 云备份
     */
    public DeviceCloudBackupVo getCloudBackupData() {
        // Open state is read only when cloud backup is supported; otherwise null is returned.
        if (ThirdManager.isCloudBackupSupport(context)) {
            boolean isOpen = ThirdManager.isCloudBackupOpen(context);
            return new DeviceCloudBackupVo(isOpen);
        }
        return null;
    }

    /**
     * 查找手机/手机服务
     */
    public DeviceFindPhoneVo getFindphoneData() {
        if (ThirdManager.isFindphoneSupport(context)) {
            boolean isOpen = ThirdManager.isFindphoneOpen(context);
            return new DeviceFindPhoneVo(isOpen);
        }
        return null;
    }

    /**
     * 存储信息
     */
    public DeviceStorageVo getStorageData() {
        // StorageUtil is queried only after StorageHelper reports support.
        if (!StorageHelper.isSupport()) {
            return null;
        }
        return new DeviceStorageVo(StorageUtil.getStorage());
    }

    /**
     * 系统更新信息
     */
    public DeviceSystemUpVo getSystemUpData() {
        // Version name and update flag are read only where OTA is supported.
        if (OtaHelper.isOtaSupport(context)) {
            String osVersionName = OtaHelper.getOsVersionName(context);
            boolean hasUpdate = OtaHelper.isOtaHasUpdate(context);
            return new DeviceSystemUpVo(osVersionName, hasUpdate);
        }
        return null;
    }

    /**
     * 过去5天使用时长
     */
    public void getUsageDetailRecently(Observer<List<DeviceDataUploadUsageDto>> consumer) {
        // Today is excluded because the window ends yesterday at 23:59:59. The consumer receives
        // null when the helper reports no data.
        UsageDurationHelper.getUsageDetailByTime(context, getUsageStartDate(), getUsageEndTime(), result -> consumer.onChanged((transfer2UsageDto(result))));
    }

    /**
     * 过去5天使用时长 - 最常使用的top
     */
    public void getUsageTop(int top, Observer<Pair<List<DeviceDataUploadUsageDto>, Long>> consumer) {
        // The five-day detail is merged, averaged and cut to top before the consumer sees it, on
        // whichever thread UsageDurationHelper calls back.
        getUsageDetailRecently(usageDto -> consumer.onChanged(getUsageTopByDto(top, usageDto)));
    }

    @WorkerThread
    public int getTotalMemory() {
        return VipMemoryUtil.getTotalMemory();
    }

    /**
     * 流量情况
     */
    public long getTotalMobileBytesCurrMonth() {
        checkNetStatHelper();
        // The window runs from the start of the current month to now, so the figure is
        // month-to-date mobile bytes.
        return mNetStatHelper.getDeviceMobileBytes(getCurrMonthStartTime(), System.currentTimeMillis());
    }

}
