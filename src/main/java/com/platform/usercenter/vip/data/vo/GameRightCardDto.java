/*
 * Home list card of game rights; its items add nothing to BaseContent, so they read only the
 * shared item keys.
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Game rights ("RIGHTS_SLIDE").
 */
@Keep
public class GameRightCardDto extends VipHomeDto.CardDto {
    public List<ItemData> contents;
    public boolean isCache;

    @Keep
    public static class ItemData extends VipHomeDto.BaseContent {
    }
}
