/*
 * Gson-mapped holder for two background image URLs, a general one and a dark one.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.google.gson.annotations.SerializedName;
import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceNavigationBgVo {
    @SerializedName("bgImgUrl")
    public String bgImgUrl;
    @SerializedName("darkImgUrl")
    public String darkImgUrl;

}
