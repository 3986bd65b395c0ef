/*
 * Pays through WXPayMiniTransitActivity, which reports no result here. On the next resume after a
 * payment has started, it checks the order with checkPay, passing only the serial.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import com.heytap.store.payment.WXPayMiniTransitActivity
import com.heytap.store.payment.api.PayParams

class QmfWechatPay : AbstractPayService() {

    override fun toPay(activity: Activity, payParams: PayParams): Boolean {
        super.toPay(activity, payParams)
        WXPayMiniTransitActivity.toPay(activity, payParams)
        return true
    }

    override fun onResume() {
        if (isToPay) {
            checkPay(payParams.serial)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onDestroy() {

    }
}
