/*
 * Everything the device page shows, one field per module; a field stays null until the code that
 * fills the page sets it.
 */
package com.platform.usercenter.vip.net.entity.device;

import java.util.List;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceHomeVo {
    public DeviceHomePhoneCardVo phoneCardVo;
    public DeviceStorageVo storageVo;
    public DeviceUsageBatteryTrafficVo usageBatteryTrafficVo;
    public List<DeviceTopQuickVo> deviceTopQuickList;
    public DeviceMaintenanceVo maintenanceVo;
    public DeviceServiceModuleVo serviceModuleVo;
}
