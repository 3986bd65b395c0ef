/*
 * Battery level and remaining-time text for the device page's battery display.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceBatteryVo {
    public int percent;
    public String remainTime;

    public DeviceBatteryVo(int percent, String remainTime) {
        this.percent = percent;
        this.remainTime = remainTime;
    }
}
