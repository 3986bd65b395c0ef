/*
 * Opens a customer-service chat from a link. openCCPChat and openCCPChatWithListener first require
 * a logged-in user. openCCPChatPre then splits an optional URL-encoded JSON payload off the link
 * and turns the query parameters into an OnLineServiceReq. openCCPChatReal resolves an Activity
 * context, fills in defaults and asks the backend, through the shared lazy CCPRepository, which
 * chat to open. A ccp URL in the reply is opened by openCcpH5; otherwise a zhichi entry is built
 * into a full URL by openZcH5, and both navigate through RouterUtil. The optional onOpenResult
 * callback gets true once navigation starts, and false on a login, context or request failure.
 */
package com.heytap.store.base.core.util.ccp

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonObject
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.data.OnLineServiceBean
import com.heytap.store.base.core.data.OnLineServiceDataOld
import com.heytap.store.base.core.data.OnLineServiceReq
import com.heytap.store.base.core.data.OnLineServiceResp
import com.heytap.store.base.core.data.ProductBean
import com.heytap.store.base.core.http.BaseMsgException
import com.heytap.store.base.core.http.HttpResult
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.core.util.TransformUtils
import com.heytap.store.base.core.util.deeplink.UrlParse
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

object CcpUtils {

    /**
     * One repository is shared by all calls and created on first use.
     */
    private val messageRepository: CCPRepository by lazy {
        CCPRepository()
    }

    //判断是否为ccp链接，且链接中未带dDone=1
    fun isCcpUrl(url: String?): Boolean {
        // Null or empty URLs are never CCP links. Otherwise the URL must contain one of the two
        // hosts and must lack the dDone=1 marker that openCcpH5 adds, so an already opened link is
        // not treated as a CCP link again.
        if (url.isNullOrEmpty()) {
            return false
        }
        return (url.contains("ccp.oppo.com") || url.contains("ccp.opposhop.cn")) && !url.contains("dDone=1")
    }

    fun openCCPChat(context: Context?, url: String) {
        // No listener is passed, so the caller learns nothing about the outcome.
        openCCPChatWithListener(context, url, null)
    }

    fun openCCPChatPre(context: Context?, url: String, onOpenResult: ((Boolean) -> Unit)?) {
        var ccpJsonStr: String? = null
        var chatUrl = url
        var ccpBean: OnLineServiceBean? = null
        // For a link ending in ?orderNo=7&foo=bar&zhiChiData=<encoded JSON>, chatUrl becomes the
        // part before &zhiChiData=, and the part after it is URL-decoded and parsed as an
        // OnLineServiceBean. If parsing throws, the stack trace is printed and ccpBean stays null,
        // so no product card is added later.
        if (url.contains("&zhiChiData=")) {
            try {
                val splitUrlArray = url.split("&zhiChiData=")
                chatUrl = splitUrlArray[0]
                ccpJsonStr = splitUrlArray[1]
                ccpBean = GsonUtils.jsonToObject(
                    Uri.decode(ccpJsonStr),
                    OnLineServiceBean::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val map = UrlParse().getUrlParams(chatUrl)
        val onLineServiceReq = OnLineServiceReq()
        val extraParams = JsonObject()
        val mutableMap = mutableMapOf<String, String>()
        // The five known keys go to their own request fields and every other key goes into
        // extraParams; with orderNo=7&foo=bar the request gets orderNo 7 and extra {"foo":"bar"}.
        for (key in map.keys) {
            when (key) {
                "orderNo" -> {
                    onLineServiceReq.orderNo = map["orderNo"]
                }

                "skuId" -> {
                    onLineServiceReq.skuId = map["skuId"]
                }

                "cust_medium" -> {
                    onLineServiceReq.cust_medium = map["cust_medium"]
                }

                "isSdkForm" -> {
                    onLineServiceReq.sdkForm = map["isSdkForm"]
                }

                "cust_source" -> {
                    onLineServiceReq.cust_source = map["cust_source"]
                }

                else -> {
                    extraParams.addProperty(key, map[key])
                }
            }
            mutableMap[key] = map[key]!!
        }
        // extra is always set, and it is {} when the link has only known keys or no keys at all.
        onLineServiceReq.extra = extraParams.toString()
        openCCPChatReal(context, onLineServiceReq, ccpBean,onOpenResult)
    }

    fun openCCPChatReal(
        g_context: Context?,
        onLineServiceReq: OnLineServiceReq,
        ccpBean: OnLineServiceBean? = null,
        onOpenResult: ((Boolean) -> Unit)? = null
    ) {
        // An Application or null context is replaced by the top Activity; if there is no Activity,
        // onOpenResult gets false and no request is made.
        val context = if (g_context is Application || g_context == null) {
            val top = ActivityCollectionManager.instance.topActivity
            top ?: return let {
                onOpenResult?.invoke(false)
            }
        } else {
            g_context
        }
        // Defaults apply only when the link gave no value: cust_source becomes sdk and sdkForm
        // becomes 1.
        if (onLineServiceReq.cust_source.isNullOrEmpty()){
            onLineServiceReq.cust_source = "sdk"
        }
        if (onLineServiceReq.sdkForm.isNullOrEmpty()){
            onLineServiceReq.sdkForm = "1"
        }
        messageRepository.getOnlineCustomer(
            onLineServiceReq,
            object : HttpResultSubscriber<HttpResult<OnLineServiceResp>>() {
                override fun onNext(t: HttpResult<OnLineServiceResp>) {
                    super.onNext(t)
                    LogUtils.v("openCCPChatReal onNext...")
                }

                override fun onSuccess(t: HttpResult<OnLineServiceResp>) {
                    LogUtils.v("openCCPChatReal ${t.code}")
                    // Only code 200 is handled here. A ccp entry wins over zhichi, and zhichi is
                    // used only when zhichiSDK is null; in every other case, including non-200
                    // codes, onOpenResult is not called.
                    if (t.code == 200) {
                          if (t.data?.ccp != null){
                              openCcpH5(context, t.data?.ccp?.url)
                              onOpenResult?.invoke(true)
                          } else if (t.data?.zhichiSDK == null && t.data?.zhichi != null) {
                              //使用智齿
                              t.data?.zhichi?.run {
                                  // When the link carried a parsed payload, its product becomes
                                  // the product card in the zhichi URL.
                                  openZcH5(
                                      context,
                                      this,
                                      onLineServiceReq.cust_source,
                                      onLineServiceReq.cust_medium,
                                      ccpBean?.product
                                  )
                              }
                              onOpenResult?.invoke(true)
                          }
                        }
                    }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    LogUtils.v("openCCPChatReal onFailure: ${e?.toString()}")
                    // A BaseMsgException supplies its msg. Any other error picks a busy text or a
                    // check-network text, depending on current connectivity. A null msg shows an
                    // empty toast.
                    val errorMsg = if (e is BaseMsgException) {
                        e.msg
                    } else {
                        if (ConnectivityManagerProxy.isAvailable(ContextGetterUtils.getApp())) {
                            "系统繁忙，请稍后重试"
                        } else {
                            "请检查网络后重试"
                        }
                    }
                    ToastUtils.show(errorMsg ?: "")
                    onOpenResult?.invoke(false)
                }

            })

    }

    fun openCCPChatWithListener(
        context: Context?,
        url: String,
        onOpenResult: ((Boolean) -> Unit)?
    ) {
        val service: IStoreUserService? =
            HTAliasRouter.instance.getService(IStoreUserService::class.java)

        // If no user service is registered, nothing happens and onOpenResult is never called. Only
        // a successful login continues to openCCPChatPre.
        service?.isLogin(true, object : LoginCallBack {
            override fun loginFailed() {
                onOpenResult?.invoke(false)
            }

            override fun loginSuccess(account: AccountInfo) {
                openCCPChatPre(context, url, onOpenResult)
            }
        }, false)
    }

    fun openCcpH5(context: Context?, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // TransformUtils.getSplitUrl is called only when dDone=1 is absent, so a URL that already
        // carries it passes through unchanged; isCcpUrl returns false for URLs with this marker.
        val ccpChatUrl = if (!url.contains("dDone=1")) {
            TransformUtils.getSplitUrl(url, "", mapOf("dDone" to "1"))
        } else {
            url
        }
        RouterUtil.navigation(context, ccpChatUrl);
    }

    fun openZcH5(
        context: Context?,
        zhichi: OnLineServiceDataOld, cust_source: String?,
        cust_medium: String?,
        product: ProductBean?
    ) {
        val oppo_zhichi_url: String? = zhichi.url
        val oppo_zhichi_token: String? = zhichi.token
        val oppo_zhichi_user_id_str: String? = zhichi.userIdStr
        //构造客服智齿的URL
        val sb = StringBuffer()
        val extraParams = JsonObject()
        // Without a base URL, no navigation happens.
        if (oppo_zhichi_url.isNullOrEmpty()) {
            return
        }
        sb.append(oppo_zhichi_url)
        if (!TextUtils.isEmpty(oppo_zhichi_token)) {
            extraParams.addProperty("token", oppo_zhichi_token)
        }
        if (!TextUtils.isEmpty(oppo_zhichi_user_id_str)) {
            extraParams.addProperty("ssoid", oppo_zhichi_user_id_str)
        }
        if (!TextUtils.isEmpty(cust_source)) {
            extraParams.addProperty(
                "cust_source",
                cust_source
            )
        }
        if (!TextUtils.isEmpty(cust_medium)) {
            extraParams.addProperty(
                "cust_medium",
                cust_medium
            )
        }
        extraParams.addProperty("appPackage", "com.oppo.store")
        // Every parameter is appended with a leading &, so the result is a well-formed query only
        // if zhichi.url already contains a ?.
        if (!TextUtils.isEmpty(oppo_zhichi_user_id_str)) {
            sb.append("&partnerid=")
            sb.append(oppo_zhichi_user_id_str)
        }
        // extraParams always holds appPackage, so params is always appended, as URL-encoded JSON
        // text.
        if (!TextUtils.isEmpty(extraParams.toString())) {
            sb.append("&params=")
            sb.append(Uri.encode(extraParams.toString()))
        }
        // card_title, card_desc, card_note, card_picture and card_url are URL-encoded.
        product?.let {
            sb.append("&card_title=")
            sb.append(Uri.encode(product.card_title))
            sb.append("&card_desc=")
            // card_desc, card_picture and card_url keep their key, with an empty value, when
            // blank.
            if (!TextUtils.isEmpty(product.card_desc)) {
                sb.append(Uri.encode(product.card_desc))
            }
            sb.append("&card_note=")
            sb.append(Uri.encode(product.card_note))
            sb.append("&card_picture=")
            if (!TextUtils.isEmpty(product.card_picture)) {
                sb.append(Uri.encode(product.card_picture))
            }
            sb.append("&card_url=")
            if (!TextUtils.isEmpty(product.card_url)) {
                sb.append(Uri.encode(product.card_url))
            }

        }
        // Navigation goes through RouterUtil, which does nothing for a null context.
        RouterUtil.navigation(context, sb.toString());

    }


}
