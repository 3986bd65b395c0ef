/*
 * Request body for uploading device data: this month's flow total plus per-app usage records, on
 * top of the BaseParam fields.
 */
package com.platform.usercenter.vip.net.entity.device.upload;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.vip.net.params.BaseParam;

import java.util.List;

@Keep
public class DeviceDataUploadRequest extends BaseParam {
    public long currentMonthFlow;
    @NoSign
    public List<DeviceDataUploadUsageDto> appDurationInfos;
}
