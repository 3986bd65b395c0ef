package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * The device page's extra services module.
 */
@Keep
public class DeviceServiceModuleVo extends DeviceCommonModuleVo {
}
