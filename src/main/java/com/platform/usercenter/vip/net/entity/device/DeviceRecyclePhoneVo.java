package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.proxy.entity.LinkDataAccount;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceRecyclePhoneVo {
    public LinkDataAccount dataLink;
}
