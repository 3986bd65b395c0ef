/*
 * Launches the payment through UPPPayActivity and turns the "pay_result" extra of the returned
 * intent into a PayCallBack code and a tip message. It reports that message through
 * reportPayResult and passes the code to checkPay with the order serial. onResume also calls
 * checkPay whenever isToPay() holds, so the check still runs when no usable result intent arrives.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import com.heytap.store.pay.PayCallBack
import com.heytap.store.payment.UPPPayActivity
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.utils.reportPayResult
import com.heytap.store.platform.tools.LogUtils

class UPPay : AbstractPayService() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        LogUtils.d("云闪付onActivityResult", "云闪付支付回调:requestCode:$requestCode--resultCode:$resultCode")
        val msg: String
        // A null intent returns before anything is reported or checked, which leaves the onResume
        // check as the only follow-up.
        if(intent == null){
            return
        }
        // Failure is the default, and only "success" and "cancel" replace it, so "fail" and any
        // unknown string both reach checkPay as PAY_FIAL. For example, "Cancel" matches
        // case-insensitively and becomes PAY_CANCEL.
        var code = PayCallBack.PAY_FIAL
        val extras = intent.extras
        if(extras != null){
            var isSuccess = false
            LogUtils.d("支付回调", extras.toString())
            val result = extras.getString("pay_result") ?: ""
            //根据不同的返回值展示不同的tips内容
            if (result.equals("success", ignoreCase = true)) {
                msg = "云闪付支付成功"
                isSuccess = true
                code =  PayCallBack.PAY_SUCCESS
            } else if (result.equals("fail", ignoreCase = true)) {
                msg = "云闪付支付失败"
            } else if (result.equals("cancel", ignoreCase = true)) {
                msg = "云闪付支付取消"
                code = PayCallBack.PAY_CANCEL
            } else {
                msg = "其他支付错误"
            }
            // isSuccess is true only for "success", so a cancel is reported as a failure even
            // though its code differs.
            reportPayResult(payParams, isSuccess, msg)
            checkPay(payParams.serial, code)
            LogUtils.d("云闪付回调", msg)
        }else{
            // 没有返回数据时按成功处理，交由服务端轮询确认
            code = PayCallBack.PAY_SUCCESS
            checkPay(payParams.serial, code)
        }
    }

    override fun onResume() {
        if(isToPay()){
            checkPay(payParams.serial)
        }
    }

    override fun onDestroy() {

    }


    override fun toPay(activity: Activity, payParams: PayParams): Boolean {

        super.toPay(activity, payParams)

        UPPPayActivity.toPay(activity, payParams)
        return true
    }

    data class UnionPayParams(var url: String)

}
