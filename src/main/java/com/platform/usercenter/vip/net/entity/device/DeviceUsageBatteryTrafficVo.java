/*
 * Groups the usage, battery and traffic values shown together on the device page.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceUsageBatteryTrafficVo {
    public DeviceUsageVo mUsageVo;
    public DeviceBatteryVo mBatteryVo;
    public DeviceTrafficVo mTrafficVo;
}
