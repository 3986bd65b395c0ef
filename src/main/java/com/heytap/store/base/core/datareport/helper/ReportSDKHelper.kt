/*
 * Reports initialisation and interface errors for five SDKs as analytics events under
 * "app_platform_apm". The public methods only choose an event name and an SDK name and forward to
 * two private senders. Those senders build the parameters in getReportParams, which adds the error
 * message, error code, SDK name and phone model. The interface key is added only when a non-blank
 * interface value is given.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.DeviceUtils

object ReportSDKHelper{

    private const val EVENT_NAME_GUID_INIT_ERROR = "third_party_sdk_error_sdk_guid_init_error"
    private const val EVENT_NAME_GUID_INTERFACE_ERROR = "third_party_sdk_error_sdk_guid_interface_error"
    private const val EVENT_NAME_RISK_CONTROL_INIT_ERROR = "third_party_sdk_error_sdk_risk_control_init_error"
    private const val EVENT_NAME_RISK_CONTROL_INTERFACE_ERROR = "third_party_sdk_error_sdk_risk_control_interface_error"
    private const val EVENT_NAME_OPUSH_INIT_ERROR = "third_party_sdk_error_sdk_opush_init_error"
    private const val EVENT_NAME_OPUSH_INTERFACE_ERROR = "third_party_sdk_error_sdk_opush_interface_error"
    private const val EVENT_NAME_OBUS_INIT_ERROR = "third_party_sdk_error_sdk_obus_init_error"
    private const val EVENT_NAME_OBUS_INTERFACE_ERROR = "third_party_sdk_error_sdk_obus_interface_error"
    private const val EVENT_NAME_ACCOUNT_INIT_ERROR = "third_party_sdk_error_sdk_account_init_error"
    private const val EVENT_NAME_ACCOUNT_INTERFACE_ERROR = "third_party_sdk_error_sdk_account_interface_error"

    private const val PARAM_ERROR_CODE = "err_code"
    private const val PARAM_ERROR_MESSAGE = "error_message"
    private const val PARAM_SDK_NAME = "sdk_name"
    private const val PARAM_PHONE_MODEL = "phone_model"
    private const val PARAM_INTERFACE = "interface"

    private const val SDK_NAME_GUID = "guid"
    private const val SDK_NAME_RISK_CONTROL = "risk_control"
    private const val SDK_NAME_OPUSH = "opush"
    private const val SDK_NAME_OBUS = "obus"
    private const val SDK_NAME_ACCOUNT = "account"

    /**
     * Null arguments become ""; interfaceValue defaults to "", so init errors, which never pass
     * it, never carry the interface key.
     */
    private fun getReportParams(errorMessage: String?, errorCode: String?, sdkName: String?, interfaceValue: String? = ""): MutableMap<String, Any> {
        val params = hashMapOf<String, Any>(
            PARAM_ERROR_MESSAGE to (errorMessage ?: ""),
            PARAM_ERROR_CODE to (errorCode ?: ""),
            PARAM_SDK_NAME to (sdkName ?: ""),
            PARAM_PHONE_MODEL to (DeviceUtils.getPhoneModel())
        )
        // A blank interfaceValue, such as "" or "  ", is dropped rather than sent as an empty
        // value.
        if (!interfaceValue.isNullOrBlank()) {
            params[PARAM_INTERFACE] = interfaceValue
        }
        return params
    }

    /**
     * Argument order here is (message, code), the reverse of the public methods, so callers
     * forward them by position in swapped order.
     */
    private fun reportSDKInitError(eventName: String, sdkName: String, errorMessage: String?,  errorCode: String?) {
        DataReportHelper.dataReporter?.onEvent("app_platform_apm", eventName, getReportParams(errorMessage, errorCode, sdkName))
    }

    /**
     * Same as the init sender but forwards interfaceValue, which may still be left out of the map
     * if it is blank.
     */
    private fun reportSDKInterfaceError(eventName: String, sdkName: String, interfaceValue: String?, errorMessage: String?,  errorCode: String?) {
        DataReportHelper.dataReporter?.onEvent("app_platform_apm", eventName, getReportParams(errorMessage, errorCode, sdkName, interfaceValue))
    }

    /**
     * GUID SDK
     */
    fun reportGuidInitError(errorCode: String? = "",  errorMessage: String? = "") {
        // Both arguments default to "", and an explicit null also ends up as "" in the parameter
        // map.
        reportSDKInitError(EVENT_NAME_GUID_INIT_ERROR, SDK_NAME_GUID, errorMessage, errorCode)
    }

    /**
     * interfaceValue comes first and has no default, so callers must always name the failing
     * interface, even if it is null.
     */
    fun reportGuidInterfaceError(interfaceValue: String?, errorCode: String? = "",  errorMessage: String? = "") {
        reportSDKInterfaceError(EVENT_NAME_GUID_INTERFACE_ERROR, SDK_NAME_GUID, interfaceValue, errorMessage, errorCode)
    }

    /**
     * RISK CONTROL SDK
     */
    fun reportRiskControlInitError(errorCode: String? = "",  errorMessage: String? = "") {
        // Same pattern as GUID, with the risk-control event name and "risk_control" as sdk_name.
        reportSDKInitError(EVENT_NAME_RISK_CONTROL_INIT_ERROR, SDK_NAME_RISK_CONTROL, errorMessage, errorCode)
    }

    fun reportRiskControlInterfaceError(interfaceValue: String?, errorCode: String? = "",  errorMessage: String? = "") {
        // Sends the risk-control interface event; the interface key appears only when
        // interfaceValue is non-blank.
        reportSDKInterfaceError(EVENT_NAME_RISK_CONTROL_INTERFACE_ERROR, SDK_NAME_RISK_CONTROL, interfaceValue, errorMessage, errorCode)
    }

    /**
     * OPUSH SDK
     */
    fun reportOPushInitError(errorCode: String? = "",  errorMessage: String? = "") {
        // Reports an OPUSH init failure with sdk_name "opush".
        reportSDKInitError(EVENT_NAME_OPUSH_INIT_ERROR, SDK_NAME_OPUSH, errorMessage, errorCode)
    }

    fun reportOPushInterfaceError(interfaceValue: String?, errorCode: String? = "",  errorMessage: String? = "") {
        // Reports an OPUSH interface failure, passing the interface through to getReportParams.
        reportSDKInterfaceError(EVENT_NAME_OPUSH_INTERFACE_ERROR, SDK_NAME_OPUSH, interfaceValue, errorMessage, errorCode)
    }

    /**
     * OBUS SDK
     */
    fun reportOBusInitError(errorCode: String? = "",  errorMessage: String? = "") {
        // Reports an OBUS init failure with sdk_name "obus".
        reportSDKInitError(EVENT_NAME_OBUS_INIT_ERROR, SDK_NAME_OBUS, errorMessage, errorCode)
    }

    fun reportOBusInterfaceError(interfaceValue: String?, errorCode: String? = "",  errorMessage: String? = "") {
        // Reports an OBUS interface failure under its own event name.
        reportSDKInterfaceError(EVENT_NAME_OBUS_INTERFACE_ERROR, SDK_NAME_OBUS, interfaceValue, errorMessage, errorCode)
    }

    /**
     * ACCOUNT SDK
     */
    fun reportAccountInitError(errorCode: String? = "", errorMessage: String? = "") {
        // Reports an account SDK init failure with sdk_name "account".
        reportSDKInitError(EVENT_NAME_ACCOUNT_INIT_ERROR, SDK_NAME_ACCOUNT, errorMessage, errorCode)
    }

    fun reportAccountInterfaceError(interfaceValue: String?, errorCode: String? = "", errorMessage: String? = "") {
        // Reports an account SDK interface failure; like the other interface reports, it includes
        // the phone model from DeviceUtils.
        reportSDKInterfaceError(EVENT_NAME_ACCOUNT_INTERFACE_ERROR, SDK_NAME_ACCOUNT, interfaceValue, errorMessage, errorCode)
    }
}
