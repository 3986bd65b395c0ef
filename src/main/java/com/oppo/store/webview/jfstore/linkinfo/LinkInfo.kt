package com.oppo.store.webview.jfstore.linkinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.annotation.Keep
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.platform.tools.LogUtils

/**
 * 链接信息，支持 5 种跳转类型
 */
@Keep
data class LinkInfo(
    val linkType: String,
    val linkUrl: String? = null,
    val packageName: String? = null,
    val appVersion: String? = null,
    val appName: String? = null,
    val trackId: String? = null,
    val enter_from: String? = null,
    val callType: String = CALL_TYPE_H5
) {

    /**
     * open matches these values as linkType; FAST_APP and NONE have no branch there and end in the
     * unsupported-type warning, while the call-type value H5 is also accepted as a linkType.
     */
    companion object {
        const val TYPE_NATIVE = "NATIVE"           // 原生应用
        const val TYPE_BROWSER = "BROWSER"         // 外部浏览器
        const val TYPE_H5 = "WEBVIEW"              // H5 页面（JFStore Deeplink）
        const val TYPE_DOWNLOAD = "DOWNLOAD"       // 下载
        const val TYPE_INSTANT = "FAST_APP"        // 轻应用（目前未实现）
        const val TYPE_NONE = "NONE"
        
        // 调用方式常量
        const val CALL_TYPE_H5 = "H5"

        /**
         * Shared by every LinkInfo in the process and null until setOpenCreditSignCallback runs;
         * while null, credit_sign_page links are still consumed but do nothing.
         */
        private var openCreditSignCallback: (() -> Unit)? = null

        /**
         * Returns true only when the URL was claimed as a uc link and handed off, so false tells
         * the caller to try its other routes; any throwable raised during routing becomes false.
         */
        fun handleUcLink(context: Context?, url: String?, packageName: String?): Boolean {
            if (context == null) {
                return false
            }
            if (url == null) {
                return false
            }
            var finalUrl = url.trim()
            // A URL carrying opendpjumpstatus=true, raw or percent-encoded, is refused before any
            // routing and falls through to the caller's other handling.
            if (finalUrl.contains("opendpjumpstatus%3Dtrue") || finalUrl.contains("opendpjumpstatus=true")) {
                return false
            }
            try {
                if (!finalUrl.startsWith("uc://platform.usercenter.com")) {
                    return false
                }

                // If a member app matching the device brand is found, the whole uc URL is opened
                // so that app can take it. Otherwise the decoded url parameter replaces it when
                // present, so a webext link with url=X opens X. Either way the result is true,
                // even if openDeeplink fails.
                if (finalUrl.startsWith("uc://platform.usercenter.com/webext")) {
                    var vipPackage = findOppoVipPackage(context)
                    if (vipPackage == null) {
                        vipPackage = findOnePlusVipPackage(context)
                    }
                    if (vipPackage == null) {
                        val extracted = extractUrl(finalUrl)
                        if (extracted != null) {
                            finalUrl = extracted
                        }
                    }
                    openDeeplink(context, finalUrl)
                    return true
                }

                // These two paths need the url parameter; without it the link is refused rather
                // than opened whole.
                if (finalUrl.startsWith("uc://platform.usercenter.com/creditMarket") ||
                    finalUrl.startsWith("uc://platform.usercenter.com/heytap_store/deeplink")
                ) {
                    val target = extractUrl(finalUrl)
                    if (target == null) {
                        return false
                    }
                    openDeeplink(context, target)
                    return true
                }

                // A present but empty url parameter still returns true, because openBrowser drops
                // empty input without a log.
                if (finalUrl.startsWith("uc://platform.usercenter.com/browser")) {
                    val browserTarget = extractUrl(finalUrl)
                    if (browserTarget == null) {
                        return false
                    }
                    openBrowser(context, browserTarget)
                    return true
                }

                // Returns true even when no callback is registered.
                if (finalUrl.startsWith("uc://platform.usercenter.com/credit_sign_page")) {
                    getOpenCreditSignCallback()?.invoke()
                    return true
                }

                return false
            } catch (ignored: Throwable) {
                return false
            }
        }

        fun setOpenCreditSignCallback(callback: (() -> Unit)?) {
            openCreditSignCallback = callback
        }

        fun getOpenCreditSignCallback(): (() -> Unit)? = openCreditSignCallback

        /**
         * Yields the decoded url query value, or null when it is absent or parsing throws.
         */
        private fun extractUrl(deepLinkUrl: String): String? {
            return try {
                val uri = Uri.parse(deepLinkUrl)
                uri.getQueryParameter("url")
            } catch (ignored: Throwable) {
                null
            }
        }

        /**
         * Null unless the brand matches. It prefers the member package, and on Android 13
         * (TIRAMISU) or lower it also accepts the older package.
         */
        private fun findOnePlusVipPackage(context: Context): String? {
            if (!"oneplus".equals(DeviceUtils.getBrand(), ignoreCase = true)) {
                return null
            }
            return when {
                isAppEnabled(context, "com.oneplus.member") -> "com.oneplus.member"
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU &&
                    isAppEnabled(context, "com.heytap.vip") -> "com.heytap.vip"
                else -> null
            }
        }

        /**
         * Same scheme for the other brand, with three candidates tried in order; the second and
         * third are considered only on Android 13 or lower.
         */
        private fun findOppoVipPackage(context: Context): String? {
            return when {
                !"oppo".equals(DeviceUtils.getBrand(), ignoreCase = true) -> null
                isAppEnabled(context, "com.oplus.member") -> "com.oplus.member"
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU &&
                    isAppEnabled(context, "com.oplus.vip") -> "com.oplus.vip"
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU &&
                    isAppEnabled(context, "com.oppo.usercenter") -> "com.oppo.usercenter"
                else -> null
            }
        }

        /**
         * 使用系统默认浏览器打开 URI
         */
        private fun openBrowser(context: Context, uri: String?) {
            if (uri == null || uri.isEmpty()) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // Limits the match to activities that declare the BROWSABLE category.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Launching from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
                // startActivity can throw.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                LogUtils.d("LinkInfo", "打开浏览器: $uri")
            } catch (e: Exception) {
                LogUtils.e("LinkInfo", "打开浏览器失败 $e")
            }
        }

        /**
         * Below Android 11 (R) this reports true without any lookup, so the member-app finders
         * then pick their first candidate whether or not it is installed. From R on, a missing
         * package or any lookup error yields false.
         */
        fun isAppEnabled(context: Context, packageName: String): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return true
            }
            try {
                val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
                return appInfo.enabled
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtils.d(
                    "CreditHistoryBridgeApis",
                    "应用未安装，无法检查启用状态: $packageName"
                )
                return false
            } catch (e: Exception) {
                LogUtils.e("CreditHistoryBridgeApis", "检查应用启用状态失败 $e")
                return false
            }
        }

        /**
         * 使用 JFStore DeeplinkHelper 打开 H5 页面
         */
        fun openDeeplink(context: Context?, deeplink: String?): Boolean {
            // Returns false for empty input, a missing context, a context that is neither an
            // Activity nor a MutableContextWrapper, or an exception from navigation.
            if (deeplink == null || deeplink.isEmpty()) {
                return false
            }
            if (context == null) {
                return false
            }
            return try {
                val activity = when {
                    context is Activity -> context
                    // A wrapper whose base is not an Activity throws ClassCastException here,
                    // which the catch turns into false.
                    context is MutableContextWrapper -> context.baseContext as Activity
                    else -> return false
                }

                DeeplinkHelper.navigation(activity, deeplink, null, false, 3, null, null, null)
                true
            } catch (e: Exception) {
                LogUtils.e("linkInro", e.toString())
                false
            }
        }
    }

    /**
     * 处理 OAPS 协议链接
     */
    private fun handleOapsLink(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            LogUtils.d("LinkInfo", "打开 OAPS 链接: $url")
        } catch (e: Exception) {
            LogUtils.e("LinkInfo", "打开 OAPS 链接失败 $e")
        }
    }

    /**
     * 核心执行逻辑，根据链接类型分发
     */
    fun open(context: Context) {
        try {
            // WEBVIEW and H5 both go to openDeeplink, whose Boolean result is dropped here.
            when (this.linkType) {
                TYPE_DOWNLOAD -> openDownload(context)
                TYPE_NATIVE -> openNativeApp(context)
                CALL_TYPE_H5 -> openDeeplink(context, linkUrl)
                TYPE_BROWSER -> openBrowser(context, linkUrl)
                TYPE_H5 -> openDeeplink(context, linkUrl)
                else -> LogUtils.w("LinkInfo", "不支持的跳转类型: $linkType")
            }
        } catch (e: Exception) {
            LogUtils.e("LinkInfo", "跳转失败 $e")
        }
    }

    private fun openDownload(context: Context) {
        // A null or empty linkUrl skips the launch; otherwise the system chooses the handler for
        // the URL.
        if (linkUrl == null || linkUrl.isEmpty()) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            LogUtils.d("LinkInfo", "打开下载: $linkUrl")
        } catch (e: Exception) {
            LogUtils.e("LinkInfo", "打开下载失败 $e")
        }
    }

    private fun openNativeApp(context: Context) {
        val targetPackage = packageName

        // 首先检查是否是UC链接
        if (handleUcLink(context, linkUrl, targetPackage)) {
            return
        }

        try {
            linkUrl?.let {
                if (it.startsWith("oaps://")) {
                    handleOapsLink(context, it)
                    // Returns from openNativeApp itself, so the deeplink fallback is skipped.
                    return
                }
            }
            openDeeplink(context, linkUrl)
        } catch (e: Exception) {
            LogUtils.e("LinkInfo", "打开原生应用失败 $e")
        }
    }

    /**
     * LinkInfo 构建器
     */
    class Builder {
        /**
         * Defaults to NONE, which open only logs as unsupported, so setLinkType must be called for
         * a link that does anything.
         */
        private var linkType: String = TYPE_NONE
        private var linkUrl: String? = null
        private var packageName: String? = null
        private var appVersion: String? = null
        private var appName: String? = null
        private var trackId: String? = null
        private var enter_from: String? = null

        fun setLinkType(linkType: String) = apply { this.linkType = linkType }
        fun setLinkUrl(linkUrl: String?) = apply { this.linkUrl = linkUrl }
        fun setPackageName(packageName: String?) = apply { this.packageName = packageName }
        fun setAppVersion(appVersion: String?) = apply { this.appVersion = appVersion }
        fun setTrackId(trackId: String?) = apply { this.trackId = trackId }
        fun setEnter_from(enter_from: String?) = apply { this.enter_from = enter_from }

        /**
         * callType is not passed, so every built instance keeps the H5 default.
         */
        fun build(): LinkInfo {
            return LinkInfo(linkType, linkUrl, packageName, appVersion, appName, trackId, enter_from)
        }
    }
}
