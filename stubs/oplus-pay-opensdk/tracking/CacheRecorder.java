// Stand-in for the pay SDK's order tracking (not served): the started order is logged; nothing is kept or sent.
package tracking;

import android.content.Context;

import com.oplus.pay.opensdk.model.PayParameters;
import com.oplus.pay.opensdk.statistic.helper.StatisticLogger;

public final class CacheRecorder {

    private CacheRecorder() {
    }

    public static void store(Context context, PayParameters parameters) {
        StatisticLogger.log("order started: " + parameters.mPartnerOrder);
    }
}
