package com.heytap.store.payment.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.heytap.store.pay.IStorePayService
import com.heytap.store.pay.PayCallBack
import com.heytap.store.pay.PayCheckCallBack
import com.heytap.store.pay.PayCheckDataBean
import com.heytap.store.payment.HeytapPayActivity
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.strategy.PayStrategyFactory
import com.heytap.store.payment.utils.Util
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/**
 * The pay module's service (the route tables register it): web pages pay an order through the
 * same strategies as the store's cashier page, which it also opens.
 */
@Route(path = "/payment/service")
class StorePayServiceImpl : IStorePayService {

    override fun init(context: Context?) {
    }

    override fun toPay(
        activity: Activity,
        serial: String?,
        paymentType: String?,
        resultData: String?,
        qiShu: String?,
        fqType: Int,
        isFree: Int,
        recommendation: List<String>?,
        callBack: PayCallBack?
    ) {
        val payParams = PayParams()
        payParams.serial = serial ?: ""
        payParams.payMethod = paymentType ?: ""
        payParams.qiShu = qiShu ?: ""
        payParams.fqType = fqType.toString()
        payParams.isFree = isFree == 1
        payParams.recommendPayMethods = recommendation
        Util.filterRecommendPayMethod(activity, payParams)
        // A new pay method is turned into the one that pays it, with its part of the pay data.
        payParams.payMsg = Util.parseIsNewPayMode(payParams, resultData)
        val strategy = PayStrategyFactory.instance.getStrategy(payParams.payMethod)
        if (strategy == null) {
            callBack?.callBack(PayCallBack.PAY_FIAL, HashMap())
            return
        }
        strategy.resultCallBack = callBack
        strategy.toPay(activity, payParams)
    }

    override fun checkPayMethodIsSupport(
        activity: Activity,
        payMethods: List<PayCheckDataBean>?,
        callBack: PayCheckCallBack?
    ) {
        Util.checkPayMethodIsSupport(activity, payMethods)
        callBack?.callBack(payMethods)
    }

    override fun startPayMainPage(activity: Activity, serial: String?, channel: String?, params: Bundle?) {
        HTAliasRouter.getInstance().getPostCardByUrl(PAY_MAIN_PAGE, activity)
            .with(params)
            .withString("serial", serial)
            .withString("channel", channel)
            .navigation(activity)
    }

    /** [form] is the wallet SDK's order form; with no wallet SDK here the wallet's web page pays. */
    override fun startHeytapPayWeb(activity: Activity, url: String?, form: String?) {
        HeytapPayActivity.toPay(activity, url ?: "")
    }

    override fun isPaying(): Boolean {
        return PayStrategyFactory.instance.getCurrentStrategy()?.isToPay ?: false
    }

    companion object {
        const val PAY_MAIN_PAGE = "/payment/pay"
    }
}
