/*
 * Builds tracking data for CTA dialog events as string maps. Each static method puts constant
 * fields (method id, log tag, event id, type, result, page mode and channel) next to the caller's
 * values, then returns the map wrapped as unmodifiable.
 */
package com.heytap.usercenter.cta.common;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * CTA 埋点数据构造
 */
public class CtaCommonTrace {
    /**
     * Private constructor, since the class is only a holder for static builders.
     */
    private CtaCommonTrace() {
    }

    /**
     * CTA弹窗同意、不同意等按钮点击事件
     *
     * @param clickButton 点击按钮
     * @param btnId       点击按钮id
     * @return Map
     */
    @SuppressWarnings("serial")
    @NonNull
    public static Map<String, String> ctaViewClick(@NonNull final String clickButton, @NonNull final String btnId,
                                                   @NonNull final String ctaStatus) {
        // The double-brace initializer creates an anonymous HashMap subclass, which is why serial
        // warnings are suppressed; a capacity of 10 holds the ten entries without a resize.
        final Map<String, String> map = new HashMap<String, String>(10) {
            {
                put("method_id", "cta_view_click");
                put("log_tag", "user_cta");
                put("event_id", "update_dialog_btn");
                put("type", "click");
                put("event_result", "page");
                put("page_mode", "native_dialog");
                put("channel", "dcs_channel");
                put("title_id", clickButton);
                put("btn_id", btnId);
                put("cta_status", ctaStatus);
            }
        };
        // The wrapper rejects puts from callers, and no other reference to the backing map
        // escapes.
        return Collections.unmodifiableMap(map);
    }

    /**
     * 点击"隐私政策"按钮
     *
     * @param clickButton 点击按钮
     * @param ctaStatus   CTA状态
     * @return Map
     */
    @SuppressWarnings("serial")
    @NonNull
    public static Map<String, String> ctaPrivacyClick(@NonNull final String clickButton, @NonNull final String ctaStatus) {
        // Nine entries: the same fields as the click event except btn_id, with a different method
        // and event id.
        final Map<String, String> map = new HashMap<String, String>(9) {
            {
                put("method_id", "cta_privacy_click");
                put("log_tag", "user_cta");
                put("event_id", "dialog_cta_btn");
                put("type", "click");
                put("event_result", "page");
                put("page_mode", "native_dialog");
                put("channel", "dcs_channel");
                put("title_id", clickButton);
                put("cta_status", ctaStatus);
            }
        };
        return Collections.unmodifiableMap(map);
    }

    /**
     * CTA界面展示事件
     *
     * @param clickButton 点击按钮
     * @param ctaStatus   CTA状态
     * @param bootregCta  bootreg_cta 上报值
     * @return Map
     */
    @SuppressWarnings("serial")
    @NonNull
    public static Map<String, String> ctaView(@NonNull final String clickButton, @NonNull final String ctaStatus,
                                              @NonNull String bootregCta) {
        // Unlike the two click events, type is "view" and event_result is "empty", and a
        // bootreg_cta value is added.
        final Map<String, String> map = new HashMap<String, String>(10) {
            {
                put("method_id", "cta_view");
                put("log_tag", "user_cta");
                put("event_id", "update_dialog");
                put("type", "view");
                put("event_result", "empty");
                put("page_mode", "native_dialog");
                put("channel", "dcs_channel");
                put("title_id", clickButton);
                put("cta_status", ctaStatus);
                put("bootreg_cta", bootregCta);
            }
        };
        return Collections.unmodifiableMap(map);
    }
}
