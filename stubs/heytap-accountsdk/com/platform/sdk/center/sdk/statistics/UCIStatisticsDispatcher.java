/*
 * Stand-in for the account centre SDK's statistics callback: the SDK hands its events to the host.
 */
package com.platform.sdk.center.sdk.statistics;

import java.util.Map;

public interface UCIStatisticsDispatcher {
    void onStatistics(String pageId, String logTag, String eventId, Map<String, String> map);
}
