package com.heytap.store.business.util.riskcontrol

import android.content.Context
import com.heytap.store.base.core.datareport.helper.ReportSDKHelper
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.riskcontrol.IRiskControlService
import com.heytap.store.platform.riskcontrol.StoreRiskConfig
import com.heytap.store.platform.riskcontrol.StoreRiskTokenCallBack

/**
 * The store's entry to the risk-control component: the device token for pages and claims, and
 * the signature headers of a page's signed request.
 */
object RiskControlUtil {

    /** The component's "not initialised" code (StoreRiskTokenCallBack). */
    private const val CODE_NOT_INIT = 1003

    interface IRiskResultCallback {
        fun onSuccess(token: String)

        fun onFail(code: Int, message: String)
    }

    /**
     * Initialises the risk-control service on first use (with the store's app id) and asks it for
     * the device token.
     */
    @JvmStatic
    fun getToken(context: Context, callback: IRiskResultCallback) {
        val service = HTAliasRouter.getInstance().getService(IRiskControlService::class.java)
        if (service == null || !service.initSdk(context, StoreRiskConfig(GlobalParams.APP_ID))) {
            ReportSDKHelper.reportRiskControlInitError(CODE_NOT_INIT.toString(), "risk control not init")
            callback.onFail(CODE_NOT_INIT, "risk control not init")
            return
        }
        service.getTokenAsync(object : StoreRiskTokenCallBack {
            override fun onResultSuccess(code: Int, isOnline: Boolean, token: String) {
                callback.onSuccess(token)
            }

            override fun onResultFail(code: Int) {
                ReportSDKHelper.reportRiskControlInterfaceError("getToken", code.toString(), "get token fail")
                callback.onFail(code, "get token fail")
            }
        })
    }

    /**
     * The signature headers of a request (method, body, url, headers). Signing needs the
     * risk-control signing library, which this app doesn't carry: no headers, so the callers answer
     * "get sign header is empty".
     */
    @JvmStatic
    fun getCommonSignHeaders(
        context: Context,
        method: String,
        body: String,
        url: String,
        headers: Map<String, String>
    ): Map<String, String>? {
        return emptyMap()
    }
}
