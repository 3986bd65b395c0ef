/*
 * Builds mine page trace maps tagged vip_mine for banners, common services, the ocloud card, the
 * right icon, the sign button and the user id. Each method fills a fresh HashMap, puts the
 * arguments in unchanged and returns an unmodifiable view, so a null argument becomes a null
 * value. Most methods fix event_id themselves; myClickMap and myShowMap take it from the caller.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Mine page trace events: each method returns the read-only field map the trace uploader sends.
 */
public class VipMinePageTrace {

    private VipMinePageTrace() {
    }

    /**
     * titles and ids are single strings, so the caller decides how several banners shown together
     * are packed into them.
     */
    @NonNull
    public static Map<String, String> banner(String positionId, String cardCode, String titles, String ids) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "banner_view");
        trace.put("position_id", positionId);
        trace.put("card_code", cardCode);
        trace.put("titles", titles);
        trace.put("ids", ids);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * banner_click pairs with banner_view through position_id and card_code; the click adds the
     * clicked position and its link_info.
     */
    @NonNull
    public static Map<String, String> bannerClk(String positionId, String cardCode, String position, String linkInfo) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "banner_click");
        trace.put("position_id", positionId);
        trace.put("card_code", cardCode);
        trace.put("position", position);
        trace.put("link_info", linkInfo);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * commomService and commomServiceBtn take the same three fields and differ only in event_id,
     * common_service_view versus common_service_btn.
     */
    @NonNull
    public static Map<String, String> commomService(String title, String position, String cardCode) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "common_service_view");
        trace.put("title", title);
        trace.put("position", position);
        trace.put("card_code", cardCode);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> commomServiceBtn(String title, String position, String cardCode) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "common_service_btn");
        trace.put("title", title);
        trace.put("position", position);
        trace.put("card_code", cardCode);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * event_id comes from the argument, so a null eventId gives a map whose event_id is null.
     * myShowMap does the same but carries no position_id.
     */
    @NonNull
    public static Map<String, String> myClickMap(String eventId, String positionId, String content) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", eventId);
        trace.put("position_id", positionId);
        trace.put("content", content);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> myShowMap(String eventId, String content) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", eventId);
        trace.put("content", content);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * ocloudCard and ocloudCardBtn share the space field; the button event adds click_type.
     */
    @NonNull
    public static Map<String, String> ocloudCard(String space) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "ocloud_card_view");
        trace.put("space", space);
        return Collections.unmodifiableMap(trace);
    }

    @NonNull
    public static Map<String, String> ocloudCardBtn(String space, String clickType) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "ocloud_card_btn");
        trace.put("space", space);
        trace.put("click_type", clickType);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Sent as right_icon_click, with the icon's image_url alongside position_id and card_code.
     */
    @NonNull
    public static Map<String, String> rightIcon(String positionId, String imageUrl, String cardCode) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "right_icon_click");
        trace.put("position_id", positionId);
        trace.put("image_url", imageUrl);
        trace.put("card_code", cardCode);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Sent as sign_btn with the button's position_id and link_info.
     */
    @NonNull
    public static Map<String, String> signBtn(String positionId, String linkInfo) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "sign_btn");
        trace.put("position_id", positionId);
        trace.put("link_info", linkInfo);
        return Collections.unmodifiableMap(trace);
    }

    /**
     * Sent as user_id_view, with title as its only field besides the tags.
     */
    @NonNull
    public static Map<String, String> userId(String title) {
        Map<String, String> trace = new HashMap<>();
        trace.put("log_tag", "vip_mine");
        trace.put("event_id", "user_id_view");
        trace.put("title", title);
        return Collections.unmodifiableMap(trace);
    }
}
