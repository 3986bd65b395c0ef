/*
 * System update card item of the maintenance row: the OS version name and whether an update is
 * waiting.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceSystemUpVo {
    public String osVersion;
    /** An update is waiting. */
    public boolean isUp;

    public DeviceSystemUpVo(String osVersionName, boolean hasUpdate) {
        this.osVersion = osVersionName;
        this.isUp = hasUpdate;
    }
}
