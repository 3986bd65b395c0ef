/*
 * Bridges a web page's JavaScript share request to the share library and reports share analytics.
 * handleJsApi reads the request arguments and fills a ShareBean. A platform value of 0 opens the
 * share dialog through shareDialog. Any other accepted platform except 9 shares directly through
 * share. Both paths pass the same kind of result callback: result 0 answers the page with success,
 * -1 answers with failure, and any other code gets no answer. Item clicks are reported through
 * clickItemReport using the page address and title.
 */
package com.platform.usercenter.webview.util

import android.net.Uri
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.share.Util
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.SharePlatform
import com.heytap.store.platform.share.bean.SharePlatformInfoBean
import com.heytap.store.platform.share.service.IShareResultCallback
import com.heytap.store.platform.share.utils.OStoreShareManager
import com.heytap.webpro.jsapi.BaseJsApiExecutor
import com.heytap.webpro.jsapi.IJsApiCallback
import com.heytap.webpro.jsapi.IJsApiFragment
import com.heytap.webpro.jsapi.JsApiObject
import com.platform.usercenter.BaseApp
import com.platform.usercenter.shop.common.util.MemberConstant
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcSensorUtil
import com.platform.usercenter.util.ActivityManager
import com.platform.usercenter.webview.ui.UcVipWebExtFragment
import org.json.JSONObject
import java.net.URLEncoder

object ShareUtils {
    /**
     * Read once when the object is first used and serves as the default for the wxProgramName
     * argument in handleJsApi.
     */
    val wxProgramName = Util.getAppMetaInfo(BaseApp.mContext, "member_wx_program_name").toString()

    /**
     * String forms of three platform values. handleJsApi uses them to filter customShow and to
     * decide whether a requested platform is kept.
     */
    val type = setOf(SharePlatform.WX.value.toString(), SharePlatform.WX_FIREND.value.toString(), SharePlatform.COPYLINK.value.toString())

    /**
     * Maps the platform to a channel label and sends a click event. WX_MINIGRAM reuses the WX
     * label, and a null or unlisted platform sends an empty channel.
     */
    internal fun clickItemReport(sharePlatform: SharePlatform?, shareUrl: String, pageTitle: String) {
        val channel = when (sharePlatform?.value) {
            SharePlatform.WX.value -> "微信好友"
            SharePlatform.WX_FIREND.value -> "微信朋友圈"
            SharePlatform.WX_MINIGRAM.value -> "微信好友"
            SharePlatform.QQ.value -> "QQ"
            SharePlatform.QQ_ZONE.value -> "QQ空间"
            SharePlatform.WEIBO.value -> "微博"
            SharePlatform.SMS.value -> "短信"
            SharePlatform.COPYLINK.value -> "复制链接"
            SharePlatform.CUSTORM.value -> "分享海报"
            else -> ""
        }
        val bean = UcSensorUtil.createSensorsBean()
        bean.reportEvent = UcSensorConstant.ShareFloatLayerClick_EVET
        bean.setValue(UcSensorConstant.share_url, shareUrl)
        bean.setValue(UcSensorConstant.page_title, pageTitle)
        bean.setValue(UcSensorConstant.share_channel, channel)
        bean.setValue(UcSensorConstant.share_type, "标准")
        StatisticsUtil.sensorsStatistics(UcSensorConstant.ShareFloatLayerClick_EVET, bean)
    }

    /**
     * 通过executor回调数据
     *
     * @param shareBean     分享内容
     * @param platform      分享平台
     * @param executor      回调
     * @param callback      回调
     */
    private fun share(shareBean: ShareBean, platform: Int, shareUrl: String, pageTitle: String, callback: IJsApiCallback?, executor: BaseJsApiExecutor) {
        // A platform value that Util.getSharePlatform cannot resolve falls back to
        // SharePlatform.DEFAULT.
        OStoreShareManager.sharePlatform(ActivityManager.getResumeActivity(), Util.getSharePlatform(platform)
                ?: SharePlatform.DEFAULT, shareBean, object : IShareResultCallback {
            override fun callBack(result: Int, msg: String, sharePlatform: SharePlatform?) {
                // Only 0 and -1 answer the page. Any other result leaves the JS callback
                // uninvoked.
                when (result) {
                    0 -> {
                        executor.invokeSuccess(callback, JSONObject().apply {
                            // A null platform is reported as 0.
                            put("platform", sharePlatform?.value ?: 0)
                            put("result", 0)
                        })
                    }
                    -1 -> executor.invokeFailed(callback)
                    else -> {
                    }
                }
            }

            // shareUrl and pageTitle are the host page's address and title, not the ShareBean url.
            override fun clickCallBack(sharePlatform: SharePlatform?) = clickItemReport(sharePlatform, shareUrl, pageTitle)
        })
    }

    /**
     * 处理js分享
     *
     * @param fragment     上下文
     * @param apiArguments 分享内容
     * @param callback     回调
     * @param executor     回调
     */
    fun handleJsApi(fragment: IJsApiFragment?, apiArguments: JsApiObject?, callback: IJsApiCallback?, executor: BaseJsApiExecutor) {
        // A null apiArguments does nothing, so the page's callback is never invoked.
        apiArguments?.run {
            val title = getString("title")
            val url = getString("url")
            val picPath = getString("picPath")
            val describe = getString("describe")
            val platform = getInt("platform", 0)
            val isMiniProgram = getBoolean("isMiniProgram", false)
            val miniProgramUrl = getString("miniProgramUrl", "")
            // Trims each comma-separated entry and keeps only values in type. For example, " 1,
            // abc" keeps "1" only if "1" is one of the three values, and drops "abc".
            val customShow = getString("customShow").split(",").map { it.trim() }.filter { type.contains(it) }.joinToString(",")
            val shareType = getString("shareType");
            val page_title = getString("page_title")
            val share_position = getString("share_position")
            val plainText = getString("plainText")
            val wxProgramName = getString("wxProgramName", ShareUtils.wxProgramName);
            val rebate = getString("rebate")
            // A platform outside type is turned into 0 (the dialog), with the one exception of 3.
            // For example, 3 stays 3, while an unlisted value becomes 0.
            val validPlatform = if (type.contains(platform.toString()) || platform == 3) platform else 0
            val shareTitle: String
            val shareUrl: String
            // The page address and title are available only from UcVipWebExtFragment. For any
            // other fragment they are empty, and they are used only in analytics events.
            if (fragment is UcVipWebExtFragment) {
                shareUrl = fragment.getUrl()
                shareTitle = fragment.getTitleText()
            } else {
                shareUrl = ""
                shareTitle = ""
            }
            ShareBean().let { shareBean ->
                shareBean.title = title
                shareBean.desc = describe
                shareBean.url = url
                shareBean.imageUrl = picPath
                shareBean.isMiniProgram = isMiniProgram
                // The mini-program link gets its utm parameters added through
                // addReportDataForMiniProgramUrl.
                shareBean.miniProgramUrlWithNoSensor = addReportDataForMiniProgramUrl(miniProgramUrl)
                shareBean.customShow = customShow
                shareBean.platform = validPlatform
                shareBean.page_title = page_title
                shareBean.share_position = share_position
                shareBean.setPlainText(plainText)
                // Click reporting for this share is done through clickCallBack.
                shareBean.isNeedClickReport = false
                shareBean.sharePlatformInfoBean = SharePlatformInfoBean(wxProgramName = wxProgramName)

                when (validPlatform) {
                    0 -> shareDialog(shareBean, shareUrl, shareTitle, callback, executor)
                    // platform 9 is not handled here
                    9 -> {
                    }
                    else -> share(shareBean, validPlatform, shareUrl, shareTitle, callback, executor)
                }
            }
        }
    }

    /**
     * 显示分享弹窗
     *
     * @param shareBean     分享内容
     * @param shareUrl      分享页面地址
     * @param pageTitle     页面标题
     * @param callback      回调
     * @param executor      回调
     */
    fun shareDialog(shareBean: ShareBean, shareUrl: String, pageTitle: String, callback: IJsApiCallback?, executor: BaseJsApiExecutor?) {
        // The view event is sent before the dialog opens, whether or not a share follows.
        val bean = UcSensorUtil.createSensorsBean()
        bean.reportEvent = UcSensorConstant.ShareFloatLayerView_EVET
        bean.setValue(UcSensorConstant.share_url, shareUrl)
        bean.setValue(UcSensorConstant.page_title, pageTitle)
        bean.setValue(UcSensorConstant.share_type, "标准")
        StatisticsUtil.sensorsStatistics(UcSensorConstant.ShareFloatLayerView_EVET, bean)
        OStoreShareManager.shareDialog(ActivityManager.getResumeActivity(), shareBean, object : IShareResultCallback {
            override fun callBack(result: Int, msg: String, sharePlatform: SharePlatform?) {
                when (result) {
                    0 -> {
                        // executor is nullable here, so with a null executor the result reaches no
                        // one.
                        executor?.invokeSuccess(callback, JSONObject().apply {
                            put("platform", sharePlatform?.value ?: 0)
                            put("result", 0)
                        })
                    }
                    -1 -> executor?.invokeFailed(callback)
                    else -> {
                    }
                }
            }

            override fun clickCallBack(sharePlatform: SharePlatform?) = clickItemReport(sharePlatform, shareUrl, pageTitle)

        })
    }

    /**
     * If the link has a url query parameter, that inner URL gets the utm rewrite. The outer link
     * is then rebuilt without its own url and utm_source, and the rewritten url is appended last.
     * Without url, the whole link is rewritten. On any exception the input is returned unchanged.
     */
    fun addReportDataForMiniProgramUrl(miniProgramUrl: String): String {
        return try {
            val uri = Uri.parse(miniProgramUrl)
            val webUrl = uri.getQueryParameter("url")
            if (webUrl != null) {
                //url参数里面也添加一次
                val webUri = Uri.parse(webUrl)
                val addUtmSource = processUtmSource(webUri)
                //外层整体再添加一次
                uri.buildUpon().run {
                    clearQuery()
                    // queryParameterNames is a set, and getQueryParameter returns the first value,
                    // so a repeated key keeps only one value.
                    uri.queryParameterNames.forEach {
                        if (it != "url" && it != "utm_source") {
                            appendQueryParameter(it, uri.getQueryParameter(it))
                        }
                    }
                    appendQueryParameter("url", addUtmSource)
                    return build().toString()
                }
            } else {
                processUtmSource(uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            miniProgramUrl
        }
    }

    /**
     * Drops utm_source, keeps the other parameters in order, then appends the utm set. For
     * example, p?a=1&utm_source=foo becomes
     * p?a=1&utm_source=share_<type>_<channel>&utm_medium=foo&utm_term=<id>.
     */
    private fun processUtmSource(uri: Uri): String {
        var originalUtmSource = uri.getQueryParameter("utm_source") ?: ""
        uri.buildUpon().run {
            clearQuery()
            uri.queryParameterNames.forEach {
                if (it != "utm_source") {
                    appendQueryParameter(it, uri.getQueryParameter(it))
                }
            }

            // 添加固定的UTM参数
            addUtmParameters(this, originalUtmSource)

            return build().toString()
        }
    }

    /**
     * utm_medium is added only when an earlier utm_source existed. utm_term is the statistics
     * distinct id.
     */
    private fun addUtmParameters(builder: Uri.Builder, originalUtmSource: String) {
        builder.run {
            appendQueryParameter("utm_source", "share_${MemberConstant.appSourceType}_${MemberConstant.appChannel}")
            if (originalUtmSource.isNotEmpty()) {
                appendQueryParameter("utm_medium", originalUtmSource)
            }
            appendQueryParameter("utm_term", StatisticsUtil.getDistinctId())
        }
    }

    /**
     * Treats the input as key=encoded URL. The key is the first segment and the value the last
     * after splitting on "=". An input without "=" makes both the whole string. The value's
     * utm_source is replaced or added, and the old source moves to utm_medium. utm_campaign and
     * utm_term are added, and the result is re-encoded after the key.
     */
    fun getReportMinUrl(miniProgramUrl: String): String {
        return try {
            val key = Uri.decode(miniProgramUrl.split("=").firstOrNull())
            val value = Uri.decode(miniProgramUrl.split("=").lastOrNull())
            val uri = Uri.parse(value)
            val utmSource = uri.getQueryParameter("utm_source") ?: ""

            var newUrl = value
            if (value.contains("utm_source")) {
                // Plain text replacement of the first parsed utm_source value. The Uri is used
                // only to read that value.
                newUrl = value.replace("utm_source=$utmSource", "utm_source=share_${MemberConstant.appSourceType}_${MemberConstant.appChannel}")
            } else {
                newUrl = appendParams(newUrl, "utm_source", "share_${MemberConstant.appSourceType}_${MemberConstant.appChannel}")
            }
            if (utmSource.isNotEmpty()) {
                newUrl = appendParams(newUrl, "utm_medium", utmSource)
            }
            newUrl = appendParams(newUrl, "utm_campaign", "jimu")
            newUrl = appendParams(newUrl, "utm_term", StatisticsUtil.getDistinctId())
            "$key=${URLEncoder.encode(newUrl, "UTF-8")}"
        } catch (e: Exception) {
            e.printStackTrace()
            miniProgramUrl
        }
    }

    /**
     * Joins with ? or & depending on whether a query already exists. The value is not encoded.
     */
    private fun appendParams(url: String, key: String, value: String) = if (url.contains("?")) {
        "$url&$key=$value"
    } else {
        "$url?$key=$value"
    }
}
