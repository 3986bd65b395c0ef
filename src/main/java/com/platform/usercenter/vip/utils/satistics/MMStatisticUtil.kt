/*
 * Builds message-management analytics events and sends them through TraceReporter. For a list of
 * notifications, work moves to a background thread: each category is mapped to a numeric type id
 * and sorted by its switch status into an "on" or "off" comma-separated string. Both strings are
 * then sent in one event, with a local or remote flag. Single-switch events map the category the
 * same way through getResultTypeId, while the click and exposure methods report their events
 * directly.
 */
package com.platform.usercenter.vip.utils.satistics

import trace.TraceReporter
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.vip.VipMineMessageManagementTrace
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity
import com.platform.usercenter.vip.ui.push.PushCategoryConstant

/**
 * 消息管理
 */
class MMStatisticUtil private constructor() {

    companion object {

        /**
         * Flag values for uploadAllPushSwitchStatus: a true isForm sends REMOTE ("1"), a false one
         * sends LOCAL ("0").
         */
        private const val LOCAL = "0"
        private const val REMOTE = "1"

        fun addPushCategoryData(notificationEntityList: List<MineNotificationEntity>?, isFrom: Boolean) {
            // A null or empty list returns at once, so no background task runs and no event is
            // sent.
            if (notificationEntityList.isNullOrEmpty()) {
                return
            }
            // The loop and the upload run on a worker thread, so the event goes out after this
            // method has returned.
            BackgroundExecutor.runOnWorkThread {
                val strOn = StringBuilder()
                val strOff = StringBuilder()
                // toList copies the list when the task runs on the worker thread, and the loop
                // iterates that copy.
                for (notification in notificationEntityList.toList()) {

                    var pushSwitchList = notification.switchStatus
                    // Example: ACCOUNT_SECURITY switched on and PROMOTIONS switched off give on
                    // "1," and off "6,". Unknown categories are only logged and appear in neither
                    // string.
                    when (notification.category) {
                        PushCategoryConstant.ACCOUNT_SECURITY -> {
                            appendTypeId(strOn,strOff,pushSwitchList,"1")
                        }
                        PushCategoryConstant.PROMOTIONS -> {
                            appendTypeId(strOn,strOff,pushSwitchList,"6")
                        }
                        PushCategoryConstant.SERVICE_NOTICE -> {
                            appendTypeId(strOn,strOff,pushSwitchList,"3")
                        }
                        PushCategoryConstant.VIP_RIGHTS -> {
                            appendTypeId(strOn,strOff,pushSwitchList,"5")
                        }
                        else -> {
                            McLogUtil.d("serviceType not find")
                        }
                    }
                }
                uploadAllPushSwitchStatus(
                    isFrom,
                    strOn.toString(),
                    strOff.toString()
                )
            }
        }



        /**
         * Every id is followed by a comma, so a non-empty result keeps a trailing comma. forceOpen
         * is the entry's switch status and picks which builder receives the id.
         */
        fun appendTypeId(sbOn: StringBuilder,sbOff: StringBuilder,forceOpen: Boolean,typeId: String) {
            if (forceOpen) {
                sbOn.append(typeId).append(",")
            } else {
                sbOff.append(typeId).append(",")
            }
        }

        @JvmStatic
        fun massageManagementClick() {
            TraceReporter.reportOtherEvent(VipMineMessageManagementTrace.massageManagementClick())
        }

        /**
         * 描述：推送权限未开启提示框"去权限设置"点击事件埋点上报
         */
        fun clickSystemSetting() {
            TraceReporter.reportOtherEvent(VipMineMessageManagementTrace.clickSystemSetting())
        }

        /**
         * 描述：推送权限未开启提示框曝光事件埋点上报
         */
        fun promptSystemSetting() {
            TraceReporter.reportOtherEvent(VipMineMessageManagementTrace.promptSystemSetting())
        }

        /**
         * Uses the same category-to-id mapping as addPushCategoryData, but an unknown category is
         * returned unchanged instead of being dropped.
         */
        private fun getResultTypeId(typeId: String) : String {
            var typeIdRes = typeId
            when (typeId) {
                PushCategoryConstant.ACCOUNT_SECURITY -> {
                    typeIdRes = "1"
                }
                PushCategoryConstant.PROMOTIONS -> {
                    typeIdRes = "6"
                }
                PushCategoryConstant.SERVICE_NOTICE -> {
                    typeIdRes = "3"
                }
                PushCategoryConstant.VIP_RIGHTS -> {
                    typeIdRes = "5"
                }
                else -> {
                    McLogUtil.d("serviceType not find")
                }
            }
            return typeIdRes
        }

        fun uploadAllPushSwitchStatus(isForm: Boolean, onTypeId: String, offTypeId: String) {
            TraceReporter.reportOtherEvent(VipMineMessageManagementTrace.uploadlistPushswitchStatus
                (if (isForm) REMOTE else LOCAL,onTypeId,offTypeId))
        }

        fun uploadSinglePushswitchStatus(typeId: String, action: String) {
            TraceReporter.reportOtherEvent(VipMineMessageManagementTrace.uploadsinglePushswitchStatus
                (getResultTypeId(typeId),action))
        }
    }

    /**
     * Throws even from the private constructor, so the class is never instantiated and is used
     * only through its companion.
     */
    init {
        throw IllegalStateException("MessageManagementStatisticUtil class")
    }
}
