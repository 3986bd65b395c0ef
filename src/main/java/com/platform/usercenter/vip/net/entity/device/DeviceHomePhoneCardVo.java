package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceHomePhoneCardVo {
    public LinkDataAccount linkInfo;
    public LinkInfo linkOpen;
    /** Memory in GB, read on the device. */
    public int memory;
    /** Storage in GB, read on the device. */
    public long storage;
}
