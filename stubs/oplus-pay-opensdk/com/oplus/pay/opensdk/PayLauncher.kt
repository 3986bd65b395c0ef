// Stand-in for the pay SDK's pay-page launcher (not served; pay is not rebuilt). The pay app isn't here: launch
// opens nothing, so no payment result ever arrives and every order stays unpaid.
package com.oplus.pay.opensdk

import android.content.Context
import com.oplus.pay.opensdk.model.PayParameters
import com.oplus.pay.opensdk.statistic.helper.StatisticLogger

object PayLauncher {
    fun launch(context: Context, params: PayParameters) {
        StatisticLogger.info("no pay app: order ${params.mPartnerOrder} stays unpaid")
    }
}
