package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceSystemUpVo {
    public String osVersionName;
    public boolean hasUpdate;

    public DeviceSystemUpVo(String osVersionName, boolean hasUpdate) {
        this.osVersionName = osVersionName;
        this.hasUpdate = hasUpdate;
    }
}
