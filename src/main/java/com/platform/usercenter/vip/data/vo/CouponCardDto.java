/*
 * Home list card of coupons; each item adds a level name, a whole-number couponValue and a points
 * text to BaseContent's fields.
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Coupons ("COUPONS").
 */
@Keep
public class CouponCardDto extends VipHomeDto.CardDto {
    public List<ItemData> contents;
    public boolean isCache;

    @Keep
    public static class ItemData extends VipHomeDto.BaseContent {
        public String levelName;
        public int couponValue;
        public String rewardsPoints;
    }
}
