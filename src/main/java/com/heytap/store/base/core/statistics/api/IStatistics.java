/*
 * Interface an analytics channel implements. StatisticsUtil calls report, reportByOBus,
 * reportEnable, showUpWebView and the id and login methods, passing event properties inside an
 * EventData.
 */
package com.heytap.store.base.core.statistics.api;

import com.heytap.store.base.core.statistics.bean.EventData;
import com.heytap.store.base.core.statistics.config.IStatisticsConfig;
import com.heytap.store.base.core.statistics.listener.OnCompleteListener;

import org.json.JSONObject;

/** One analytics channel (Sensors, server push, or both mixed); StatisticProxyManager holds the one in use. */
public interface IStatistics {

    void init(IStatisticsConfig config);

    void setUserId(String userId);

    String getUserId();

    void cleanUserId();

    void setLoginId(String oid);

    String getLoginId();

    String getAnonymousId();

    void loginOut();

    /**
     * The default does nothing, so a channel need not support completion listeners.
     */
    default void addOnCompleteListener(OnCompleteListener listener) {
    }

    void initCommonProperties(JSONObject jsonObject);

    <T> void setCommonProperties(String event, EventData<T> data);

    <T> void report(String event, EventData<T> data);

    /**
     * StatisticsUtil.initStatistics passes true only when reporting is requested and consent is
     * given.
     */
    void reportEnable(boolean enable);

    void setUserProperties(JSONObject data);

    <T> void reportByOBus(long appId, String eventGroup, String event, EventData<T> data);

    <T> void reportByOBus(String eventGroup, String event, EventData<T> data);

    void showUpWebView(Object webView);

    void resetStaticsID(String id);

    void flush();
}
