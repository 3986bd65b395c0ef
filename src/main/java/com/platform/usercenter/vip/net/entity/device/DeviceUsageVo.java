package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceUsageVo {
    public boolean hasPermission;
    /** Foreground time today, in milliseconds. */
    public long usageData;

    public DeviceUsageVo(boolean hasPermission, long usageData) {
        this.hasPermission = hasPermission;
        this.usageData = usageData;
    }
}
