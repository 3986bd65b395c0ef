/*
 * Reports the steps of one user login flow as analytics events under the "app_platform_apm"
 * category. reportLoginStart stamps a new context ID, and every later step reuses it, so a backend
 * can group the start, account-app, result, token and user-info events of one attempt. Each event
 * carries the same three caller values, and null values are sent as empty strings. The call order
 * matters: events sent before any reportLoginStart carry an empty context ID. If
 * DataReportHelper.dataReporter is null, every call is silently dropped.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils

/**
 * Singleton, so contextID is one value shared by all callers in the process; a second login start
 * overwrites the ID that an earlier, unfinished flow was using.
 */
object ReportLoginHelper{

    /**
     * Event names for each step of the flow; each public report method sends exactly one of these.
     */
    private const val EVENT_NAME_LOGIN_START = "user_login_start"
    private const val EVENT_NAME_LOGIN_START_ACCOUNT_APP = "user_login_start_account_app"
    private const val EVENT_NAME_LOGIN_CANCELED = "user_login_account_canceled"
    private const val EVENT_NAME_LOGIN_SUCCEED = "user_login_account_succeed"
    private const val EVENT_NAME_LOGIN_FAILED = "user_login_account_failed"
    private const val EVENT_NAME_LOGIN_TOKEN_EMPTY = "user_login_token_empty"
    private const val EVENT_NAME_LOGIN_FETCH_USER_INFO_SUCCEED = "user_login_fetch_user_info_succeed"
    private const val EVENT_NAME_LOGIN_FETCH_USER_INFO_FAILED = "user_login_fetch_user_info_failed"

    /**
     * Parameter keys shared by every event; the error code uses "err_code" while the message uses
     * "error_message".
     */
    private const val PARAM_ERROR_CODE = "err_code"
    private const val PARAM_ERROR_MESSAGE = "error_message"
    private const val PARAM_SOURCE_FROM = "source_from"
    private const val PARAM_CONTEXT_ID = "context_id"

    /**
     * Key for the device UUID; in this object only reportLoginStart adds it, so later events are
     * tied to the device only through context_id.
     */
    private const val PARAM_DEVICE_ID = "deviceId"

    /**
     * Links the events of one login flow; renewed on each login start.
     */
    private var contextID: String = ""

    /**
     * Starts a new login flow: it renews contextID first, so the start event and all following
     * step events share the new value.
     */
    fun reportLoginStart(errorCode: String?, errorMessage: String?, sourceFrom: String?) {
        // The ID is the current epoch time in milliseconds as a decimal string, e.g. a call at
        // millisecond 1234567 gives "1234567".
        contextID = System.currentTimeMillis().toString()
        // The safe call skips reporting when no reporter is installed, but contextID has already
        // been renewed by then.
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LOGIN_START,
            mutableMapOf(
                PARAM_ERROR_CODE to errorCode.orEmpty(),
                PARAM_ERROR_MESSAGE to errorMessage.orEmpty(),
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_CONTEXT_ID to contextID,
                PARAM_DEVICE_ID to DeviceUtils.getDeviceUUID(ContextGetterUtils.app)
            )
        )
    }

    /**
     * Reported when the flow hands off to the account app; it reuses the context ID from the
     * latest reportLoginStart.
     */
    fun reportLoginStartAccountApp(errorCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LOGIN_START_ACCOUNT_APP,
            mutableMapOf(
                PARAM_ERROR_CODE to errorCode.orEmpty(),
                PARAM_ERROR_MESSAGE to errorMessage.orEmpty(),
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_CONTEXT_ID to contextID
            )
        )
    }

    /**
     * Reports a successful account login under the current context ID; error fields are sent as
     * given, or as empty strings when null.
     */
    fun reportLoginSucceed(errorCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LOGIN_SUCCEED,
            mutableMapOf(
                PARAM_ERROR_CODE to errorCode.orEmpty(),
                PARAM_ERROR_MESSAGE to errorMessage.orEmpty(),
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_CONTEXT_ID to contextID
            )
        )
    }

    /**
     * Reports that the user cancelled the account login, tagged with the current flow's context
     * ID.
     */
    fun reportLoginCanceled(errorCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LOGIN_CANCELED,
            mutableMapOf(
                PARAM_ERROR_CODE to errorCode.orEmpty(),
                PARAM_ERROR_MESSAGE to errorMessage.orEmpty(),
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_CONTEXT_ID to contextID
            )
        )
    }

    /**
     * Reports a failed account login; the caller's code and message are passed through unchanged
     * apart from null becoming "".
     */
    fun reportLoginFailed(errorCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LOGIN_FAILED,
            mutableMapOf(
                PARAM_ERROR_CODE to errorCode.orEmpty(),
                PARAM_ERROR_MESSAGE to errorMessage.orEmpty(),
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_CONTEXT_ID to contextID
            )
        )
    }

    /**
     * Reports that login finished without a token, still under the current flow's context ID.
     */
    fun reportLoginTokenEmpty(errorCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LOGIN_TOKEN_EMPTY,
            mutableMapOf(
                PARAM_ERROR_CODE to errorCode.orEmpty(),
                PARAM_ERROR_MESSAGE to errorMessage.orEmpty(),
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_CONTEXT_ID to contextID
            )
        )
    }

    /**
     * Reports that the user info fetch after login succeeded; it is grouped with the flow through
     * contextID.
     */
    fun reportFetchUserInfoSucceed(errorCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LOGIN_FETCH_USER_INFO_SUCCEED,
            mutableMapOf(
                PARAM_ERROR_CODE to errorCode.orEmpty(),
                PARAM_ERROR_MESSAGE to errorMessage.orEmpty(),
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_CONTEXT_ID to contextID
            )
        )
    }

    /**
     * Reports that the user info fetch failed, using the same three parameters and context ID as
     * the other steps.
     */
    fun reportFetchUserInfoFailed(errorCode: String?, errorMessage: String?, sourceFrom: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            EVENT_NAME_LOGIN_FETCH_USER_INFO_FAILED,
            mutableMapOf(
                PARAM_ERROR_CODE to errorCode.orEmpty(),
                PARAM_ERROR_MESSAGE to errorMessage.orEmpty(),
                PARAM_SOURCE_FROM to sourceFrom.orEmpty(),
                PARAM_CONTEXT_ID to contextID
            )
        )
    }
}
