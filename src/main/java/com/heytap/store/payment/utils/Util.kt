/*
 * Provides helpers for a payment flow. It sorts payment methods into legacy codes (a fixed list)
 * and new ones, unpacks a server payment response into the payload a payment SDK needs, and marks
 * which methods and recommended channels the device supports, based on whether WeChat or UnionPay
 * is installed. It also formats countdown text and prices, packs installment details into
 * PayParams and opens WeChat mini-program deep links through DeeplinkHelper. Several helpers share
 * PayParams: packPayParams fills recommendPayMethods, which filterRecommendPayMethod later reads,
 * and parseIsNewPayMode rewrites payMethod and payParentMethod.
 */
package com.heytap.store.payment.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.pay.PayCheckDataBean
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.IStoreUserService
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.zip.GZIPOutputStream
import org.json.JSONException
import org.json.JSONObject

object Util {

    /**
     * Legacy payMethod codes. parseIsNewPayMode returns responses for these unchanged, and
     * checkPayMethodIsSupport marks any type outside this list unsupported. QMF_WECHAT_PAY is not
     * in it.
     */
    private val payMethodArray = arrayOf(
        PayType.ALI_PAY.payMethod,
        PayType.WECHAT_PAY.payMethod,
        PayType.HUABEI_PAY.payMethod,
        PayType.HUABEI_BFQ_PAY.payMethod,
        PayType.GROUP_PAY.payMethod,
        PayType.CCBBANK_PAY.payMethod,
        PayType.UNIONPAY_OPPO_PAY.payMethod,
        PayType.UNIONPAY_YSF_PAY.payMethod,
        PayType.HEYTAP_FQ_PAY.payMethod,
        PayType.UP_PAY.payMethod,
    )

    /**
     * Returns the backing array itself, so writing into the result changes every membership check
     * in this object.
     */
    fun getAllPayMethods(): Array<String> {
        return payMethodArray
    }

    /**
     * Top-level JSON key of a mini-program pay request; parseIsNewPayMode reads it and it can be
     * passed to isSpecificPayRequest.
     */
    const val MINI_PAY_REQUEST = "miniPayRequest"

    const val APP_PAY_REQUEST = "appPayRequest"

    /**
     * Builds the unpaid-order cancellation warning from remaining milliseconds. Each part is
     * zero-padded, the hour part is dropped when hours are zero, and the minute part is also
     * dropped when minutes are zero. Example: 3,725,000 ms is 3725 s, giving hours 01, minutes 02,
     * seconds 05.
     */
    fun getLeaveTime(time: Long): String {
        var second: Long = time / 1000
        var leaveDay: Long = second / (24 * 60 * 60)
        var leaveHour: Long = (second % (24 * 60 * 60)) / (60 * 60)
        // Days are folded into hours, so 90,000 s (1 day 1 hour) shows 25 hours rather than a day
        // count.
        if (leaveDay >= 1) {
            leaveHour += 24 * leaveDay
        }
        // Taken from the remainder within the hour, so minutes stay 0–59 whatever the day count.
        var leaveMinute: Int = ((second % (60 * 60)) / 60).toInt()
        var leaveSecond = (second % 60).toInt()
        // Values of 10 or more are not padded, so hour counts above 99 keep all their digits.
        var day_hour = if (leaveHour < 10) "0$leaveHour" else "" + leaveHour
        var min_sec1 = if (leaveSecond < 10) "0$leaveSecond" else "" + leaveSecond
        var min_sec2 = if (leaveMinute < 10) "0$leaveMinute" else "" + leaveMinute
        if (leaveHour == 0.toLong()) {
            if (leaveMinute == 0) {
                return String.format("订单在 %s 秒内未支付将被取消，请尽快完成支付。", min_sec1)
            } else {
                return String.format(
                    "订单在 %s 分钟 %s 秒内未支付将被取消，请尽快完成支付。",
                    min_sec2,
                    min_sec1
                )
            }
        } else {
            return String.format(
                "订单在 %s 小时 %s 分钟 %s 秒内未支付将被取消，请尽快完成支付。",
                day_hour,
                min_sec2,
                min_sec1
            )
        }
    }

    /**
     * Formats milliseconds as HH:MM:SS with days folded into hours. Example: 90,061,000 ms is
     * 90,061 s, which is 1 day and 3661 s, giving "25:01:01".
     */
    fun getTime(time: Long): String {
        var second: Long = time / 1000
        var leaveDay: Long = second / (24 * 60 * 60)
        var leaveHour: Long = (second % (24 * 60 * 60)) / (60 * 60)
        if (leaveDay >= 1) {
            leaveHour += (24 * leaveDay)
        }
        var day_hour = if (leaveHour < 10) "0$leaveHour" else "" + leaveHour

        var leaveMinute: Long = (second % (60 * 60)) / 60
        var day_min = if (leaveMinute < 10) "0$leaveMinute" else "" + leaveMinute

        var leaveSecond: Long = second % 60
        var day_sec = if (leaveSecond < 10) "0$leaveSecond" else "" + leaveSecond

        // Both branches build the same text, so days affect the result only through the hours
        // added above.
        return if (leaveDay > 0) {
            "${day_hour}:${day_min}:${day_sec}"
        } else {
            "${day_hour}:${day_min}:${day_sec}"
        }
    }

    /**
     * 按 0.00 格式化金额
     */
    fun priceUtil(orderPrice: Double): String {
        // The 0.00 pattern always gives two decimals and at least one integer digit, so 0.5
        // becomes "0.50". The decimal separator follows the default locale.
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(orderPrice)
    }

    /**
     * Copies a chosen payment form and an optional installment option into params. fqType defaults
     * to 2. HEYTAP_FQ_PAY takes the bean's own fqType; otherwise sxh == 1 forces 1. Example:
     * eachFee 100.5, qiShu "6", eachRate 0 and sxh 0 give "100.50 x 6期 0手续费". Without fqBean,
     * qiShu and installment stay empty and fqType is "2".
     */
    fun packPayParams(form: PaymentsListBean.DetailsBean.PaymentListFormBean, fqBean: PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean?, params: PayParams) {
        var qishu = ""
        var fqType = 2
        var installment = StringBuilder()

        if (fqBean != null) {
            if (PayType.HEYTAP_FQ_PAY.payMethod == form.paymentCode) {
                fqType = fqBean.fqType
            } else if (fqBean.sxh == 1) {
                fqType = 1
            }

            qishu = fqBean.qiShu
            if (fqBean.sxh == 1) {
                installment.append("${qishu}个月后还款")
            } else {
                if (qishu?.isNotEmpty() == true) {
                    installment.append("${priceUtil(fqBean.eachFee)} x ${qishu}期 ")
                }
                if (fqBean.eachRate == 0.0) {
                    installment.append("0手续费")
                } else {
                    installment.append("含手续费 ¥ ${priceUtil(fqBean.eachRate)}/期")
                }
            }
        }
        // Cleared here so only parseIsNewPayMode sets a parent method.
        params.payParentMethod = ""
        params.isFree = fqBean?.let { it.isFree == 1 } ?: false
        params.fqType = fqType.toString()
        params.qiShu = qishu
        params.amount = form.amount
        params.installment = installment.toString()
        params.payMethod = form.paymentCode
        params.firstPrice = form.amount
        params.recommendPayMethods = form.recommendation?.payMethod
        // True only when the recommendation list has exactly one entry; filterRecommendPayMethod
        // recomputes it from recommendPayMethods.
        params.onlyOne = form.recommendation?.payMethod?.let { it.size == 1 } ?: false
    }

    /**
     * 解析是新的支付方式还是老的支付方式
     * 老支付方式直接返回原数据；新支付方式按 packageName 设置 payMethod，并取出对应的支付请求数据。
     */
    fun parseIsNewPayMode(payParams: PayParams?, netMsg: String?): String {
        // A null params or empty message returns an empty string and leaves params untouched.
        if (null == payParams || netMsg.isNullOrEmpty()) {
            return ""
        }

        // Reset first so a legacy method ends with an empty parent even if an earlier call set
        // one.
        payParams.payParentMethod = ""
        if (payMethodArray.contains(payParams.payMethod)) {
            // 旧支付方式，直接返回原数据，不处理，直接走原逻辑支付
            return netMsg
        }

        // 到这一步说明是新的支付方式了，payMethod 保存为父支付方式，即 wxPay、aliPay等。
        payParams.payParentMethod = payParams.payMethod
        // The whole message is the fallback. If the JSON fails to parse, the message is returned
        // as is and payMethod keeps its new-mode code, which now also sits in payParentMethod.
        var newPayParams = netMsg
        try {
            val netJson = JSONObject(netMsg)
            // optString yields an empty string for a missing key, so a response without
            // packageName takes the else branch and changes nothing.
            val packageName = netJson.optString("packageName")
            val subPackageName = netJson.optString("subPackageName")
            val appPayRequestObj = netJson.opt(APP_PAY_REQUEST)
            val miniPayRequestObj = netJson.opt(MINI_PAY_REQUEST)
            val mobileJsonObj = netJson.opt("mobilePayRequest")

            when (packageName) {
                "wxPay" -> {
                    // Only subPackageName "qmfWxPay" selects QMF_WECHAT_PAY; any other value, or
                    // none, gives WECHAT_PAY.
                    if (subPackageName.isNotEmpty()) {
                        if ("qmfWxPay" == subPackageName) {
                            payParams.payMethod = PayType.QMF_WECHAT_PAY.payMethod
                        } else {
                            payParams.payMethod = PayType.WECHAT_PAY.payMethod
                        }
                    } else {
                        payParams.payMethod = PayType.WECHAT_PAY.payMethod
                    }

                    // appPayRequest wins. mobilePayRequest is used only when no miniPayRequest
                    // exists. When miniPayRequest is present, the full message is returned, so
                    // callers can still find it with isSpecificPayRequest.
                    if (null != appPayRequestObj) {
                        newPayParams = appPayRequestObj.toString()
                    } else if (null == miniPayRequestObj && null != mobileJsonObj) {
                        newPayParams = mobileJsonObj.toString()
                    }
                }
                "aliPay" -> {
                    payParams.payMethod = PayType.ALI_PAY.payMethod
                    if (null != appPayRequestObj) {
                        newPayParams = appPayRequestObj.toString()
                    }
                }
                "cloudUnionPay" -> {
                    // No sub-object is extracted for this package, so the full message is
                    // returned.
                    payParams.payMethod = PayType.UP_PAY.payMethod
                }
                "heytapPay" -> {
                    payParams.payMethod = PayType.HEYTAP_FQ_PAY.payMethod
                    if (null != appPayRequestObj) {
                        newPayParams = appPayRequestObj.toString()
                    }
                }

                else -> {
                    // 不兼容，暂不支持
                }
            }
        } catch (e: JSONException) {
        }

        return newPayParams
    }

    /**
     * True only when the running app's package name equals this fixed value.
     */
    fun isStoreAPP(context: Context): Boolean {
        return "com.oppo.store" == context.packageName
    }

    /**
     * Sets status on each bean in place. An empty type, or one outside the legacy list, gives
     * false. For WeChat or UnionPay with channel "miniprogram", status follows the WeChat install
     * check, even for UnionPay. Channel "app" checks the matching app. Any other channel or type
     * stays true.
     */
    fun checkPayMethodIsSupport(activity: Activity, payMethod: List<PayCheckDataBean>?) {
        if (payMethod.isNullOrEmpty()) return

        payMethod.forEach { bean ->
            val paymentType = bean.paymentType
            val paymentChannel = bean.paymentChannel

            var paymentStatus = if (paymentType.isNullOrEmpty()) {
                false
            } else {
                payMethodArray.contains(paymentType)
            }

            if (paymentStatus) {
                // 根据 微信、银联的支付方式进行环境检测
                if ((paymentType == PayType.WECHAT_PAY.payMethod || paymentType == PayType.UP_PAY.payMethod) && !paymentChannel.isNullOrEmpty()) {
                    if (paymentChannel == "miniprogram") {
                        paymentStatus = checkWXAppIsInstall(activity)
                    } else if (paymentChannel == "app") {
                        paymentStatus = if (paymentType == PayType.WECHAT_PAY.payMethod) {
                            checkWXAppIsInstall(activity)
                        } else {
                            checkUPPayAppIsInstall(activity)
                        }
                    }
                }
            }
            bean.status = paymentStatus
        }

    }

    /**
     * Resets onlyOne and lastRecommendPayMethod, then picks one recommended channel. A single
     * entry is taken without any install check.
     */
    fun filterRecommendPayMethod(context: Context, payParams: PayParams) {
        payParams.onlyOne = false
        payParams.lastRecommendPayMethod = ""

        if (payParams.recommendPayMethods.isNullOrEmpty()) return

        if (payParams.recommendPayMethods!!.size == 1) {
            payParams.lastRecommendPayMethod = payParams.recommendPayMethods!![0]
            payParams.onlyOne = true
        } else {
            // 按顺序选出第一个可用的推荐方式
            for (method in payParams.recommendPayMethods!!) {
                // "miniprogram" is accepted for WeChat, UnionPay or any non-legacy code, but only
                // when WeChat is installed; otherwise the loop moves on.
                if (method == "miniprogram") {
                    if (payParams.payMethod == PayType.WECHAT_PAY.payMethod || payParams.payMethod == PayType.UP_PAY.payMethod || !payMethodArray.contains(payParams.payMethod)) {
                        if (checkWXAppIsInstall(context)) {
                            payParams.lastRecommendPayMethod = method
                            break
                        }
                    }
                }

                // The first "app" entry always ends the loop, set or not. Example:
                // ["app","miniprogram"] with WeChat pay and no WeChat installed leaves
                // lastRecommendPayMethod empty.
                if (method == "app") {
                    var supportFlag = true
                    if (payParams.payMethod == PayType.UP_PAY.payMethod) {
                        supportFlag = checkUPPayAppIsInstall(context)
                    } else if (payParams.payMethod == PayType.WECHAT_PAY.payMethod) {
                        supportFlag = checkWXAppIsInstall(context)
                    }
                    if (supportFlag) payParams.lastRecommendPayMethod = method
                    break
                }
            }
        }
    }

    /**
     * Asks DeviceInfoUtil whether the UnionPay app package is installed.
     */
    fun checkUPPayAppIsInstall(context: Context): Boolean {
        return DeviceInfoUtil.hasInstalledApk(context, "com.unionpay")
    }

    /**
     * Creates a WeChat API instance with a null app id just to query installation.
     */
    fun checkWXAppIsInstall(context: Context): Boolean {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled
    }

    val walletApkVersion: String
        get() {
            return ""
        }

    /**
     * Builds a WeChat mini-program deep link from a path such as "/pages/pay?id=1&x=2". A fixed
     * https origin is prepended so Uri can split it, which gives path "pages/pay" and query
     * "id%3D1%26x%3D2". The path needs a leading slash. Text after a second "?" is dropped by the
     * split.
     */
    fun sdkJumpWXMinProgram(context: Context, path: String, oppoWxAppId: String, callBack: (Boolean) -> Unit) {
        try {
            val url = "https://example.com$path"
            val uri: Uri = Uri.parse(url)
            var uriPath: String? = uri.path
            uriPath = if (null != uriPath) uriPath.removePrefix("/") else null
            val spliters: List<String> = path.split("?")

            //微信支付处理
            val sbUrl =
                "weixin://dl/business/?appid=$oppoWxAppId" +
                        "&path=$uriPath" +
                        "&query=" + URLEncoder.encode(
                    if (spliters.size > 1) {
                        spliters[1]
                    } else {
                        ""
                    }, "UTF-8"
                )
            // A non-Activity context throws here, which is caught and reported as false.
            DeeplinkHelper.navigation(context as Activity, sbUrl)

            callBack.invoke(true)
        } catch (e: Exception) {
            Log.e("jumpWXMinProgram", e.toString())
            callBack.invoke(false)
        }
    }

    /**
     * Gzips the token's bytes in the platform default charset and returns standard Base64. A null
     * or empty token gives an empty string.
     */
    @kotlin.jvm.Throws(IOException::class)
    fun compressToken(originalToken: String?): String {
        if (originalToken.isNullOrEmpty()) return ""
        val uncompressedData = originalToken.toByteArray()
        val compressedData = ByteArrayOutputStream()
        // use closes the gzip stream, which writes the trailer before the bytes are read below.
        GZIPOutputStream(compressedData).use { gzip -> gzip.write(uncompressedData) }
        return Base64.getEncoder().encodeToString(compressedData.toByteArray())
    }

    /**
     * 判断 msg 对应的 json 中是否包含指定的请求
     * @param msg 返回的 字符串
     * @param specificName appPayRequest/miniPayRequest
     * @return boolean
     */
    fun isSpecificPayRequest(msg: String, specificName: String): Boolean {
        // Checks only top-level keys. Any parse failure, including non-JSON text, gives false.
        return try {
            val nJson = JSONObject(msg)
            nJson.has(specificName)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 跳转微信小程序
     */
    fun jumpWXMinProgram(context: Context, sourceId: String, path: String) {
    }

    /**
     * 跳转到团购
     */
    fun jumpToGroupPay(activity: Activity, payParams: PayParams) {
    }

    /**
     * Maps known codes to their alias. UP_PAY, QMF_WECHAT_PAY and unknown codes fall back to the
     * generic "支付".
     */
    fun getPayAliasName(paymentCode: String): String {
        return when (paymentCode) {
            PayType.ALI_PAY.payMethod -> PayType.ALI_PAY.aliasName
            PayType.WECHAT_PAY.payMethod -> PayType.WECHAT_PAY.aliasName
            PayType.HUABEI_PAY.payMethod -> PayType.HUABEI_PAY.aliasName
            PayType.GROUP_PAY.payMethod -> PayType.GROUP_PAY.aliasName
            PayType.HUABEI_BFQ_PAY.payMethod -> PayType.HUABEI_BFQ_PAY.aliasName
            PayType.CCBBANK_PAY.payMethod -> PayType.CCBBANK_PAY.aliasName
            PayType.UNIONPAY_OPPO_PAY.payMethod -> PayType.UNIONPAY_OPPO_PAY.aliasName
            PayType.UNIONPAY_YSF_PAY.payMethod -> PayType.UNIONPAY_YSF_PAY.aliasName
            PayType.HEYTAP_FQ_PAY.payMethod -> PayType.HEYTAP_FQ_PAY.aliasName
            else -> "支付"
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch milliseconds. Null or
     * unparsable input gives 0. Trailing text after a valid prefix is ignored by parse.
     */
    fun getStringToMills(date: String?): Long {

        if (date == null) return 0
        val data: Date
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var time: Long = 0
        try {
            data = format.parse(date)
            time = data.getTime()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return time

    }

    /**
     * 跳转微信小程序完成支付
     */
    fun wxChatPayJumpToMiniGram(
        context: Context,
        payParams: PayParams?,
        jumpCallback: (Boolean) -> Unit
    ) {

        var jssecurityService = HTAliasRouter.getInstance()
            .getService(IStoreUserService::class.java)

        var ssoToken = jssecurityService?.getToken()
        // Null params report false without navigating.
        if (payParams == null) {
            jumpCallback.invoke(false)
            return
        }
        try {

            // Adds bankCode "miniprogram" to the params map before it is serialised to JSON.
            val bizDataMap = payParams.toMap()
            bizDataMap["bankCode"] = "miniprogram"
            val instance = Gson()
            var bizData = instance.toJson(bizDataMap).toString()

            // 组合URL参数
            val sbUrl = StringBuilder()
            if (bizData != null && bizData.isNotEmpty()) {
                // bizData is encoded here, and the whole query string is encoded again below so it
                // travels as one query value. For example, "{" becomes %7B and then %257B.
                sbUrl.append("prePayParams=${URLEncoder.encode(bizData, "UTF-8")}")
                sbUrl.append("&backtype=1")
            }

            // 对URL参数编码
            val encodedBundle = URLEncoder.encode(sbUrl.toString(), "UTF-8")
            // Fixed mini-program page that receives prePayParams.
            var path = "pagesA/payment/payMiddle"
            // 拼接跳转链接
            val gotoBundleApp =
                if (!UrlConfig.ENV.isRelease()) {
                    "weixin://dl/business/?appid=YOUR_WX_APP_ID&path=$path&query=$encodedBundle&env_version=develop"
                } else {
                    "weixin://dl/business/?appid=YOUR_WX_APP_ID&path=$path&query=$encodedBundle"
                }
            DeeplinkHelper.navigation(context as Activity, gotoBundleApp)
            jumpCallback.invoke(true)
        } catch (e: Exception) {
            // Any failure, including a non-Activity context or a serialisation error, reports
            // false.
            jumpCallback.invoke(false)
        }

    }

    /**
     * Always returns "-1".
     */
    val usercenterApkVersion: String
        get() {
            return (-1).toString()
        }
}
