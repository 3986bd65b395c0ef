/*
 * Home list card of activities; each item adds begin, end and server times as text, so any
 * comparison between them must parse them first.
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Activity centre ("SLIDE").
 */
@Keep
public class HuodongCenterCardDto extends VipHomeDto.CardDto {
    public List<ItemData> contents;
    public boolean isCache;

    @Keep
    public static class ItemData extends VipHomeDto.BaseContent {
        public String beginTime;
        public String endTime;
        public String serverTime;
    }
}
