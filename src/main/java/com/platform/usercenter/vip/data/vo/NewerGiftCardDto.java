/*
 * Home list card of newcomer gifts; each item's extConfig arrives as JSON text, and ItemExtConfig
 * offers a leftTime field that this text can be read into.
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Newcomer gifts ("NEWER_GIFT").
 */
@Keep
public class NewerGiftCardDto extends VipHomeDto.CardDto {
    public List<ItemData> contents;
    public boolean isCache;

    @Keep
    public static class ItemData extends VipHomeDto.BaseContent {
        public String extConfig;
    }

    @Keep
    public static class ItemExtConfig {
        public String leftTime;
    }
}
