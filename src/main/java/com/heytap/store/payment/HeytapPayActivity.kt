/*
 * A transparent, animation-free step that opens a payment deeplink and closes itself once the user
 * comes back. toPay starts it with the URL as an extra, and onCreate hands that URL to
 * DeeplinkHelper. When the user returns, the second onResume calls the installment strategy's
 * onResume, but only if it has a result callback registered, and then finishes. An empty or
 * missing URL skips the deeplink and does this step at once.
 */
package com.heytap.store.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.payment.strategy.PayStrategyFactory
import com.heytap.store.payment.strategy.PayType

class HeytapPayActivity : AppCompatActivity() {

    /**
     * The first onResume comes right after onCreate, so only a later resume, on return from the
     * deeplinked page, triggers the finish.
     */
    private var nextResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Zero animations here and in finish keep the activity from showing any transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState)
        val payUrl = intent.getStringExtra(INTENT_PAY_PARAMS)
        if (payUrl.isNullOrEmpty()) {
            payResumeAndFinish()
        } else {
            DeeplinkHelper.navigation(this, payUrl)
        }
    }

    private fun payResumeAndFinish() {
        (PayStrategyFactory.getInstance().getStrategy(PayType.HEYTAP_FQ_PAY.payMethod))?.let {
            if (it.getResultCallBack() != null) {
                it.onResume()
            }
        }
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0);
    }

    override fun onResume() {
        super.onResume()
        if (nextResumed) {
            payResumeAndFinish()
        }
        nextResumed = true
    }

    companion object {
        private const val INTENT_PAY_PARAMS = "payUrl"
        fun toPay(activity: Activity, url: String) {
            val intent = Intent(activity, HeytapPayActivity::class.java)
            intent.putExtra(INTENT_PAY_PARAMS, url)
            activity.startActivity(intent)
        }
    }
}
