/*
 * Opens a customer-service chat from a link. openCCPChat and openCCPChatWithListener first ask the
 * user service for a logged-in account; on success openCCPChatPre splits the link into query
 * params and an optional embedded JSON bean, and openCCPChatReal posts the request through a
 * lazily created CCPRepository. The response picks one of three channels: a CCP H5 page, the chat
 * SDK through IMessageService, or a chat H5 page whose url openZcH5 builds. H5 pages open through
 * RouterUtil, and onOpenResult, when given, learns whether the chat opened.
 */
package com.heytap.store.business.ccp

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonObject
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.http.BaseMsgException
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.TransformUtils
import com.heytap.store.base.core.util.deeplink.UrlParse
import com.heytap.store.base.widget.state.CommonConfig
import com.heytap.store.business.ccp.data.OnLineServiceDataOld
import com.heytap.store.business.ccp.data.OnLineServiceReq
import com.heytap.store.business.ccp.data.OnLineServiceResp
import com.heytap.store.business.ccp.http.HttpResult
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.message.service.IMessageService
import com.heytap.store.message.service.data.entity.OnLineServiceBean
import com.heytap.store.message.service.data.entity.OnLineServiceData
import com.heytap.store.message.service.data.entity.ProductBean
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

object CcpUtils {
    /**
     * One repository shared by all calls, created on first use.
     */
    private val messageRepository: CCPRepository by lazy { CCPRepository() }
    const val TAG = "CcpUtils"


    /**
     * 是否是ccp链接
     */
    fun isCcpUrl(url: String?): Boolean {
        LogUtils.v(TAG, "isCcpUrl: $url")
        return if (url.isNullOrEmpty()) {
            false
        } else {
            val isCcp = (url.contains("ccp.oppo.com") || url.contains("ccp.opposhop.cn")) && !url.contains("dDone=1")
            isCcp
        }
    }

    /**
     * 打开客服
     * 没有登录要先引导登录
     */
    fun openCCPChat(context: Context?, url: String) {
        openCCPChatWithListener(context, url, null)
    }

    fun openCCPChatPre(context: Context?, url: String, onOpenResult: ((Boolean) -> Unit)?) {


        var strUrl = url

        var onLineServiceBean: OnLineServiceBean? = null
        // Everything after the first &zhiChiData= marker is treated as URL-encoded JSON for the
        // bean, so real query params must come before it; for a?b=1&zhiChiData=X, strUrl becomes
        // a?b=1 and X is decoded. A malformed payload is only logged and the bean stays null.
        if (url.contains("&zhiChiData=")) {
            try {
                val split = url.split("&zhiChiData=")
                strUrl = split[0]
                try {
                    val decodedStr = Uri.decode(split[1])
                    onLineServiceBean = GsonUtils.jsonToObject(decodedStr, OnLineServiceBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val maps = UrlParse().getUrlParams(strUrl)

        val req = OnLineServiceReq()
        val params = JsonObject()
        params.addProperty("location_origin", UrlConfig.ENV.serverApiHost)
        // Five keys fill request fields; every other param joins location_origin, the current API
        // host, in one JSON object sent as req.extra. For ?skuId=9&from=app, req.skuId is 9 and
        // extra holds location_origin and from.
        for ((key, value) in maps) {
            when (key) {
                "orderNo" -> {
                    req.orderNo = value
                }
                "skuId" -> {
                    req.skuId = value
                }
                "cust_medium" -> {
                    req.cust_medium = value
                }
                "isSdkForm" -> {
                    req.isSdkForm = value
                }
                "cust_source" -> {
                    req.cust_source = value
                }
                else -> {
                    params.addProperty(key, value)
                }
            }
        }
        req.extra = params.toString()
        openCCPChatReal(context, req, onLineServiceBean, onOpenResult)
    }


    fun openCCPChatReal(context: Context?, req: OnLineServiceReq, onLineServiceBean: OnLineServiceBean? = null, onOpenResult: ((Boolean) -> Unit)? = null) {
        var ref: Context? = context
        // Fall back to the top activity when no usable context was passed
        if (context == null || context is Application) {
            ref = ActivityCollectionManager.getInstance().topActivity
                ?: run {
                    onOpenResult?.invoke(false)
                    return
                }
        }
        // Missing source and form values get defaults here; req is changed in place, so the
        // caller's object keeps them.
        if (req.cust_source.isNullOrEmpty()) {
            req.cust_source = "oppostore"
        }

        if (req.isSdkForm.isNullOrEmpty()) {
            req.isSdkForm = "1"
        }

        val subscriber = object : HttpResultSubscriber<HttpResult<OnLineServiceResp>>() {
            override fun onNext(t: HttpResult<OnLineServiceResp>) {
                super.onNext(t)
            }

            override fun onSuccess(t: HttpResult<OnLineServiceResp>) {
                LogUtils.v(TAG, "openCCPChatReal ${t.code}")
                // Only code 200 is handled; for other codes, or when no channel is present,
                // onOpenResult is not called.
                if (t.code == 200) {
                    val data = t.data
                    // Channels are checked in the order ccp, zhichiSDK, zhichi, and the first
                    // non-null one is used.
                    if (null != data?.ccp) {

                        openCcpH5(ref, data?.ccp?.url)
                        onOpenResult?.invoke(true)
                    } else if (null != data?.zhichiSDK) {
                        // Without a bean from the link, one is built with no product and the
                        // request's cust_medium, or an empty string; the SDK path passes
                        // onOpenResult on instead of calling it here.
                        val bean = onLineServiceBean ?: OnLineServiceBean(product = null, req.cust_medium ?: "")
                        data?.zhichiSDK?.let { openZcSdk(it, bean, onOpenResult) }
                    } else if (null != data?.zhichi) {
                        data?.zhichi?.apply {
                            // The product card, if any, comes from the bean embedded in the link.
                            openZcH5(ref, this, req.cust_source, req.cust_medium, onLineServiceBean?.product)
                        }
                        onOpenResult?.invoke(true)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
                super.onFailure(e)
                LogUtils.v(TAG, "openCCPChatReal onFailure: ${e?.toString()}")
                // A BaseMsgException shows its own message; other errors show the generic error
                // text while the network is up, or the no-network text otherwise.
                val desc: String? = when (e) {
                    is BaseMsgException -> {
                        e.msg
                    }
                    else -> {
                        if (ConnectivityManagerProxy.isAvailable(ContextGetterUtils.getApp())) {
                            CommonConfig.toastErrorStr
                        } else {
                            CommonConfig.toastNoNetStr
                        }
                    }
                }
                // This is the caller's context, not the top-activity fallback, so a null context
                // shows no toast.
                if (context != null) {
                    ToastUtil.show(context, desc ?: "")
                }
                onOpenResult?.invoke(false)
            }
        }
        messageRepository.getOnlineCustomer(req, subscriber)
    }

    /**
     * 带返回结果监听的，不关注打开结果的用 openCCPChat
     */
    fun openCCPChatWithListener(context: Context?, url: String, onOpenResult: ((Boolean) -> Unit)?) {
        // Only a successful login continues to openCCPChatPre; if the user service is not
        // registered, nothing happens and onOpenResult is not called.
        val service = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        service?.isLogin(true, object : LoginCallBack {
            override fun loginFailed() {
                onOpenResult?.invoke(false)
            }

            override fun loginSuccess(account: AccountInfo) {
                openCCPChatPre(context, url, onOpenResult)
            }
        })
    }

    fun openCcpH5(context: Context?, s: String?) {
        if (s.isNullOrEmpty()) {
            return
        }
        // Links lacking dDone=1 go through TransformUtils.getSplitUrl with dDone mapped to 1;
        // isCcpUrl rejects any url containing dDone=1.
        val url = if (!s.contains("dDone=1")) {
            TransformUtils.getSplitUrl(s, "", mapOf("dDone" to "1"))
        } else {
            s
        }
        LogUtils.v(TAG, "openCcpH5 url: $url")
        url.let {
            RouterUtil.navigation(context = context, url = it)
        }
    }

    fun openZcH5(context: Context?, zhichi: OnLineServiceDataOld, custSource: String?, custMedium: String?, product: ProductBean?) {
        val url = zhichi.url
        val token = zhichi.token
        val userIdStr = zhichi.userIdStr
        val params = JsonObject()
        val urlBuilder = StringBuffer()
        if (url.isNullOrEmpty()) {
            // An empty base url opens nothing.
            return
        }
        // Extra parts are joined with '&' only, never '?'. With token t, userIdStr 42 and source
        // oppostore, params is
        // {"token":"t","ssoid":"42","cust_source":"oppostore","appPackage":"com.oppo.store"} and
        // the url gains &partnerid=42&params= followed by that JSON encoded.
        urlBuilder.append(url)
        if (!TextUtils.isEmpty(token)) {
            params.addProperty("token", token)
        }
        if (!TextUtils.isEmpty(userIdStr)) {
            params.addProperty("ssoid", userIdStr)
        }
        if (!TextUtils.isEmpty(custSource)) {
            params.addProperty("cust_source", custSource)
        }
        if (!TextUtils.isEmpty(custMedium)) {
            params.addProperty("cust_medium", custMedium)
        }
        params.addProperty("appPackage", "com.oppo.store")
        if (!TextUtils.isEmpty(userIdStr)) {
            urlBuilder.append("&partnerid=").append(userIdStr)
        }
        // appPackage is always set, so params is never empty and &params is always appended.
        if (!TextUtils.isEmpty(params.toString())) {
            urlBuilder.append("&params=").append(Uri.encode(params.toString()))
        }
        // Card desc, picture and url are URL-encoded and left empty when blank. Title and note are
        // URL-encoded too.
        if (product != null) {
            // All five card keys are appended whenever a product is present, even when their
            // values are empty.
            urlBuilder.append("&card_title=").append(Uri.encode(product.card_title))
            urlBuilder.append("&card_desc=")
            if (!TextUtils.isEmpty(product.card_desc)) {
                urlBuilder.append(Uri.encode(product.card_desc))
            }
            urlBuilder.append("&card_note=").append(Uri.encode(product.card_note))
            urlBuilder.append("&card_picture=")
            if (!TextUtils.isEmpty(product.card_picture)) {
                urlBuilder.append(Uri.encode(product.card_picture))
            }
            urlBuilder.append("&card_url=")
            if (!TextUtils.isEmpty(product.card_url)) {
                urlBuilder.append(Uri.encode(product.card_url))
            }
        }
        val finalUrl = urlBuilder.toString()
        // The full url carries the token and user id, so only the base url is logged
        LogUtils.v(TAG, "openZcH5 url: $url")
        RouterUtil.navigation(context, finalUrl)
    }

    fun openZcSdk(zhichiSDK: OnLineServiceData, bean: OnLineServiceBean?, onOpenResult: ((Boolean) -> Unit)?) {
        // onOpenResult goes to openZCChatsNew; if the message service is not registered it is
        // never called.
        val service = HTAliasRouter.getInstance().getService(IMessageService::class.java)
        service?.openZCChatsNew(zhichiSDK, bean, onOpenResult)
    }

}
