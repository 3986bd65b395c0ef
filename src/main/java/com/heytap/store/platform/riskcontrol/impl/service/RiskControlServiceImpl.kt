/*
 * Exposes the risk-control component at a router path and passes SDK setup and token requests
 * straight to the shared StoreRiskController instance, adding no logic of its own.
 */
package com.heytap.store.platform.riskcontrol.impl.service

import android.content.Context

import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.riskcontrol.IRiskControlService
import com.heytap.store.platform.riskcontrol.StoreRiskConfig
import com.heytap.store.platform.riskcontrol.StoreRiskTokenCallBack
import com.heytap.store.platform.riskcontrol.impl.StoreRiskController

@Route(path = "/riskcontrolcomponent/riskcontrolservice")
class RiskControlServiceImpl: IRiskControlService {
    /**
     * Left empty: the SDK is set up only through initSdk, so the router's init call has no effect
     * here.
     */
    override fun init(context: Context?) {

    }

    override fun initSdk(context: Context, config: StoreRiskConfig): Boolean {
        return StoreRiskController.getInstance().initSdk(context, config)
    }

    /**
     * Both token calls deliver their result through the callback rather than a return value.
     */
    override fun getTokeSync(callBack: StoreRiskTokenCallBack) {
        StoreRiskController.getInstance().getTokeSync(callBack);
    }

    override fun getTokenAsync(callBack: StoreRiskTokenCallBack) {
        StoreRiskController.getInstance().getTokenAsync(callBack);
    }
}
