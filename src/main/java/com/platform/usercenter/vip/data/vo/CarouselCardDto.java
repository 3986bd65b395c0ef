/*
 * Home list card for the resource carousel: CardDto supplies the shared title, link and position,
 * and each item carries only BaseContent's fields.
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Carousel of resources ("RESOURCE_SWIPER").
 */
@Keep
public class CarouselCardDto extends VipHomeDto.CardDto {
    public List<ItemData> contents;
    public boolean isCache;

    @Keep
    public static class ItemData extends VipHomeDto.BaseContent {
    }
}
