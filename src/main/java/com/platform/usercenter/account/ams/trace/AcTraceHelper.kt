/*
 * Builds the key-value maps that account SDK trace points attach to events, and uploads two
 * standalone events, a binder-depth event and a network-error event, through the uploader held by
 * AcAccountManager. The mapOf helpers only assemble maps from their arguments, the current thread
 * id and package or SDK version info, and callers decide where those maps go. Token-bearing
 * responses pass each credential through maskCredential before it enters a map, so only a short
 * prefix and a length are recorded. Both upload methods log and return without uploading when no
 * uploader is registered.
 */
package com.platform.usercenter.account.ams.trace

import android.content.Context

import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.AcRefreshTokenResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.oauth.beans.AcOAuthResult
import com.platform.usercenter.common.util.AcAppHelper
import com.platform.usercenter.common.util.AcDateUtils
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcLogUtil

object AcTraceHelper {

    private const val TAG = "TraceHelper"

    /**
     * System id passed as the first argument of both uploads in this object.
     */
    const val TRACE_SYSTEM_ID = "3012"
    const val TRACE_SYSTEM_KEY = "YOUR_TRACE_SYSTEM_KEY"
    const val TRACE_SYSTEM_SECRET = "YOUR_TRACE_SYSTEM_SECRET"

    /**
     * Log tags for uploads: AUTH_LOG_TAG goes with AUTH_EVENT_ID for binder-depth events, and
     * TECH_LOG_TAG goes with a fixed network event id for network errors.
     */
    private const val AUTH_LOG_TAG = "100"
    private const val AUTH_EVENT_ID = "100000"
    private const val TECH_LOG_TAG = "106"

    @JvmStatic
    fun createTraceId(): String {
        // Each call returns a fresh id from AcAppHelper.getUuid; the upload methods record the
        // traceId they are given under sdk_trace_id.
        return AcAppHelper.getUuid()
    }

    /**
     * Reduces a credential to a short prefix and its length, so traces show whether it is present.
     */
    private fun maskCredential(value: String?): String {
        // Null and empty both give an empty string, so a trace cannot tell absence from emptiness.
        if (value.isNullOrEmpty()) return ""
        // Only values longer than eight characters keep a four-character prefix, and shorter ones
        // show just the length. For example, a 10-character value gives its first four characters
        // followed by ***(10), while an 8-character value gives ***(8).
        val prefixLength = if (value.length > 8) 4 else 0
        return "${value.take(prefixLength)}***(${value.length})"
    }

    // Events =========================================================================================================

    /**
     * Trace user oauth request.
     */
    @JvmStatic
    fun mapOfOAuthRequest(context: Context): Map<String, Any> {
        // Records only caller context: the thread, the package name and version, and the SDK
        // version. Nothing from the request itself is included.
        return mapOf(
            "threadId" to Thread.currentThread().id,
            "pkgName" to AcEnvUtil.getPkgName(context),
            "appVersion" to AcEnvUtil.getPkgVersion(context),
            "sdkVersion" to AcAppHelper.getSdkVersionName(),
        )
    }

    /**
     * Trace user oauth response.
     */
    @JvmStatic
    fun mapOfOAuthResponse(context: Context,
                           bizAppId: String,
                           bizAppKey: String,
                           response: AcApiResponse<*>): Map<String, Any> {
        // A null msg becomes an empty string because the map values are non-null Any.
        return mapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id,
            "pkgName" to AcEnvUtil.getPkgName(context),
            "code" to response.code,
            "msg" to response.msg.orEmpty(),
        )
    }

    /**
     * Trace user oauth result.
     */
    @JvmStatic
    fun mapOfOAuthResult(response: AcApiResponse<AcOAuthResult>): Map<String, Any> {
        // Only the masked auth code is recorded under ac, and a response without data yields an
        // empty map rather than a placeholder.
        return if (response.data != null) {
            mapOf("ac" to maskCredential(response.data.authCode))
        } else emptyMap()
    }

    /**
     * Trace user authorization response.
     */
    fun mapOfAuthResponse(response: AuthResponse?): Map<String, String> {
        // Tokens are masked, while package signature, device id and host are recorded as they are.
        // The four expiry and refresh-advance numbers are converted to strings to fit the String
        // map.
        return if (response != null) {
            mapOf(
                "it" to maskCredential(response.idToken),
                "at" to maskCredential(response.accessToken),
                "rt" to maskCredential(response.refreshToken),
                "ps" to response.pkgSign,
                "dd" to response.deviceId,
                "ht" to response.host,
                // Refresh token exp/adv
                "rfe" to response.refreshTokenExp.toString(),
                "rfad" to response.refreshTokenRfAdv.toString(),
                // Access token exp/adv
                "ace" to response.accessTokenExp.toString(),
                "acad" to response.accessTokenRfAdv.toString(),
            )
        } else {
            emptyMap()
        }
    }

    /**
     * Trace user biz access token response.
     */
    fun mapOfAccountToken(response: AcAccountToken?): Map<String, String> {
        // Keeps only the masked access token and the device id; null input gives an empty map.
        return if (response != null) {
            mapOf(
                "at" to maskCredential(response.accessToken),
                "dd" to response.deviceId
            )
        } else {
            emptyMap()
        }
    }

    /**
     * Uploads a binder depth trace event.
     */
    fun binderDepthTrace(
        bizAppId: String,
        bizAppKey: String,
        pkgName: String,
        pkgVersion: String,
        timestamp: Long,
        code: Int,
        message: String,
        traceId: String
    ) {
        val traceUploader = AcAccountManager.getTraceUploader()
        // A missing uploader is logged with the code, message and trace id, and the event is
        // dropped rather than kept for later.
        if (traceUploader == null) {
            AcLogUtil.e(
                TAG,
                "binderDepthTrace fail! uploader is null, code: $code, message: $message, traceId: $traceId"
            )
            return
        }
        // Every payload value is a String: the timestamp is formatted through AcDateUtils, the
        // code is stringified, and method_id is fixed to binder_depth.
        traceUploader.upload(
            TRACE_SYSTEM_ID,
            AUTH_LOG_TAG,
            AUTH_EVENT_ID,
            mapOf(
                "bizAppId" to bizAppId,
                "bizAppKey" to bizAppKey,
                "method_id" to "binder_depth",
                "pkgName" to pkgName,
                "pkgVersion" to pkgVersion,
                "sdkVersion" to AcAppHelper.getSdkVersionName(),
                "timeStamp" to AcDateUtils.toDateString(timestamp),
                "code" to code.toString(),
                "message" to message,
                "sdk_trace_id" to traceId
            )
        )
        // This log runs only after upload returns; unlike networkErrorTrace, this method has no
        // try around the upload.
        AcLogUtil.i(
            TAG,
            "binderDepthTrace upload, code: $code, message: $message, traceId: $traceId")
    }

    /**
     * Trace refresh token response.
     */
    fun mapOfRefreshResponse(response: AcRefreshTokenResponse?): Map<String, String> {
        return if (response != null) {
            // A present response whose v3TokenResp is null is recorded as token=empty, which sets
            // it apart from a null response, which gives an empty map.
            if (response.v3TokenResp == null) {
                mapOf("token" to "empty")
            } else {
                mapOf(
                    "it" to maskCredential(response.v3TokenResp.idToken),
                    "at" to maskCredential(response.v3TokenResp.accessToken),
                    "rt" to maskCredential(response.v3TokenResp.refreshToken)
                )
            }
        } else {
            emptyMap()
        }
    }

    /**
     * A null message becomes an empty string, so the message key is always present.
     */
    fun mapOfRequireBinder(isSuccess: Boolean, message: String?): Map<String, String> {
        return mapOf(
            "isSuccess" to isSuccess.toString(),
            "message" to (message ?: "")
        )
    }

    fun mapOfBizRequest(bizAppId: String, bizAppKey: String): Map<String, Any> {
        return mapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id
        )
    }

    fun mapOfBizResponse(
        bizAppId: String,
        bizAppKey: String,
        code: Int,
        message: String?
    ): Map<String, Any> {
        // The map is built mutable so that message is added only when non-null, which leaves the
        // key absent rather than empty. Here code stays an Int, while mapOfIpcResponse and
        // mapOfNetResponse store it as a string.
        return mutableMapOf<String, Any>(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id,
            "code" to code
        ).also {
            if (message != null) it["message"] = message
        }
    }

    /**
     * Records only whether paramsJson was null, as empty or not empty, so an empty string still
     * counts as not empty.
     */
    fun mapOfIpcRequest(
        requestType: Int,
        basicInfo: String,
        paramsJson: String?
    ): Map<String, String> {
        // paramsJson could be a long string, not include it for the moment.
        return mapOf(
            "requestType" to requestType.toString(),
            "basicInfo" to basicInfo,
            "paramsJson" to if (paramsJson == null) "empty" else "not empty",
        )
    }

    fun mapOfIpcResponse(
        requestType: Int,
        code: Int,
        message: String?
    ): Map<String, Any> {
        // Uses the same optional-message pattern as mapOfBizResponse, with requestType and code
        // both stored as strings.
        return mutableMapOf<String, Any>(
            "requestType" to requestType.toString(),
            "code" to code.toString()
        ).also {
            if (message != null) it["message"] = message
        }
    }

    fun mapOfNetRequest(
        bizAppId: String,
        bizAppKey: String,
        host: String
    ): Map<String, Any> {
        return mapOf(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "host" to host
        )
    }

    @JvmStatic
    fun mapOfNetResponse(
        host: String,
        code: Int,
        message: String?,
    ): Map<String, Any> {
        // Host and the stringified code are always present, and message only when non-null.
        return mutableMapOf<String, Any>(
            "host" to host,
            "code" to code.toString()
        ).also {
            if (message != null) it["message"] = message
        }
    }

    @JvmStatic
    fun networkErrorTrace(
        bizAppId: String,
        bizAppKey: String,
        methodId: String,
        params: String,
        host: String,
        pkgName: String,
        pkgVersion: String,
        timestamp: Long,
        code: Int,
        message: String,
        traceId: String
    ) {
        // Any Exception from the lookup or the upload is caught, logged with the trace id and
        // swallowed instead of reaching the caller.
        try {
            val traceUploader = AcAccountManager.getTraceUploader()
            if (traceUploader == null) {
                AcLogUtil.e(
                    TAG,
                    "networkErrorTrace fail! uploader is null, code: $code, message: $message, traceId: $traceId"
                )
                return
            }
            // Uses TECH_LOG_TAG and the fixed event id AccountSdk_network, and records the
            // caller's methodId and params strings as given.
            traceUploader.upload(
                TRACE_SYSTEM_ID,
                TECH_LOG_TAG,
                "AccountSdk_network",
                mapOf(
                    "bizAppId" to bizAppId,
                    "bizAppKey" to bizAppKey,
                    "method_id" to methodId,
                    "params" to params,
                    "host" to host,
                    "pkgName" to pkgName,
                    "pkgVersion" to pkgVersion,
                    "sdkVersion" to AcAppHelper.getSdkVersionName(),
                    "timeStamp" to AcDateUtils.toDateString(timestamp),
                    "code" to code.toString(),
                    "message" to message,
                    "sdk_trace_id" to traceId
                )
            )
            AcLogUtil.i(
                TAG,
                "networkErrorTrace upload, code: $code, message: $message, traceId: $traceId"
            )
        } catch (e: Exception) {
            // The log line carries only the trace id, not the exception itself.
            AcLogUtil.e(TAG, "networkErrorTrace upload failed, traceId: $traceId")
        }
    }
}
