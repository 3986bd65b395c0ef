/*
 * Top-level functions that each build one analytics event from SensorsBean.setValue pairs and pass
 * it to StatisticsUtil.sensorsStatistics. The order and payment events read the serial and pay
 * method from PayParams. The page-level events tag each event with the cashier page name.
 * setLatestPayOrderTime writes to shared preferences instead.
 */
package com.heytap.store.payment.utils

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.payment.api.PayParams
import com.heytap.store.platform.tools.SPUtils

/** The cashier's analytics events and the time of the latest paid order. */

private const val PAGE_NAME = "收银台"

/** The key the time (ms) of the latest paid order is kept under. */
const val LATEST_PAY_ORDER_TIME = "latest_pay_order_time"

/**
 * isSuccess and the free-text result are sent as given; the caller decides what counts as success.
 */
fun reportPayResult(payParams: PayParams, isSuccess: Boolean, result: String) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_pay_result", SensorsBean()
            .setValue("order_id", payParams.serial)
            .setValue("pay_method", payParams.payMethod)
            .setValue("is_success", isSuccess)
            .setValue("result", result)
    )
}

fun reportpayButtonClick(payParams: PayParams) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_pay_button_clk", SensorsBean()
            .setValue("order_id", payParams.serial)
            .setValue("pay_method", payParams.payMethod)
            .setValue("installment", payParams.installment)
    )
}

/**
 * second is sent as load_seconds, and payMethods is sent as one string in whatever form the caller
 * joined it.
 */
fun reportDefaultPay(payParams: PayParams, second: Long, payMethods: String) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_pay_default", SensorsBean()
            .setValue("order_id", payParams.serial)
            .setValue("pay_method", payParams.payMethod)
            .setValue("load_seconds", second)
            .setValue("pay_methods", payMethods)
    )
}

/**
 * reportElementClick and reportPageView both set page_name to PAGE_NAME, so these events always
 * belong to the cashier page.
 */
fun reportElementClick(name: String) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_element_clk", SensorsBean().setValue("page_name", PAGE_NAME).setValue("element_name", name)
    )
}

fun reportPageView(seconds: Long) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_page_view", SensorsBean().setValue("page_name", PAGE_NAME).setValue("view_seconds", seconds)
    )
}

fun reportAdClick(name: String, adId: String, adName: String) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_ad_clk", SensorsBean().setValue("module", name).setValue("ad_id", adId).setValue("ad_name", adName)
    )
}

fun reportPaySuccess(serial: String, orderPrice: Double) {
    StatisticsUtil.sensorsStatistics(
        "storeapp_pay_success", SensorsBean().setValue("order_id", serial).setValue("order_price", orderPrice)
    )
}

/**
 * Each call overwrites the stored value with the current epoch milliseconds, so only the newest
 * time is kept.
 */
fun setLatestPayOrderTime() {
    SPUtils.putLong(LATEST_PAY_ORDER_TIME, System.currentTimeMillis())
}
