/*
 * Gathers helpers for the store's web pages: reading web config values, checking URLs and titles,
 * opening the in-app browser, building share posters with their QR code, and writing cookies into
 * the WebView. The cookie path starts in setCookies, which checks a stored privacy flag and the
 * host whitelist before anything else. It then puts the signed-in user into one of two cookie
 * groups from a CRC32 hash of the ssoid, and finally hands a CookieInjector to
 * WebViewCookieHelper. The process-wide singleThread flag is set by setCookies and read by
 * CookieInjector, so it decides where the token cookie is written. Poster flow:
 * createSharePosterDialog shows the dialog and fills it, then loadPosterQrCode fetches the QR
 * image and QrCodeSubscriber pushes it into that dialog.
 */
package com.oppo.store.webview.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.gson.JsonObject
import com.heytap.network.RetrofitManager
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.http.HttpUtils
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.business.util.config.CommonGlobalConfigViewModel
import com.heytap.store.business.util.cookie.WebViewCookieHelper
import com.heytap.store.message.service.IMessageService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.share.CustomizePosterDialog
import com.heytap.store.platform.share.ShareModel
import com.heytap.store.platform.share.bean.CustomizePoster
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.product.service.IProductService
import com.heytap.store.usercenter.IStoreUserService
import com.oppo.store.protobuf.WechatCodeForm
import com.oppo.store.webview.api.WebApi
import com.oppo.store.webview.bean.ShareInfoVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.regex.Pattern
import java.util.zip.CRC32

object WebViewUtils {

    /**
     * Process-wide group flag. It starts false, only setCookies sets it to true, and no shown code
     * resets it, so the group holds for the life of the process.
     */
    private var singleThread = false

    /**
     * Passing true also removes the disk cache files, not only the in-memory cache.
     */
    fun clearWebViewCache(webView: WebView) {
        webView.clearCache(true)
        webView.clearFormData()
    }

    fun hashSsoid(ssoid: String): Int {
        //用CRC32对ssoid求余，得到分组0或者1
        val crc = CRC32()
        val bytes = ssoid.toByteArray()
        crc.update(bytes)
        val value = crc.value
        // toInt keeps the low 32 bits of the CRC. If they equal Int.MIN_VALUE, abs leaves the
        // value negative, but it is even, so the remainder is still 0 and the result is always 0
        // or 1.
        val hashSsoid = Math.abs(value.toInt()) % 2
        return hashSsoid
    }
    fun getFloatConfig(key: String, paramsKey: String, valueDef: Float): Float {
        // The config value must be a JSON object string. For example, {"scale":1.5} with paramsKey
        // "scale" returns 1.5f, and an empty config returns valueDef without parsing.
        val strConfig = getStringConfig(key, "")
        if (strConfig.isEmpty()) {
            return valueDef
        }
        return try {
            val jsonObject = JSONObject(strConfig)
            jsonObject.optDouble(paramsKey, valueDef.toDouble()).toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            valueDef
        }
    }

    fun getStringConfig(key: String, defaultString: String): String {
        // Every web key is read from the "web_config" group of the global config.
        return CommonGlobalConfigViewModel.getStringConfig("web_config", key, defaultString)
    }

    /**
     * Returns 0 when the size was never stored.
     */
    fun getWebViewPoolSize() = SPUtils.getInt("SP_KEY_WEB_VIEW_POOL_SIZE", 0)

    /**
     * 打开智齿客服，传入 cust_medium 参数
     */
    fun openZcChat(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            // When the URL lacks cust_medium, "appwebbrowser" is sent instead.
            val queryParamValue = uri.getQueryParameter("cust_medium") ?: "appwebbrowser"
            val json = JsonObject().apply {
                addProperty("cust_medium", queryParamValue)
            }
            val messageService = HTAliasRouter.getInstance().getService(IMessageService::class.java)
            if (messageService != null) {
                messageService.openZCChat(json.toString(), "")
                // True only when the message service was found and called. A missing service or
                // any exception gives false, so the caller can fall back to loading the page.
                return true
            }
        } catch (e: Exception) {
            reportExceptionEvent(e)
            e.printStackTrace()
        }
        return false
    }

    // url 中的 openWeb 参数是否为 1
    fun hasOpenWebParam(url: String): Boolean {
        val uri = Uri.parse(url)
        return try {
            var openWebParam = uri.getQueryParameter("openWeb")
            if (openWebParam == null && url.contains("#")) {
                openWebParam = Uri.parse(url.replace("#", "")).getQueryParameter("openWeb")
            }
            openWebParam == "1"
        } catch (e: Exception) {
            reportExceptionEvent(e)
            return false
        }
    }

    /**
     * 是否命中单线程写入 cookie 的分组
     */
    fun isSingleThread() = singleThread

    /**
     * 判断 url 是否既没有 http(s) 前缀，也不以域名开头
     */
    private val domainPattern = Pattern.compile("^[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,}(\\/\\S*)?$")
    fun isUnknownDomain(url: String?): Boolean {
        // Null or empty input counts as known. Any "http" prefix also covers "https", and the
        // store's own host prefix is also treated as known.
        if (url.isNullOrEmpty() || url.startsWith("https") || url.startsWith("http") || url.startsWith("store.oppo.com")) {
            return false
        }
        return try {
            if (url.contains("/")) {
                // Only the part before the first "/" is checked. "abc.de/x" gives "abc.de", which
                // matches, so the result is false. "a/b" gives "a", which has no dot, so the
                // result is true, and a leading "/" gives an empty part, which is also true.
                val domain = url.substring(0, url.indexOf("/"))
                val isDomain: Boolean = domainPattern.matcher(domain).matches()
                if (isDomain) {
                    return false
                } else {
                    return true
                }
            } else {
                // Without a slash, the whole string must look like a host with a letter TLD of at
                // least two characters, so "hello world" returns true.
                return !domainPattern.matcher(url).matches()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            true
        }
    }

    /** A page title worth showing: not empty and not a URL (the rule of isUnknownDomain). */
    fun isValidTitle(title: String?): Boolean = !title.isNullOrEmpty() && isUnknownDomain(title)

    fun openWebBrowser(context: Context, url: String, scene: Int) {
        // The target is named as a string, so no compile-time link to the activity exists.
        // NEW_TASK lets callers pass a non-activity Context.
        val intent = Intent().setClassName(context, "com.oppo.store.webview.WebBrowserActivity2")
        intent.action = "oppo.intent.action_DATA_FROM_CLICK"
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The scene number travels as the "action_text_type" extra, and the raw URL as
        // "original_link".
        intent.putExtra("action_text_type", scene)
        val bundle = Bundle()
        bundle.putString("original_link", url)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun doShare(shareModel: ShareModel, item: Int, shareBean: ShareBean): Boolean {
        var type = 1
        // Item 92 maps to share type 2, and any other item maps to type 1. The call always reports
        // the click as handled.
        if (item == 92) {
            type = 2
        }
        shareModel.share(type, shareBean)
        return true
    }

    fun createSharePosterDialog(activity: Activity?, shareModel: ShareModel, shareBean: ShareBean): CustomizePosterDialog? {
        if (activity == null) {
            return null
        }
        val rebateJson = shareBean.rebate
        // If the rebate JSON is absent or unparsable, the result can be null, and the dialog then
        // gets an empty poster list.
        val shareInfoVO = GsonUtils.jsonToObject(rebateJson, ShareInfoVO::class.java)
        val posterDialog = CustomizePosterDialog(activity)
        posterDialog.mShareBean = shareBean
        posterDialog.setOnShareClick { item, shareBean -> doShare(shareModel, item, shareBean) }
        // The dialog is shown before its posters are set, so setPosterContent below fills a dialog
        // that is already visible.
        posterDialog.show()

        val customizePosters = mutableListOf<CustomizePoster>()
        var rebateGiftImages: List<String>? = emptyList()
        var rebateShareImages: List<String>? = emptyList()
        if (shareInfoVO?.posterVO != null) {
            rebateGiftImages = shareInfoVO.posterVO.rebateGiftShareImage
            rebateShareImages = shareInfoVO.posterVO.rebateShareImage
        }

        // Gift images win. Share images are used only when there are no gift images, and each URL
        // yields one poster with the same name, title and color. The posterVO!! inside both loops
        // runs only when the list came from a non-null posterVO.
        if (!rebateGiftImages.isNullOrEmpty()) {
            for (i in 0 until rebateGiftImages.size) {
                val url = rebateGiftImages[i]
                var customizePoster = CustomizePoster().apply {
                    name = shareInfoVO?.shareUserName
                    nameContent = shareInfoVO?.posterVO!!.rebateShareTitle
                    this.url = url
                    content = shareInfoVO?.rebateTitle
                    color = shareInfoVO?.posterVO!!.rebateTitleTone
                }
                customizePosters.add(customizePoster)
            }
        } else if (!rebateShareImages.isNullOrEmpty()) {
            for (i in 0 until rebateShareImages.size) {
                val url = rebateShareImages[i]
                var customizePoster = CustomizePoster().apply {
                    name = shareInfoVO?.shareUserName
                    nameContent = shareInfoVO?.posterVO!!.rebateShareTitle
                    this.url = url
                    content = shareInfoVO?.rebateTitle
                    color = shareInfoVO?.posterVO!!.rebateTitleTone
                }
                customizePosters.add(customizePoster)
            }
        }
        posterDialog.setPosterContent(customizePosters)
        return posterDialog
    }

    /**
     * 按“?”拆分 url，用前两段请求海报二维码
     */
    fun loadPosterQrCode(url: String?, posterDialog: CustomizePosterDialog?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // Splits on every "?". "a?b?c" requests with "a" and "b", while "a?" leaves ["a"] after
        // the trailing empty piece is dropped, so no request is made.
        val strings = url.split("\\?".toRegex())
        val fragments = strings.dropLastWhile { s -> s.isEmpty() }.toTypedArray()
        if (fragments.size >= 2) {
            val deviceId = fragments[0] + ""
            val appId = fragments[1] + ""
            // The request runs on the IO scheduler and the result is delivered on the main thread,
            // which lets the subscriber touch the dialog.
            RetrofitManager.getApiService(WebApi::class.java, UrlConfig.ENV.serverApiHost)
                .getPosterQrCode(deviceId, appId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(QrCodeSubscriber(posterDialog))
        }

    }

    class QrCodeSubscriber(private val posterDialog: CustomizePosterDialog?) : HttpResultSubscriber<Any>() {

        override fun onSuccess(data: Any?) {
            // The cast assumes the API returns WechatCodeForm, and any other type throws
            // ClassCastException here.
            handleQrCode(data as WechatCodeForm)
        }

        protected fun handleQrCode(data: WechatCodeForm) {
            val url = data.imageStr
            if (!url.isNullOrEmpty()) {
                // An empty image string, or a null dialog, leaves the poster without a QR code.
                if (posterDialog != null) posterDialog.updateQrCode(url)
            }
        }

        override fun onFailure(e: Throwable) {
            super.onFailure(e)
        }
    }

    /** A store tab page shows again: its cookies are written anew (the login may have changed meanwhile). */
    fun onPageResume(context: Context, url: String) = setCookies(context, url)

    /**
     * 为页面写入 cookie
     */
    fun setCookies(context: Context, url: String, cookieHashKey: String? = null,
                   cookieValue: String? = null, cookieMaxAge: String? = null) {
        // Nothing is written until the stored privacy flag is true and the URL passes the host
        // whitelist.
        val status = SPUtils.getBoolean("privacy_statu", false)
        if (!status) {
            LogUtils.w("WebBrowserFragment2", "写入cookie没有通过cta检测,地址: $url")
            return
        }

        if (!HostDomainCenter.allowWebViewActivity(url)) {
            LogUtils.w("WebBrowserFragment2", "写入cookie没有通过白名单检测,地址: $url")
            return
        }

        val productService = HTAliasRouter.getInstance().getService(IProductService::class.java)
        val accountService = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        // Grouping runs only while neither flag is set. Once either flag is true, every later call
        // takes the else branch, so a user is grouped at most once per process.
        if (!singleThread && !WebReporter.enableCookieJs) {
            val encodeSsoid = accountService?.account?.ssoid
            if (encodeSsoid.isNullOrEmpty()) {
                LogUtils.i(
                        "webCookieTrace",
                        " 登录用户cookie修复" + " ssoid 为空，无法触发修复分组：" +
                                " isSingleThread：$singleThread  " +
                                "WebReporter.enableCookieJs: ${WebReporter.enableCookieJs} ")
            } else {
                val hashSsoid = hashSsoid(encodeSsoid)
                // Group 0 writes the token from CookieInjector inside the async cookie path, while
                // group 1 turns on WebReporter.enableCookieJs.
                if (hashSsoid == 0) {
                    singleThread = true
                } else if (hashSsoid == 1) {
                    WebReporter.enableCookieJs = true
                }
                LogUtils.i(
                        "webCookieTrace",
                        " 登录用户cookie修复" + " 分组 ——》 isSingleThread：$singleThread" +
                                "  WebReporter.enableCookieJs: ${WebReporter.enableCookieJs} ")
            }
        } else {
            LogUtils.i(
                    "webCookieTrace",
                    " 登录用户cookie修复" +
                            " 已经完成分组，不需要再触发 分组 ——》 isSingleThread：$singleThread" +
                            "  WebReporter.enableCookieJs: ${WebReporter.enableCookieJs} ")
        }
        // Grouping happens above, so even the first call already passes the chosen group to the
        // injector.
        if (!HttpUtils.isPrivacyUrl(url)) {
            WebViewCookieHelper.setDefaultCookieAsync(url, context, cookieHashKey,
                    cookieValue, cookieMaxAge, CookieInjector(
                    productService, accountService, url, context, "="))
        }

        // In the single-thread group this direct token write is skipped, because CookieInjector
        // writes the token instead.
        if (!HttpUtils.isPrivacyUrl(url)
                && !HttpUtils.isCCBBackUrl(url) && !singleThread) {
            // A missing account service writes an empty token.
            val token = accountService?.token ?: ""
            WebViewCookieHelper.setCookieWithToken(url, context, token)
        }
    }

    /**
     * The cookie separator comes in through equal, which setCookies passes as "=".
     */
    class CookieInjector(
            private val productService: IProductService?,
            private val accountService: IStoreUserService?,
            private val targetUrl: String,
            private val context: Context?,
            private val equal: String
    ) : WebViewCookieHelper.CookieInjectInterface {

        override fun injectCookieData(cookieManager: CookieManager, urlDomain: String) {
            productService?.let {
                // search_id is written only when non-empty, while oppo_track_id is always written,
                // as "oppo_track_id=" when no ssoid is known.
                if (it.searchId.isNotEmpty()) {
                    cookieManager.setCookie(urlDomain, "search_id=${it.searchId}")
                }
            }
            val ssoid = accountService?.account?.ssoid ?: ""
            cookieManager.setCookie(urlDomain, "oppo_track_id=$ssoid")

            // 单线程分组下写入 token 的 cookie
            if (!singleThread) {
                return
            }

            LogUtils.i("webCookieTrace 命中单线程写入")
            // 静态资源、隐私页和 CCB 回跳页不写入 token
            if (targetUrl.isEmpty() || targetUrl.endsWith(".webp")
                    || targetUrl.endsWith(".gif") || targetUrl.endsWith(".jpg")
                    || targetUrl.endsWith(".png") || HttpUtils.isPrivacyUrl(targetUrl)
                    || HttpUtils.isCCBBackUrl(targetUrl)) {
                return
            }
            if (context == null) {
                return
            }

            val token = accountService?.token ?: ""
            try {
                // A URL without a scheme gives null, which differs from "https", so in release
                // such a URL gets no token.
                val scheme = Uri.parse(targetUrl).scheme
                //正式环境下只有https的才可以同步
                if (UrlConfig.ENV.isRelease() && "https" != scheme) {
                    LogUtils.w(
                            "webCookieTrace", "正式环境下 url 的 scheme 必须是 https" +
                            " 才会同步 token, url: $targetUrl")
                    return
                }
                // The same token is written under two names.
                cookieManager.setCookie(urlDomain, "TOKENSID$equal$token")
                cookieManager.setCookie(urlDomain, "ENCODE_TOKENSID$equal$token")
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    // fullScreen 为 true 时清除全屏标记，否则设置全屏标记
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        val flags = if (fullScreen) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        // The mask limits the change to FLAG_FULLSCREEN, so other window flags stay as they are.
        activity.window.setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

}
