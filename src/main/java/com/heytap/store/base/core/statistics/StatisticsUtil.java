/*
 * Static front over the analytics channel that StatisticProxyManager holds. Event helpers turn
 * key/value pairs into a SensorsBean and pass it to sensorsStatistics, which lays the shared super
 * properties under the bean's own values and reports one EventData. The OBus helpers send a flat
 * string map with a group and event id instead. channel() returns null until hasCtaPermission is
 * true, so reports before consent are dropped silently. The id reads, login and logout, and
 * initStatistics reach any registered channel regardless of that flag.
 */
package com.heytap.store.base.core.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.store.base.core.statistics.api.IStatistics;
import com.heytap.store.base.core.statistics.bean.EventData;
import com.heytap.store.base.core.statistics.bean.SensorsBean;
import com.heytap.store.base.core.statistics.bean.StatisticsBean;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The store's analytics entry: builds the event properties and hands them to the channel
 * StatisticProxyManager holds. Nothing is sent before the user agreed (hasCtaPermission) or while
 * no channel is registered.
 */
public class StatisticsUtil {

    /** Last marketing source (utm) of the session, also sent as web cookies. */
    public static final String UT = "ut";
    public static final String US = "us";
    public static final String UM = "um";
    public static final String UC = "uc";
    public static String LATEST_UTM_SOURCE = "";
    public static String LATEST_UTM_MEDIUM = "";
    public static String LATEST_UTM_CAMPAIGN = "";
    public static String LATEST_UTM_TERM = "";

    public static String experimentId = "";
    /**
     * Read on every report call, so setting it true takes effect on the next event without
     * registering the channel again.
     */
    public static boolean hasCtaPermission = false;

    /**
     * One static object merged into every sensorsStatistics event; values persist for the process,
     * and registering a key again replaces its value.
     */
    private static final JSONObject superProperties = new JSONObject();

    private StatisticsUtil() {
    }

    /**
     * Null means "drop the event": either no consent yet or no channel registered.
     */
    private static IStatistics channel() {
        return hasCtaPermission ? StatisticProxyManager.getStatisticImpl() : null;
    }

    public static String getExperimentId() {
        return experimentId;
    }

    /**
     * Enables channel reporting only when both the caller asks and consent is given. For example,
     * reportEnable true with hasCtaPermission false sends false. With no channel, nothing happens.
     */
    public static void initStatistics(Application application, boolean reportEnable) {
        IStatistics statistics = StatisticProxyManager.getStatisticImpl();
        if (statistics != null) {
            statistics.reportEnable(reportEnable && hasCtaPermission);
        }
    }

    /** Sends [event] with the properties of [bean] and the registered super properties. */
    public static void sensorsStatistics(String event, SensorsBean bean) {
        IStatistics statistics = channel();
        // A null or empty event name is dropped, just like a missing channel.
        if (statistics == null || TextUtils.isEmpty(event)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            // Super properties go in first, so a bean key of the same name overrides them: super
            // is_login=true and bean is_login=false reports false.
            merge(properties, superProperties);
            if (bean != null) {
                merge(properties, bean.getJsonObject());
            }
        } catch (Exception e) {
            // If any put fails, the event is dropped rather than sent with partial properties.
            return;
        }
        EventData<JSONObject> data = new EventData<>();
        data.setData(properties);
        statistics.report(event, data);
    }

    /**
     * Overwrites keys already in target; that overwrite is what gives the later source precedence.
     */
    private static void merge(JSONObject target, JSONObject source) throws Exception {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.opt(key));
        }
    }

    /**
     * Sends the properties as given, without the super properties; null becomes an empty object,
     * and the event name is not checked.
     */
    public static void exposure(String event, JSONObject properties) {
        IStatistics statistics = channel();
        if (statistics == null) {
            return;
        }
        EventData<JSONObject> data = new EventData<>();
        data.setData(properties != null ? properties : new JSONObject());
        statistics.report(event, data);
    }

    /** An OBus event of [bean]'s group and id. */
    public static void statistics(StatisticsBean bean) {
        IStatistics statistics = channel();
        if (statistics == null || bean == null) {
            return;
        }
        EventData<JSONObject> data = new EventData<>();
        // The bean's string map becomes the JSON data, routed through reportByOBus with the bean's
        // group and id.
        data.setData(new JSONObject(bean.getValues()));
        statistics.reportByOBus(bean.getEventGroup(), bean.getEventId(), data);
    }

    /** An OBus event [eventId] of group [logTag] with [values]. */
    public static void statistics(Context context, String logTag, String eventId, Map<String, String> values) {
        IStatistics statistics = channel();
        if (statistics == null) {
            return;
        }
        EventData<JSONObject> data = new EventData<>();
        // Null values are reported as an empty object rather than skipping the event.
        data.setData(values != null ? new JSONObject(values) : new JSONObject());
        statistics.reportByOBus(logTag, eventId, data);
    }

    /**
     * An error from put is swallowed, and the key is then simply not registered.
     */
    public static void registerSuperProperties(String key, Object value) {
        try {
            superProperties.put(key, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * A failure part-way leaves the keys merged before it in place.
     */
    public static void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            merge(superProperties, properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * This method and the ones down to logout skip the consent gate and go to any registered
     * channel; with none, the ids are empty strings.
     */
    public static String getDistinctId() {
        IStatistics statistics = StatisticProxyManager.getStatisticImpl();
        return statistics != null ? statistics.getUserId() : "";
    }

    public static String getAnonymousId() {
        IStatistics statistics = StatisticProxyManager.getStatisticImpl();
        return statistics != null ? statistics.getAnonymousId() : "";
    }

    public static void login(String oid) {
        IStatistics statistics = StatisticProxyManager.getStatisticImpl();
        // An empty or null oid is ignored, so no login id is set.
        if (statistics != null && !TextUtils.isEmpty(oid)) {
            statistics.setLoginId(oid);
        }
    }

    public static void logout() {
        IStatistics statistics = StatisticProxyManager.getStatisticImpl();
        if (statistics != null) {
            statistics.loginOut();
        }
    }

    public static void changeLoginState(boolean isLogin) {
        // Login state travels as the super property is_login on every later sensors event.
        registerSuperProperties("is_login", isLogin);
    }

    public static void showUpWebView(Object webView) {
        IStatistics statistics = channel();
        if (statistics != null && webView != null) {
            statistics.showUpWebView(webView);
        }
    }

    /**
     * Takes alternating key and value; an odd trailing key is dropped. For example,
     * bean("a","1","b") sets only a. SensorsBean.setValue stores a null value as an empty string.
     */
    private static SensorsBean bean(String... keyValues) {
        SensorsBean bean = new SensorsBean();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bean.setValue(keyValues[i], keyValues[i + 1]);
        }
        return bean;
    }

    /**
     * The pairs are applied after the base values, so a pair named url or page_title replaces that
     * value.
     */
    private static SensorsBean withPairs(SensorsBean bean, List<kotlin.Pair<String, String>> pairs) {
        if (pairs != null) {
            for (kotlin.Pair<String, String> pair : pairs) {
                bean.setValue(pair.getFirst(), pair.getSecond());
            }
        }
        return bean;
    }

    public static void nagvationClk(String name, String url) {
        // The two-argument form reports page_title as an empty string.
        nagvationClk(name, url, "");
    }

    public static void nagvationClk(String name, String url, String pageTitle) {
        sensorsStatistics("storeapp_navigation_clk", bean("button_name", name, "url", url, "page_title", pageTitle));
    }

    public static void reloadPage(String tabName, String result) {
        sensorsStatistics("storeapp_reload_page", bean("tab_name", tabName, "result", result));
    }

    public static void searchEntranceClk(String hotWord) {
        sensorsStatistics("storeapp_search_entrance_clk", bean("hot_word", hotWord));
    }

    /** [type] 11 message, 12 search; [position] the entry's place. */
    public static void clickMessageOrSearch(int type, int position) {
        clickMessageOrSearch(type, position, 0);
    }

    public static void clickMessageOrSearch(int type, int position, int unreadNum) {
        SensorsBean bean = new SensorsBean();
        // These go in as numbers, not text, unlike the string pairs of bean().
        bean.setValue("type", type);
        bean.setValue("position", position);
        bean.setValue("unread_num", unreadNum);
        sensorsStatistics("storeapp_message_search_clk", bean);
    }

    public static void clickCartCount(long cartCount, int position) {
        SensorsBean bean = new SensorsBean();
        bean.setValue("cart_count", cartCount);
        bean.setValue("position", position);
        sensorsStatistics("storeapp_cart_clk", bean);
    }

    public static void setUnreadMessage(int count) {
        registerSuperProperties("unread_message", count);
    }

    /** The name of a message source: 0 the store home. */
    public static String getSourceName(int source) {
        // Any other source is reported as its number in text; for example, 7 gives "7".
        return source == 0 ? "商城首页" : String.valueOf(source);
    }

    public static void shareClick(String url, String pageTitle, String position) {
        sensorsStatistics("storeapp_share_clk", bean("url", url, "page_title", pageTitle, "position", position));
    }

    public static void shareFloatLayerView(SensorsBean bean) {
        sensorsStatistics("storeapp_share_float_layer_view", bean);
    }

    public static void sharePlatformClick(String url, String platform, String pageTitle, String shareType) {
        sensorsStatistics("storeapp_share_platform_clk",
                bean("url", url, "platform", platform, "page_title", pageTitle, "share_type", shareType));
    }

    /** otherReportData: the page's extra report properties, each reported under its own key. */
    public static void sharePlatformClick(String url, String platform, String pageTitle, String shareType,
                                          List<kotlin.Pair<String, String>> otherReportData) {
        sensorsStatistics("storeapp_share_platform_clk", withPairs(bean("url", url, "platform", platform,
                "page_title", pageTitle, "share_type", shareType), otherReportData));
    }

    public static void shareResult(String url, int platform, String pageTitle, String position, boolean isSuccess,
                                   boolean isCancel) {
        shareResult(url, platform, pageTitle, position, isSuccess, isCancel, null);
    }

    public static void shareResult(String url, int platform, String pageTitle, String position, boolean isSuccess,
                                   boolean isCancel, List<kotlin.Pair<String, String>> otherReportData) {
        // platform, is_success and is_cancel are set after the pairs, so these typed values
        // override pairs of the same name. The pairs still override url, page_title and position.
        SensorsBean bean = withPairs(bean("url", url, "page_title", pageTitle, "position", position), otherReportData);
        bean.setValue("platform", platform);
        bean.setValue("is_success", isSuccess);
        bean.setValue("is_cancel", isCancel);
        sensorsStatistics("storeapp_share_result", bean);
    }

    public static void calendarRemindExp(String name) {
        // A null source is stored as an empty string by SensorsBean.setValue.
        calendarRemindExp(name, null);
    }

    public static void calendarRemindExp(String name, String source) {
        sensorsStatistics("storeapp_calendar_remind_exp", bean("name", name, "source", source));
    }

    public static void calendarRemindClk(String name, String source) {
        sensorsStatistics("storeapp_calendar_remind_clk", bean("name", name, "source", source));
    }
}
