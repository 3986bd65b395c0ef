/*
 * Reads today's or earlier per-app usage from UsageCalculatorManager on IO-dispatcher coroutines
 * and hands it on, either posted on LiveEventBus or passed to an Observer on the main thread. Each
 * method calls UsageDurationHelper.init before hasPermission and stops early without permission.
 * The usage data is a three-level map whose innermost DateAppUsageInfo values carry usedMillis,
 * which the methods add up per app or overall.
 */
package com.platform.usercenter.vip.utils.device

import android.content.Context
import android.util.ArrayMap
import androidx.lifecycle.Observer
import com.oplus.usagecalculate.UsageCalculatorManager
import app.usage.model.DateAppUsageInfo
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo
import com.platform.usercenter.vip.net.entity.device.DeviceUsageVo
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsageCalculatorHelper {

    /**
     * APP 使用时间、耗电量、流量
     * @param context
     */
    fun getAppUsageInfo(context: Context) {
        // init runs first because hasPermission is checked right after it.
        UsageDurationHelper.init(context)
        if (!UsageDurationHelper.hasPermission()) {
            return //无权限，显示待开启
        }
        // Filled inside the coroutine; a key found under several outer entries keeps only its last
        // total, not the sum.
        val retMap: LinkedHashMap<String, Long> = LinkedHashMap()
        CoroutineScope(Dispatchers.IO).launch {
            val usageCalculatorManager = UsageCalculatorManager.getInstance()
            val currentTimeMillis = System.currentTimeMillis()
            val map = usageCalculatorManager.getDateAppUsageToday(currentTimeMillis) as Map<String, Map<String, Map<String, DateAppUsageInfo>>>
            // 业务层数据获取方法
            for (value in map.values) {
                for (mutableEntry in value.entries) {
                    // Totals usedMillis over one key's inner values, e.g. 60000 and 30000 give
                    // 90000.
                    var useTime: Long = 0L
                    val key = mutableEntry.key
                    for (valueValue in mutableEntry.value.values) {
                        useTime += valueValue.usedMillis
                    }
                    retMap[key] = useTime
                }
            }
            // Loads the stored battery/traffic object and attaches the usage map before posting it
            // from the IO thread.
            val value = VipDeviceLocalDataSource(context).getUsageBatteryTrafficData().apply {
                mUsageVo = DeviceUsageVo(UsageDurationHelper.hasPermission(), retMap)
            }
            LiveEventBus.get<DeviceUsageBatteryTrafficVo>("vip_device_usage_toady_event", DeviceUsageBatteryTrafficVo::class.java).post(value)
        }
    }

    /**
     * 统计结果数据回调
     * @param startDate
     * @param endTime
     * @param observer
     */
    fun getAppUsageToady(context: Context, startDate: String, endTime: Long,
                         observer: Observer<Map<String, Map<String, UsageDurationHelper.VipUsageInfoBo>>>) {
        UsageDurationHelper.init(context)
        if (!UsageDurationHelper.hasPermission()) {
            // An empty map, delivered synchronously on the caller's thread, signals missing
            // permission.
            observer.onChanged(Collections.emptyMap())//无权限，显示待开启
            return
        }
        val resultMap: ArrayMap<String, Map<String, UsageDurationHelper.VipUsageInfoBo>> = ArrayMap<String, Map<String, UsageDurationHelper.VipUsageInfoBo>>()
        CoroutineScope(Dispatchers.IO).launch {
            val usageCalculatorManager = UsageCalculatorManager.getInstance()
            val map = usageCalculatorManager.getDateAppUsageBefore(endTime)
            for (entry in map.entries) {
                // Keys and startDate are compared as integers, so a key of 3 is skipped when
                // startDate is "5"; an empty startDate keeps every entry, and a non-numeric string
                // makes toInt throw.
                if (!StringUtil.isEmpty(startDate) && entry.key.toInt() < startDate.toInt()) {
                    continue
                }
                // 合并成24小时
                resultMap[entry.key] = UsageDurationHelper.mergeHour(entry.value)
            }
            // Switches to Main before calling back, like getUsageDuration.
            withContext(Dispatchers.Main) {
                // resultMap is only read here, after the loop has finished filling it on IO.
                observer.onChanged(resultMap)
            }
        }
    }

    /**
     * APP 使用时长
     * @param context
     * @param observer
     */
    fun getUsageDuration(context: Context, observer: Observer<Long>) {
        if (!UsageDurationHelper.isSupportVersion()) {
            // -1 reports an unsupported version synchronously, without starting a coroutine.
            observer.onChanged(-1)//关闭状态
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Stays -1 when permission is missing, but becomes 0 with permission even if no usage
            // is recorded.
            var useTime: Long = -1
            UsageDurationHelper.init(context)
            if (UsageDurationHelper.hasPermission()) {
                useTime = 0
                val usageCalculatorManager = UsageCalculatorManager.getInstance()
                val currentTimeMillis = System.currentTimeMillis()
                val map = usageCalculatorManager.getDateAppUsageToday(currentTimeMillis) as Map<String, Map<String, Map<String, DateAppUsageInfo>>>
                // 业务层数据获取方法
                for (value in map.values) {
                    // Unlike getAppUsageInfo, every level is summed into one total across all
                    // apps.
                    for (entry in value.values) {
                        for (mutableEntry in entry.values) {
                            useTime += mutableEntry.usedMillis
                        }
                    }
                }
            }
            // Copies the var into a val for the Main-dispatcher block to capture.
            val finalTotalTime = useTime
            withContext(Dispatchers.Main) {
                observer.onChanged(finalTotalTime)
            }
        }
    }

}
