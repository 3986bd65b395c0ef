/*
 * Sends analytics events for the personalized recommendation page. Each public method sets an
 * event name plus fixed or given fields and passes them to moduleTrack. moduleTrack copies each
 * non-null value into a SensorsBean under a fixed key, logs it as JSON and hands it to
 * StatisticsUtil.sensorsStatistics. page_name is always set, and defaults to the page's Chinese
 * title.
 */
package com.heytap.store.business.personal.sdk.util

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils

internal object PersonalizedDataReortUtil {

    private const val TAG = "PersonalizedDataReortUtil"

    /**
     * 通用元素曝光方法
     */
    fun elementExposure(
        pageName: String = "个性化推荐页面",
        buttonName: String? = null,
        elementName: String? = null,
        switchStatus: String? = null,
        openTagList: String? = null,
        closeTagList: String? = null
    ) {
        val event = "ElementExposure"
        // Only the exposure event carries the switch status and the open and closed tag lists.
        moduleTrack(
            event = event,
            pageName = pageName,
            elementName = elementName,
            switchStatus = switchStatus,
            buttonName = buttonName,
            openTagList = openTagList,
            closeTagList = closeTagList
        )
    }

    /**
     * 通用元素点击方法
     */
    fun elementClick(
        pageName: String = "个性化推荐页面",
        buttonName: String? = null,
        elementName: String? = null,
        tagName: String? = null
    ) {
        val event = "ElementClick"
        // Clicks report a single tagName instead of the tag lists.
        moduleTrack(
            event = event,
            pageName = pageName,
            elementName = elementName,
            buttonName = buttonName,
            tagName = tagName
        )
    }

    /**
     * 快捷方法：弹窗点击
     */
    fun popClick(button_name: String) {
        // Uses the same popup scene and name text as popView, and keeps the default page name.
        moduleTrack(
            event = "PopClick",
            buttonName = button_name,
            popupsScene = "关闭个性化推荐",
            popupsName = "确认关闭个性化推荐弹窗"
        )
    }

    /**
     * 快捷方法：弹窗曝光
     */
    fun popView() {
        moduleTrack(
            event = "PopView",
            popupsScene = "关闭个性化推荐",
            popupsName = "确认关闭个性化推荐弹窗"
        )
    }

    /**
     * 核心埋点方法
     */
    fun moduleTrack(
        event: String,
        pageName: String = "个性化推荐页面",
        elementName: String? = null,
        switchStatus: String? = null,
        buttonName: String? = null,
        openTagList: String? = null,
        closeTagList: String? = null,
        tagName: String? = null,
        popupsScene: String? = null,
        popupsName: String? = null
    ) {
        // A null argument leaves its key out of the bean instead of sending it empty. For example,
        // popView sends only page_name, popups_scence and popups_name.
        val sensorsBean = SensorsBean().apply {
            setValue("page_name", pageName)
            if (elementName != null) setValue("element_name", elementName)
            if (switchStatus != null) setValue("switch_status", switchStatus)
            if (buttonName != null) setValue("button_name", buttonName)
            if (openTagList != null) setValue("open_tag_list", openTagList)
            if (closeTagList != null) setValue("close_tag_list", closeTagList)
            if (tagName != null) setValue("tag_name", tagName)
            if (popupsScene != null) setValue("popups_scence", popupsScene)
            if (popupsName != null) setValue("popups_name", popupsName)
        }
        // The bean is turned into JSON only for this log line; the bean object itself is what gets
        // sent.
        LogUtils.v(TAG, "moduleTrack event: $event, sensorsBean: ${GsonUtils.toJsonString(sensorsBean)}")
        StatisticsUtil.sensorsStatistics(event, sensorsBean)
    }
}
