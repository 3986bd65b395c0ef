/*
 * Reports failures to read device properties as "app_platform_apm" events, and holds no state.
 * Each public method calls `doAsync`, and every event carries `error_message`, a `phone_model`
 * taken from `DeviceUtils` and a `property` key naming what failed. The Android ID, device UUID,
 * serial number, version code, version name and OS version failures all go through
 * `reportOtherPropertyError`. They share one event name and differ only in their message and
 * property values. Permission, SN and IMEI failures each have their own event name. When
 * `DataReportHelper.dataReporter` is null, nothing is sent.
 */
package com.heytap.store.base.core.datareport.helper

import com.afollestad.assent.Permission
import com.google.gson.Gson
import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.tools.DeviceUtils

object ReportSystemPropertyHelper {
    // 权限失败上报
    fun reportPermissionsError(permission: List<Permission>) {
        doAsync {
            // `permissionList` is the permission list serialized to JSON by a new `Gson` instance,
            // so an empty list is sent as "[]".
            DataReportHelper.dataReporter?.onEvent(
                "app_platform_apm",
                "system_property_error_permission_error",
                mapOf(
                    "error_message" to "permissions is error",
                    "phone_model" to DeviceUtils.getPhoneModel(),
                    "property" to "permissions",
                    "permissionList" to Gson().toJson(permission)
                )
            )
        }
    }


    // 信息失败其他错误上报
    fun reportAndroidIdError(androidId: String?) {
        doAsync {
            // Only null is told apart; any non-null value, whatever its content, gets the "error
            // id" message.
            val errorMessage = if (androidId == null) {
                "android id is null"
            } else {
                "android id is error id"
            }
            reportOtherPropertyError(errorMessage, "androidId")
        }
    }

    fun reportDeviceUUIDError() {
        doAsync {
            reportOtherPropertyError("device UUID is error", "deviceUuid")
        }
    }

    fun reportSerialNumberError() {
        doAsync {
            reportOtherPropertyError("serialNumber is error", "serialNumber")
        }
    }

    fun reportVersionCodeError() {
        doAsync {
            // These property values are capitalized ("VersionCode", "VersionName") while the
            // others are not, so queries on `property` must match the exact case.
            reportOtherPropertyError("versionCode is error", "VersionCode")

        }
    }

    fun reportVersionNameError() {
        doAsync {
            reportOtherPropertyError("versionName is error", "VersionName")
        }
    }

    fun reportOsVersionError() {
        doAsync {
            reportOtherPropertyError("osVersion is error", "osVersion")
        }
    }

    /**
     * Sends the event on the caller's thread; the public methods here call it inside `doAsync`.
     * Null arguments are sent as "" so all three keys are always present.
     */
    internal fun reportOtherPropertyError(errorMessage: String?, property: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "system_property_error_other_property_error",
            mapOf(
                "error_message" to (errorMessage ?: ""),
                "phone_model" to DeviceUtils.getPhoneModel(),
                "property" to (property ?: "")
            )
        )
    }

    // 其它取值失败上报
    // sn 取不到
    fun reportSnError() {
        doAsync {
            // Uses the same keys as the generic property error but its own event name.
            DataReportHelper.dataReporter?.onEvent(
                "app_platform_apm",
                "system_property_error_sn_error",
                mapOf(
                    "error_message" to "sn is error",
                    "phone_model" to DeviceUtils.getPhoneModel(),
                    "property" to "sn"
                )
            )
        }
    }

    fun reportImeiError() {
        doAsync {
            // Same key set as the SN report; only the event name, message and property value
            // differ.
            DataReportHelper.dataReporter?.onEvent(
                "app_platform_apm",
                "system_property_error_imei_error",
                mapOf(
                    "error_message" to "imei is error",
                    "phone_model" to DeviceUtils.getPhoneModel(),
                    "property" to "imei"
                )
            )
        }
    }
}
