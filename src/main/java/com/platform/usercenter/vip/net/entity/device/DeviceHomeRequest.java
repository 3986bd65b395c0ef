package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.vip.net.params.BaseParam;

/**
 * Request of the device page data.
 */
@Keep
public class DeviceHomeRequest extends BaseParam {
}
