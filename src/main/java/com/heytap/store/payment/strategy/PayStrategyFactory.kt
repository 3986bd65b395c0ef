/*
 * Keeps one payment strategy per pay method and remembers the last method asked for. getStrategy
 * records the method, then returns the cached strategy or builds one through createPayStrategy.
 * getCurrentStrategy repeats that lookup for the last recorded method. onDestroy calls onDestroy
 * on each cached strategy and empties the cache, so later lookups build new instances.
 */
package com.heytap.store.payment.strategy

import com.heytap.store.payment.utils.Util
import com.heytap.store.platform.tools.ContextGetterUtils

class PayStrategyFactory private constructor() {

    private val strategyMap = mutableMapOf<String, AbstractPayService>()
    /**
     * Set by every getStrategy call, even for methods that get no strategy, and kept across
     * onDestroy, so getCurrentStrategy afterwards builds a new instance.
     */
    private var currentStrategyMethod: String? = null

    companion object {

        @get:JvmName("instance")
        val instance: PayStrategyFactory by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PayStrategyFactory()
        }

        /**
         * Gives callers a getInstance() function alongside the instance property.
         */
        fun getInstance(): PayStrategyFactory = instance
    }

    private fun createPayStrategy(payMethod: String): AbstractPayService? {
        when (payMethod) {
            // These three keys all use AliPay, but each key gets its own instance because the map
            // is keyed by method.
            PayType.ALI_PAY.getPayMethod(), PayType.HUABEI_BFQ_PAY.getPayMethod(), PayType.HUABEI_PAY.getPayMethod() ->
                strategyMap[payMethod] = AliPay()
            // The two UnionPay methods store nothing, so this returns null and creation is tried
            // again on every getStrategy.
            PayType.UNIONPAY_YSF_PAY.getPayMethod(), PayType.UNIONPAY_OPPO_PAY.getPayMethod() -> {

            }
            PayType.WECHAT_PAY.getPayMethod() ->
                strategyMap[payMethod] = if (Util.isStoreAPP(ContextGetterUtils.getApp())) WechatPay() else WebViewWechatPay()
            PayType.QMF_WECHAT_PAY.getPayMethod() ->
                strategyMap[payMethod] = QmfWechatPay()
            PayType.HEYTAP_FQ_PAY.getPayMethod() ->
                strategyMap[payMethod] = HeytapPay()
            PayType.UP_PAY.getPayMethod() ->
                strategyMap[payMethod] = UPPay()
            else -> {
                // Any unlisted method string falls back to AliPay.
                strategyMap[payMethod] = AliPay()
            }
        }
        return strategyMap[payMethod]
    }

    fun getCurrentStrategy(): AbstractPayService? {
        if (currentStrategyMethod.isNullOrEmpty()) {
            return null
        }
        // This goes through getStrategy, which writes the same value back into
        // currentStrategyMethod.
        return getStrategy(currentStrategyMethod!!)
    }

    fun getStrategy(payMethod: String): AbstractPayService? {
        currentStrategyMethod = payMethod
        val strategy = strategyMap[payMethod]
        if (strategy == null) {
            return createPayStrategy(payMethod)
        } else {
            return strategy
        }
    }

    fun onDestroy() {
        strategyMap.forEach {
            it.value.onDestroy()
        }
        strategyMap.clear()
    }
}
