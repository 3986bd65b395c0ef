package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

/** A section title row of the device page ("device state", "services"). */
@Keep
public class DeviceModuleTitleVo {
    public String title;

    public DeviceModuleTitleVo(String title) {
        this.title = title;
    }
}
