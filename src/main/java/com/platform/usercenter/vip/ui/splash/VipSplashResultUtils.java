/*
 * Reads a splash poster reply null-safely: each step returns null at the first missing link, so
 * callers only check the final result. getImageUrl and getTrackId both pick the poster by style
 * through getPosterInfo, then take its first entry through getValue.
 */
package com.platform.usercenter.vip.ui.splash;

import com.platform.usercenter.vip.net.entity.home.PosterResult;

import java.util.List;

/**
 * Null-safe reads of a splash poster reply: the poster of its style ("FULL" = quanping, "HALF" =
 * banping), its first entry, the entry's image URL and track id.
 */
public class VipSplashResultUtils {

    public static PosterResult.PosterInfo getPosterInfo(PosterResult posterResult) {
        if (posterResult == null) {
            return null;
        }
        PosterResult.MessageContent content = posterResult.getMessageContent();
        if (content == null) {
            return null;
        }
        // The style is matched case-sensitively; any other style, or none, gives null.
        if ("FULL".equals(posterResult.getStyle())) {
            return content.getQuanping();
        }
        if ("HALF".equals(posterResult.getStyle())) {
            return content.getBanping();
        }
        return null;
    }

    public static PosterResult.Value getValue(PosterResult.PosterInfo posterInfo) {
        if (posterInfo == null) {
            return null;
        }
        List<PosterResult.Value> values = posterInfo.getValue();
        // Only the first entry is used; a null list and an empty list both give null.
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public static String getImageUrl(PosterResult posterResult) {
        PosterResult.Value value = getValue(getPosterInfo(posterResult));
        if (value == null || value.getValue() == null || value.getValue().getDitu() == null) {
            return null;
        }
        return value.getValue().getDitu().getValue();
    }

    public static String getTrackId(PosterResult posterResult) {
        PosterResult.Value value = getValue(getPosterInfo(posterResult));
        return value == null || value.getLink() == null ? null : value.getLink().trackId;
    }
}
