/*
 * Builds the fixed parameter map for the deep-link page's page-start tracking event: callers
 * supply the start URI path, URL path and CTA status, and every other entry is a constant.
 */
package com.platform.usercenter.deeplink;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DeeplinkPageTrace {
    private DeeplinkPageTrace() {

    }

    /**
     * 页面开始
     * @param startUriPath 起始路径
     * @param urlPath URL路径
     * @param ctaStatus CTA状态
     * @return 不可修改的参数映射
     */
    @NonNull
    public static Map<String, String> pageStart(@NonNull String startUriPath, @NonNull String urlPath,
        @NonNull String ctaStatus) {
        // Capacity 10 matches the ten entries; the result is wrapped unmodifiable, so a caller
        // that needs extra fields must copy it first.
        Map<String, String> mapParams = new HashMap<>(10);
        mapParams.put("method_id", "page_start");
        mapParams.put("log_tag", "106");
        mapParams.put("event_id", "10607100001");
        mapParams.put("channel", "dcs_channel,obus");
        mapParams.put("business", "page_start");
        mapParams.put("pid", "deeplink_activity");
        mapParams.put("start_uri_path", startUriPath);
        mapParams.put("url_path", urlPath);
        mapParams.put("cta_status", ctaStatus);
        mapParams.put("event_result", "page");
        return Collections.unmodifiableMap(mapParams);
    }

}
