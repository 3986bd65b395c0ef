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
    /** The model's market name, from the server. */
    public String marketModelName;
    /** Warranty card text (empty: no warranty row). */
    public String description;
    /** Warranty card state: "INEFFEC" (not issued yet) or another state (issued). */
    public String ecardStatus;
    /** Mask memory and storage with the mask text. */
    public boolean isMask;
    public String phoneImg;
    /** Storage in GB, read on the device. */
    public int storage;
}
