/*
 * Phone recycling card item of the maintenance row, matched to its card by class in
 * DeviceMaintenanceAdapter, with image, texts, price and link.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.proxy.entity.LinkDataAccount;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceRecyclePhoneVo {
    public LinkDataAccount dataLink;
    public String imageUrl;
    public String title;
    public String des;
    /** Shown before the price; no prefix, no price. */
    public String pricePrefix;
    public String price;
    public String buttonDesc;
}
