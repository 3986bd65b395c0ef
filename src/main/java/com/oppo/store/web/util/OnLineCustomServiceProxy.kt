/*
 * Builds the URL of the online customer service chat page and passes it to a listener. One shared
 * instance caches token, userIdStr and the chat base URL from the last response with code 200.
 * getOnLineServiceData reuses that cache while the cached token still equals the user service's
 * current token. Otherwise it fetches a UserToken over the network and hands it to
 * filterOnLineUrl. filterOnLineUrl stores the fields on success and calls filterParams, which
 * appends partnerid, a JSON params object and optional card fields to the base URL. Every failure
 * reaches the listener's onFaile.
 */
package com.oppo.store.web.util

import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonObject
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.IStoreUserService
import com.oppo.store.web.api.WebApiService
import com.oppo.store.web.bean.OnLineCustomServiceBean
import com.oppo.store.web.listener.IOnLineCustomServiceListener
import com.oppo.store.web.protobuf.UserToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so getInstance is the only way in, and the cached credentials are
 * shared by every caller.
 */
class OnLineCustomServiceProxy private constructor() {
    private val TOKEN = "token"
    private val SSOID = "ssoid"
    private val CUST_SOURCE = "cust_source"
    private val CUST_MEDIUM = "cust_medium"

    /**
     * These stay empty until filterOnLineUrl sees code 200. An empty token makes
     * getOnLineServiceData go to the network.
     */
    private var zhiChiUrl: String = ""
    private var userIdStr: String = ""
    private var token: String = ""

    fun openOnLineCustomService(cust_source: String?, cust_medium: String?,
                                onListener: IOnLineCustomServiceListener?) {
        openOnLineCustomService(cust_source, cust_medium, null, onListener)
    }

    fun openZCOnLineCustomService(params: String?) {
    }

    fun openOnLineCustomService(cust_source: String?, cust_medium: String?,
                                cardBean: OnLineCustomServiceBean?, onListener: IOnLineCustomServiceListener?) {
        getOnLineServiceData(cust_source, cust_medium, cardBean, onListener)
    }

    @JvmOverloads
    fun openZCOnLineCustomService(source: String, medium: String,
                                  cardBean: OnLineCustomServiceBean? = null) {
        // The JSON is built by hand. For example, source "sdk" with an empty medium and no card
        // gives {"cust_source": "sdk"}.
        val sb = StringBuffer()
        sb.append("{")
        sb.append("\"cust_source\": \"$source\"")
        if (!TextUtils.isEmpty(medium)) {
            sb.append(", \"cust_medium\": \"$medium\"")
        }
        // The card is serialized with GsonUtils and nested as the "product" object.
        cardBean?.let {
            sb.append(", \"product\": ${GsonUtils.toJsonString(cardBean)}")
        }
        sb.append("}")
        openZCOnLineCustomService(sb.toString())
    }

    companion object {
        private val instance = OnLineCustomServiceProxy()
        const val CUST_ON_LINE_URL = "chat.service.example"

        private val TAG = OnLineCustomServiceProxy::class.java.simpleName

        const val CUST_SOURCE_VALUE1 = "oppostore"
        const val CUST_SOURCE_VALUE2 = "sdk"

        const val  CUST_MEDIUM_VALUE1 = "shangxiangye"
        const val  CUST_MEDIUM_VALUE2 = "fuwuye"
        const val  CUST_MEDIUM_VALUE3 = "gerenzhongxin"
        const val  CUST_MEDIUM_VALUE4 = "jimu"
        const val  CUST_MEDIUM_VALUE5 = "dingdanxiangqing"
        const val CUST_MEDIUM_VALUE6 = "xiaoxizhongxin"
        fun getInstance(): OnLineCustomServiceProxy = instance
    }

    private fun checkAddProperty(jsonObject: JsonObject, propertyName: String, property: String?) {
        property?.let {
            jsonObject.addProperty(propertyName, property)
        }
    }

    private fun filterOnLineUrl(cust_source: String?, cust_medium: String?,
                                cardBean: OnLineCustomServiceBean?, token: UserToken?, onListener: IOnLineCustomServiceListener?) {
        // A null token or null meta is treated like an unknown code, onFaile(0, "").
        if (token?.meta != null) {
            if (token.meta.code == 200) {
                // Credentials are cached only on code 200, and they feed the token check in
                // getOnLineServiceData.
                this.token = token.token
                this.userIdStr = token.userIdStr
                this.zhiChiUrl = token.zhiChiUrl

                onListener?.onSuccess(filterParams(zhiChiUrl, cust_source, cust_medium, cardBean))
            } else if (token.meta.code == 403) {
                // On 403 the listener is told the login has expired, and isLogin is called on the
                // user service if the router provides one.
                onListener?.onFaile(403, "登录态失效")
                val iStoreUserService = HTAliasRouter.getInstance()
                    .getService(IStoreUserService::class.java)
                iStoreUserService?.isLogin(true, null, true)
            } else {
                onListener?.onFaile(0, "")
            }
        } else {
            onListener?.onFaile(0, "")
        }
    }

    private fun filterParams(zhiChiUrl: String, cust_source: String?, cust_medium: String?,
                             cardBean: OnLineCustomServiceBean?): String {
        val sb = StringBuffer()
        // An empty base URL makes the result an empty string, card included, and that empty string
        // still goes to onSuccess.
        if (!TextUtils.isEmpty(zhiChiUrl)) {
            sb.append(zhiChiUrl)
            // Keys go in the order token, ssoid, cust_source, cust_medium, appPackage. For
            // example, token "t" and userIdStr "u" give
            // &partnerid=u&params={"token":"t","ssoid":"u","appPackage":"com.oppo.store"}.
            val params = JsonObject()
            // token
            if (!TextUtils.isEmpty(token)) params.addProperty(TOKEN, token)
            // Empty values are left out of the JSON, so a call with no source or medium carries
            // only the credentials and appPackage.
            if (!TextUtils.isEmpty(userIdStr)) params.addProperty(SSOID, userIdStr)
            if (!TextUtils.isEmpty(cust_source)) params.addProperty(CUST_SOURCE, cust_source)
            if (!TextUtils.isEmpty(cust_medium)) params.addProperty(CUST_MEDIUM, cust_medium)
            params.addProperty("appPackage", "com.oppo.store")
            if (!TextUtils.isEmpty(userIdStr)) {
                sb.append("&")
                sb.append("partnerid")
                sb.append("=")
                sb.append(userIdStr)
            }
            // params always holds appPackage, so its string form is never empty and this block
            // always runs.
            if (!TextUtils.isEmpty(params.toString())) {
                sb.append("&")
                sb.append("params")
                sb.append("=")
                sb.append(params.toString())
            }
            // All five card keys are always appended. Desc, picture and url are URI-encoded and
            // left empty when blank. Title and note are URI-encoded as well.
            if (cardBean != null) {
                // card_title and card_note are appended without an emptiness check, unlike desc,
                // picture and url.
                sb.append("&")
                sb.append("card_title")
                sb.append("=")
                sb.append(Uri.encode(cardBean.card_title))

                sb.append("&")
                sb.append("card_desc")
                sb.append("=")
                if (!TextUtils.isEmpty(cardBean.card_desc)) {
                    sb.append(Uri.encode(cardBean.card_desc))
                }

                sb.append("&")
                sb.append("card_note")
                sb.append("=")
                sb.append(Uri.encode(cardBean.card_note))

                sb.append("&")
                sb.append("card_picture")
                sb.append("=")
                if (!TextUtils.isEmpty(cardBean.card_picture)) {
                    sb.append(Uri.encode(cardBean.card_picture))
                }

                sb.append("&")
                sb.append("card_url")
                sb.append("=")
                if (!TextUtils.isEmpty(cardBean.card_url)) {
                    sb.append(Uri.encode(cardBean.card_url))
                }
            }
        }
        return sb.toString()
    }

    private fun getOnLineServiceData(cust_source: String?, cust_medium: String?,
                                     cardBean: OnLineCustomServiceBean?, onListener: IOnLineCustomServiceListener?) {
        // The cache is used only when a token is cached and it matches the user service's current
        // token. A changed or logged-out token forces a new request.
        if (!TextUtils.isEmpty(token)) {
            val iStoreUserService = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            // A missing user service or a null token gives "", which cannot equal the non-empty
            // cached token.
            val userToken = iStoreUserService?.getToken() ?: ""
            if (TextUtils.equals(userToken, token)) {
                // The cached path calls onSuccess at once on the caller's thread, while the
                // network path calls back on the main thread.
                onListener?.onSuccess(filterParams(zhiChiUrl, cust_source, cust_medium,
                    cardBean))
                return
            }
        }
        HTStoreFacade.getInstance().networkProxy.getApiService(WebApiService::class.java)
            .getOnLineServiceData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<UserToken>() {
                override fun onSuccess(result: UserToken?) {
                    filterOnLineUrl(cust_source, cust_medium, cardBean, result, onListener)
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    // A network failure reports code 0 with an empty message, the same as an
                    // unrecognized response.
                    onListener?.onFaile(0, "")
                }
            })
    }
}
