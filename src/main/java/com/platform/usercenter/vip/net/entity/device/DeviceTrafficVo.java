/*
 * Total mobile data bytes for the device page's traffic display.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceTrafficVo {
    public long totalMobileBytes;

    public DeviceTrafficVo(long totalMobileBytes) {
        this.totalMobileBytes = totalMobileBytes;
    }
}
