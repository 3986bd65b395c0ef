package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils

/**
 * Events go to "app_platform_apm" with null arguments sent as empty strings, and nothing is sent
 * while dataReporter is null.
 */
object ReportPushHelper{

    private const val EVENT_NAME_MESSAGE_RECEIVED = "message_push_message_received"
    private const val EVENT_NAME_LANDING_PAGE = "message_push_message_landing_page_resume"

    private const val PARAM_MESSAGE_TITLE = "message_title"
    private const val PARAM_PUSH_DATA = "push_data"
    private const val PARAM_MESSAGE_ID = "message_id"
    private const val PARAM_SOURCE_FROM = "source_from"
    private const val PARAM_LANDING_PAGE = "landing_page"
    private const val PARAM_CONTEXT_ID = "context_id"

    private const val PARAM_DEVICE_ID = "deviceId"

    /**
     * Links a received message to its landing page; renewed on each received message.
     */
    private var contextID: String = ""

    /**
     * Message received.
     * @param messageTitle message title
     * @param pushData message data
     * @param messageId message ID
     */
    fun reportMsgReceived(messageTitle: String?, pushData: String?, messageId: String?) {
        // A new id is made for each received message. If a second message arrives before the first
        // landing page is reported, that landing page carries the second message's id.
        contextID = System.currentTimeMillis().toString()
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_MESSAGE_RECEIVED,
            mapOf(
                PARAM_MESSAGE_TITLE to messageTitle.orEmpty(),
                PARAM_PUSH_DATA to pushData.orEmpty(),
                PARAM_MESSAGE_ID to messageId.orEmpty(),
                PARAM_CONTEXT_ID to contextID,
                PARAM_DEVICE_ID to DeviceUtils.getDeviceUUID(ContextGetterUtils.app)
            )
        )
    }

    /**
     * Landing page shown.
     * @param sourceFrom source
     * @param landingPage landing page
     * @param messageId message ID
     * @param pushData message data
     */
    fun reportMsgLandingPage(sourceFrom: String?, landingPage: String?, messageId: String?, pushData: String? = "") {
        // The landing page event never renews the id. A null pushData and the default both end up
        // as an empty string.
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LANDING_PAGE,
            mapOf(
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_LANDING_PAGE to landingPage.orEmpty(),
                PARAM_MESSAGE_ID to messageId.orEmpty(),
                PARAM_PUSH_DATA to pushData.orEmpty(),
                PARAM_CONTEXT_ID to contextID
            )
        )
    }

}
