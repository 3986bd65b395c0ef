package com.platform.usercenter.vip.net.entity.device;

import java.util.ArrayList;
import java.util.List;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceMaintenanceVo {
    /** DeviceSystemUpVo, DeviceFindPhoneVo, DeviceCloudBackupVo or DeviceRecyclePhoneVo, in the server's order. */
    public List<Object> listData = new ArrayList<>();
}
