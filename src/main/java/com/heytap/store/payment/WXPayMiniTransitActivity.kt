/*
 * Runs a no-animation pass-through page for a WeChat mini-program payment. onCreate asks Util to
 * jump to the mini program. If the jump fails, the page closes at once. Otherwise the first
 * onResume only sets a flag, and the next onResume, when the user comes back, lets the payment's
 * strategy run its resume step and then closes the page.
 */
package com.heytap.store.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.strategy.PayStrategyFactory
import com.heytap.store.payment.utils.Util

/**
 * A pass-through page that hands a payment to the store's WeChat mini program; when the user comes
 * back (the second resume), the payment's strategy checks the order and the page closes.
 */
class WXPayMiniTransitActivity : AppCompatActivity() {

    private var payParams: PayParams? = null
    private var nextResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // Null when the extra is missing or not a PayParams; then payResumeAndFinish just closes
        // the page.
        payParams = intent?.getSerializableExtra(INTENT_PAY_PARAMS) as? PayParams
        Util.wxChatPayJumpToMiniGram(this, payParams) {
            // false means the jump did not happen, so there is no return to wait for.
            if (!it) {
                payResumeAndFinish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes right after onCreate, so only a later one means the user came
        // back.
        if (nextResumed) {
            payResumeAndFinish()
        }
        nextResumed = true
    }

    private fun payResumeAndFinish() {
        payParams?.let { params ->
            PayStrategyFactory.getInstance().getStrategy(params.payMethod)?.let {
                // Only a strategy that has a result callback is resumed.
                if (it.resultCallBack != null) {
                    it.onResume()
                }
            }
        }
        finish()
    }

    override fun finish() {
        super.finish()
        // Turns off the exit animation as onCreate turned off the entry one.
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val INTENT_PAY_PARAMS = "payParams"

        fun toPay(activity: Activity, params: PayParams) {
            Intent(activity, WXPayMiniTransitActivity::class.java).apply {
                putExtra(INTENT_PAY_PARAMS, params)
                activity.startActivity(this)
            }
        }
    }
}
