/*
 * App usage data for the device page, with a flag telling whether usage access was granted.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

import java.util.Map;

@Keep
public class DeviceUsageVo {
    public boolean hasPermission;
    /** Foreground time today per hour ("0".."23"), in milliseconds. */
    public Map<String, Long> usageData;

    public DeviceUsageVo(boolean hasPermission, Map<String, Long> usageData) {
        this.hasPermission = hasPermission;
        this.usageData = usageData;
    }
}
