package com.platform.usercenter.vip.net.entity.home;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * The signed-in user as the home page API describes them.
 */
@Keep
public class HomeDataUserInfoDto {
    public boolean heytapVip;
    public String deviceActiveTime;
}
