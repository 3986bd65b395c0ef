package com.platform.usercenter.statistic.monitor;

import com.platform.usercenter.support.network.UCURLProvider;

import okhttp3.HttpUrl;

/**
 * The statistics report servers. Release and test both use the member base URL setting
 * (UCURLProvider); the debug report host is that URL's host.
 */
final class StatisticsConstants {

    private StatisticsConstants() {
    }

    static String getUcReleaseServerRepair() {
        return UCURLProvider.getUCHTTPSURL();
    }

    static String getUcReportRepairTest() {
        return UCURLProvider.getUCHTTPSURL();
    }

    static String getStatisticReportDebugHostRepair() {
        return HttpUrl.get(UCURLProvider.getUCHTTPSURL()).host();
    }
}
