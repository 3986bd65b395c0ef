/*
 * Chooses one reminder text for the device card. getDeviceDesc walks a fixed priority order and
 * stops at the first case that applies: card state (not active, INEFFEC with a days check,
 * EXPRIED), then battery below 10 percent, storage below 20 percent, a pending system update, and
 * finally a default. For each case, getDeviceDescStr finds the server entry with the matching
 * type. With claimType "0" it uses the local string resource, otherwise the entry's own title;
 * with no matching entry it uses the last-reminder string. An empty list skips all checks and
 * returns that string.
 */
package com.platform.usercenter.vip.utils

import android.content.Context
import android.text.TextUtils

import com.oplus.member.R
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.UserDeviceInfoDto.UserDeviceInfoContent
import com.platform.usercenter.vip.utils.device.BatteryHelper
import com.platform.usercenter.vip.utils.device.OtaHelper
import com.platform.usercenter.vip.utils.device.StorageUtil

class DeviceInfoUtil {

    companion object {
        const val TAG = "DeviceInfoUtil"

        /**
         * Only the first entry whose type matches, ignoring case, is used. With hasPlurals,
         * activeDays is passed to getQuantityString as both the quantity and the format argument;
         * for example, 3 selects the plural form for 3 and fills it with 3.
         */
        private fun getDeviceDescStr(context: Context, list: List<UserDeviceInfoContent>,
                                     type: String?, activeDays: Int, stringResId: Int, hasPlurals: Boolean): String {
            for (item in list) {
                if (type.equals(item.type, ignoreCase = true)) {
                    val content: String
                    if (item.claimType.equals("0", ignoreCase = true)) {
                        content = if (hasPlurals) {
                            context.resources.getQuantityString(stringResId, activeDays, activeDays)
                        } else {
                            context.getString(stringResId)
                        }
                    } else {
                        content = item.title
                    }
                    return content
                }
            }
            return context.getString(R.string.ucvip_portal_device_remind_last)
        }

        /**
         * 获取温馨提示
         */
        fun getDeviceDesc(context: Context, eCardType: String, securityDays: Int,
                           list: List<UserDeviceInfoContent>): String {
            var lastDesc = ""
            if (list.isEmpty()) {
                lastDesc = context.getString(R.string.ucvip_portal_device_remind_last)
            } else {
                // 未激活
                if (eCardType.equals("NOTACTIVE", ignoreCase = true)) {
                    McLogUtil.i(TAG, "NOTACTIVE")
                    lastDesc = getDeviceDescStr(context, list, "NOT_ACTIVE", securityDays,
                            R.string.ucvip_portal_device_warranty_no_activate, false)
                    return lastDesc
                }
                // 过期或保修
                if (eCardType.equals("INEFFEC", ignoreCase = true)) {
                    McLogUtil.i(TAG, "INEFFEC")
                    // point is read from the second entry when there is one. A missing, null or
                    // empty point reads as "0", and a value that is not integer text skips this
                    // check.
                    val msg: String? = list.getOrNull(1)?.point;
                    var point: String = "";
                    if (TextUtils.isEmpty(msg)){
                        point = "0"
                    } else {
                        point = msg!!
                    }
                    // Matches only when securityDays is strictly greater than point: with point
                    // "30", 31 qualifies but 30 does not.
                    if (point.toIntOrNull()?.let { securityDays > it } == true) {
                        lastDesc = getDeviceDescStr(context, list, "ACTIVE_DAYS_EXCEEDS", securityDays,
                                R.plurals.ucvip_portal_device_warranty_guaranteeing, true)
                        return lastDesc;
                    }
                }
                // 超出保质期
                if (eCardType.equals("EXPRIED", ignoreCase = true)) {
                    McLogUtil.i(TAG, "EXPRIED")
                    lastDesc = getDeviceDescStr(context, list, "EXPRIED", securityDays,
                            R.string.ucvip_portal_device_warranty_overdue, false)
                    return lastDesc
                }
                // 电池电量低于10%
                val batteryPercentage = BatteryHelper.getBatteryPercentage(context)
                if (batteryPercentage < 10) {
                    McLogUtil.i(TAG, "low battery, percent is $batteryPercentage")
                    lastDesc = getDeviceDescStr(context, list, "BATTERY_CAPACITY_LOW", securityDays,
                            R.string.ucvip_portal_device_remind_battery, false)
                    return lastDesc
                }
                // 存储空间剩余率低于20%
                val remainPercent = StorageUtil.getStorage().availablePercent
                // For example, availablePercent 15 selects the storage reminder, while 20 does
                // not.
                if (remainPercent < 20) {
                    McLogUtil.i(TAG, "storage not enough, remainPercent is $remainPercent")
                    lastDesc = getDeviceDescStr(context, list, "STORAGE_CAPACITY_LOW", securityDays,
                            R.string.ucvip_portal_device_remind_storage, false)
                    return lastDesc
                }
                // 有新版本
                val isUpdate = OtaHelper.isOtaHasUpdate(context)
                if (isUpdate) {
                    McLogUtil.i(TAG, "has new version, isUpdate is $isUpdate")
                    lastDesc = getDeviceDescStr(context, list, "SYSTEM_UPDATE_PROMPT", securityDays,
                            R.string.ucvip_portal_device_remind_system, false)
                    return lastDesc
                }
                // default desc.
                lastDesc = getDeviceDescStr(context, list, "DEFAULT", securityDays,
                        R.string.ucvip_portal_device_remind_last, false)
                McLogUtil.i(TAG, "defaultDesc is $lastDesc")
            }
            return lastDesc
        }
    }
}
