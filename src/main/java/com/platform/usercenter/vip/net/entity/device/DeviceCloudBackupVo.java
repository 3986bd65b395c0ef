/*
 * Cloud backup card item; DeviceMaintenanceAdapter picks its card by this class.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceCloudBackupVo {
    public boolean isOpen;

    public DeviceCloudBackupVo(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
