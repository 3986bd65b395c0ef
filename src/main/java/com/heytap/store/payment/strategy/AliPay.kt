/*
 * Runs an Alipay payment off the main thread and turns the SDK's result status into a pay status,
 * a message and a callback code. toPay hands the payment message to PayTask.payV2 on a
 * single-thread pool and maps resultStatus. It records the order time only on success, then
 * reports the result and calls checkPay with the serial and that code. onActivityResult and
 * onResume do nothing for this method.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.pay.PayCallBack
import com.heytap.store.payment.api.PayParams
import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.payment.utils.reportPayResult
import com.heytap.store.payment.utils.setLatestPayOrderTime

class AliPay : AbstractPayService() {

    override fun toPay(activity: Activity, payParams: PayParams): Boolean {
        super.toPay(activity, payParams)
        // payV2 runs the whole payment flow before returning, so it is kept off the caller's
        // thread; toPay returns true at once, and everything in this block runs later on the pool
        // thread.
        ThreadUtils.getSinglePool().submit {
            val map = PayTask(activity).payV2(payParams.payMsg, true);
            if (UrlConfig.DEBUG) {
                Log.d("paytest", "alipay result $map")
            }
            var result: String
            var payStatus = false
            // These defaults hold for every status except the two overridden below, so the outcome
            // stays a failure with payStatus false.
            var payCode = PayCallBack.PAY_FIAL
            // Only "9000" counts as success and only "6001" gives PAY_CANCEL; "8000", for example,
            // gets its own message but still ends as PAY_FIAL, and a missing key falls to else.
            when (map["resultStatus"]) {
                "9000" -> {
                    result = "支付成功"
                    payStatus = true
                    payCode = PayCallBack.PAY_SUCCESS
                }
                "8000" -> {
                    result = "支付结果未知"
                }
                "4000" -> {
                    result = "订单支付失败"
                }
                "5000" -> {
                    result = "重复支付"
                }
                "6001" -> {
                    result = "用户中途取消"
                    payCode = PayCallBack.PAY_CANCEL
                }
                "6002" -> {
                    result = "网络连接出错"
                }
                "6004" -> {
                    result = "支付结果未知"
                }
                else -> {
                    result = "其它支付错误"
                }
            }
            if (payStatus) {
                setLatestPayOrderTime()
            }
            // Every status is reported before checkPay, cancellations included.
            reportPayResult(payParams, payStatus, result)
            checkPay(payParams.serial, payCode)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onResume() {

    }
}
