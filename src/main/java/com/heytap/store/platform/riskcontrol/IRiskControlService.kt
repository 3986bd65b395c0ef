/*
 * Router-provided contract for risk-control tokens: initSdk must succeed before either token call,
 * and results come back through StoreRiskTokenCallBack.
 */
package com.heytap.store.platform.riskcontrol

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IRiskControlService : IProvider {
    /**
     * 初始化
     */
    fun initSdk(context: Context, config: StoreRiskConfig): Boolean

    /**
     * 同步模式：传入监听返回获取的token,生成token在线/离线状态策略使用统一返回码确定
     */
    fun getTokeSync(callBack: StoreRiskTokenCallBack)

    /**
     * 异步模式
     */
    fun getTokenAsync(callBack: StoreRiskTokenCallBack)
}
