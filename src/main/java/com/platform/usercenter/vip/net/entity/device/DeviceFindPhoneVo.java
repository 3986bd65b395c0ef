/*
 * Find-phone card item; DeviceMaintenanceAdapter gives this class the find-phone card type.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceFindPhoneVo {
    public boolean isOpen;

    public DeviceFindPhoneVo(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
