/*
 * Shows the notification-permission guide dialog only when app notifications are off, and reports
 * the dialog's view and its button clicks as statistics events. showMessagePermissionGuide lays
 * caller options over default settings, passes them to CoreDialogUtil.showAlertDialog, and opens
 * the settings screen on a positive click. Every report goes through msgPermGuideTrack, which adds
 * fixed popup name and type fields. It then goes through track, which packs the map into a
 * JSONObject for the registered statistics implementation.
 */
package com.heytap.store.base.core.util.dialog

import android.app.Activity
import com.heytap.store.base.core.statistics.StatisticProxyManager
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.base.core.util.GotoSettingsUtil
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.FirstInNotifyUtil
import org.json.JSONObject

object CoreDialogHelper {

    /**
     * 订阅引导弹窗上报
     */
    @Suppress("SameParameterValue")
    fun msgPermGuideTrack(event: String, param: Map<String, Any?>) {
        // The fixed popup fields are written first, so a key of the same name in param overwrites
        // them.
        val settings = mutableMapOf<String, Any?>(
            "popups_name" to "开启通知权限弹窗",
            "popups_type" to "商城权限弹窗"
        )
        for (i in param) {
            settings[i.key] = i.value
        }
        track(event, settings)
    }

    /**
     * 订阅引导弹窗
     *
     * @param activity  Context对象
     * @param param 上报参数
     * @param option  [title, content, positive, cancelable]
     * @param callback 按钮回调回调
     *
     * @return true: need jump to notify page
     */
    @Suppress("UNCHECKED_CAST")
    fun showMessagePermissionGuide(
        activity: Activity?,
        param: MutableMap<String, Any?>,
        option: MutableMap<String, Any>,
        callback: ((String) -> Unit)? = null
    ): Boolean {
        val isEnable = FirstInNotifyUtil.isNotificationEnabled(ContextGetterUtils.getApp())
        return if (isEnable) {
            false
        } else {
            // The defaults give a dialog with a title and both buttons that cannot be cancelled.
            // Any key in option replaces its default, so passing cancelable=true makes the dialog
            // cancelable.
            val settings = mutableMapOf<String, Any>(
                "title" to "预约成功",
                CoreDialogUtil.TYPE_POSITIVE to "去开启",
                CoreDialogUtil.TYPE_NEGATIVE to "知道了",
                "cancelable" to false
            )
            for (i in option) {
                settings[i.key] = i.value
            }

            // This runs after the caller's callback. It writes into the caller's param map, so
            // element_id and element_name stay in that map after a click. Cancel events are not
            // reported.
            CoreDialogUtil.showAlertDialog(activity, settings) { type ->
                callback?.invoke(type)
                if (type == CoreDialogUtil.TYPE_POSITIVE) {
                    GotoSettingsUtil.goToSettingsWithPushCheck(ContextGetterUtils.getApp())
                    param["element_id"] = "01"
                    param["element_name"] = settings[CoreDialogUtil.TYPE_POSITIVE]
                    msgPermGuideTrack("PopClick", param)
                } else if (type == CoreDialogUtil.TYPE_NEGATIVE) {
                    param["element_id"] = "03"
                    param["element_name"] = settings[CoreDialogUtil.TYPE_NEGATIVE]
                    msgPermGuideTrack("PopClick", param)
                }
            }
            // This is reported right after the dialog is requested, before any click adds element
            // fields to param.
            msgPermGuideTrack("PopView", param)
            true
        }
    }

    fun track(event: String, param: Map<String, Any?>) {
        val json = JSONObject()
        for (i in param) {
            json.put(i.key, i.value)
        }
        val eventData = EventData<JSONObject>().apply { data = json }
        // If no statistics implementation is registered, the event is dropped.
        StatisticProxyManager.getStatisticImpl()?.report(event, eventData)
    }
}
