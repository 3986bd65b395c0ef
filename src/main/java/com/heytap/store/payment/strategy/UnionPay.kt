/*
 * Handles a payment result that arrives as a "pay_result" intent extra. Only "success", compared
 * case-insensitively, counts as paid. That branch calls notifyUnionPay with the order serial, and
 * every outcome is reported through reportPayResult. notifyUnionPay sends the serial through
 * PaymentRepository. When the returned Operation has a null or empty msg, it then calls
 * getPaySuccessMoreLink with the serial. Here toPay only delegates to super and returns true, and
 * onResume does nothing.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.payment.utils.reportPayResult
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

class UnionPay : AbstractPayService() {


    var oppoPay = "29"

    private val mode = "00"

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The intent, its extras and payParams must all be non-null, otherwise the result is
        // dropped without any report.
        if (intent != null && intent.extras != null && payParams != null) {
            val str = intent.extras!!.getString("pay_result")
            if (UrlConfig.DEBUG) {
                Log.d("payTest", "union pay call back :$str")
            }
            val result: String
            var isSuccess = false
            when {
                // str may be null: equals on a null receiver compares against "success" and gives
                // false, so a missing extra ends up in the failure branch.
                str.equals("success", ignoreCase = true) -> {
                    isSuccess = true
                    result = "支付成功"
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("out_trade_no", payParams!!.payMsg)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    notifyUnionPay(payParams!!.serial)
                }
                else -> {
                    result = "支付失败"
                }
            }
            reportPayResult(payParams!!, isSuccess, result)
        }
    }

    override fun onResume() {

    }

    override fun toPay(activity: Activity, payParams: PayParams): Boolean {

        super.toPay(activity, payParams)

        return true
    }

    private fun notifyUnionPay(notifyUrl: String) {
        PaymentRepository.notifyUnionPay(notifyUrl, object : Observer<Operation> {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(t: Operation) {
                // An empty or null msg is taken as the go-ahead for the follow-up link fetch, and
                // any message text skips it. onError and onComplete ignore the outcome.
                if (t.msg.isNullOrEmpty()) {
                    // Falls back to an empty serial if payParams is null by the time the response
                    // arrives.
                    val out_trade_no = payParams?.serial ?: ""
                    getPaySuccessMoreLink(out_trade_no)
                }
            }

            override fun onSubscribe(d: Disposable) {

            }

        })
    }

}
