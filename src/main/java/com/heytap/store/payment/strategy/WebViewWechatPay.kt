/*
 * Starts a WeChat payment through one of two activities and ignores activity results. Confirmation
 * relies on onResume calling checkPay with the serial while isToPay() is true.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import com.heytap.store.payment.WXPayMiniTransitActivity
import com.heytap.store.payment.WXPayWebViewActivity
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.utils.Util

class WebViewWechatPay : AbstractPayService() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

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
        val payMsg = payParams.payMsg
        // A null or empty payMsg, or one that Util.isSpecificPayRequest matches as
        // "miniPayRequest", goes to the transit activity. Any other payMsg is handed unchanged to
        // the web view activity.
        if(payMsg.isNullOrEmpty() || Util.isSpecificPayRequest(payParams.payMsg, "miniPayRequest")){
            WXPayMiniTransitActivity.toPay(activity, payParams)
        }else{
            WXPayWebViewActivity.toPay(activity, payParams.payMsg)
        }
        return true
    }


}
