/*
 * Stand-in for the cloud storage SDK's statistics callback (com.heytap.cloud.sdk.cloudstorage.common).
 */
package com.heytap.cloud.sdk.cloudstorage.common;

import android.content.Context;

import java.util.Map;

public interface IStatisticsDispatcher {
    void onCommon(Context context, String event, Map<String, String> params);

    void release();
}
