/*
 * Reports parallel-preload interception outcomes as statistics events for the credit module. Both
 * interface callbacks go through parallelIntercept, which builds the event map and sends it
 * through UcCreditDispatcherManager with fixed identifiers.
 */
package com.platform.usercenter.credits.preload;

import com.heytap.webpro.preload.api.IParallelStatistic;
import com.platform.usercenter.credits.UcCreditDispatcherManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 并行方案统计
 */
public class ParallelStatistic implements IParallelStatistic {

    private void parallelIntercept(boolean isSuccess, String url) {
        // The business_code entry is always credit; the businessCode argument of both callbacks is
        // not read.
        Map<String, String> map = new HashMap<>(6);
        if (isSuccess) {
            map.put("method_id", "parallel_intercept_success");
        } else {
            map.put("method_id", "parallel_intercept_failed");
        }
        map.put("business_code", "credit");
        map.put("url", url);
        map.put("UcModule", "UcCredit");
        UcCreditDispatcherManager.getInstance().onStatistics("127900","106", "10607100001", map);
    }

    @Override
    public void parallelInterceptSuccess(String businessCode, String url) {
        parallelIntercept(true, url);
    }

    @Override
    public void parallelInterceptorFailed(String businessCode, String errorMsg) {
        // On failure the error message is stored under the url key, so the success and failure
        // events share one map layout.
        parallelIntercept(false, errorMsg);
    }
}
