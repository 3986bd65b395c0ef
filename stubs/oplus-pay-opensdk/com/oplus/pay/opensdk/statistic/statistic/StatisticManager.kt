// Stand-in for the pay SDK's statistics (not served): events are logged, none is sent.
package com.oplus.pay.opensdk.statistic.statistic

import android.content.Context
import com.oplus.pay.opensdk.statistic.helper.StatisticLogger

object StatisticManager {
    fun onEvent(context: Context, eventId: String, params: Map<String, String>) {
        StatisticLogger.log("event $eventId $params")
    }
}
