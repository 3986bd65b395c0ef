// Stand-in for the pay SDK's event reporting (not served): events are logged, none is sent.
package tracking;

import com.oplus.pay.opensdk.statistic.helper.StatisticLogger;

import java.util.Map;

public final class EventReporter {

    private EventReporter() {
    }

    public static void recordSuccess(Map<String, String> inputParameters, String node, String code, String result) {
        StatisticLogger.log(node + " " + code + " " + result);
    }

    public static void recordError(Map<String, String> inputParameters, String node, String code, String result,
                                   String errorCode, String errorDesc, String extra1, String extra2) {
        StatisticLogger.error(node + " " + code + " " + result + " " + errorCode + " " + errorDesc);
    }
}
