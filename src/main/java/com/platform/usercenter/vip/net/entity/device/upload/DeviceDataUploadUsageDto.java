/*
 * Holds one app-usage record (a day, an app package name and a duration) as a plain mutable
 * object, and copy builds a new record from the same three values.
 */
package com.platform.usercenter.vip.net.entity.device.upload;

import androidx.annotation.NonNull;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceDataUploadUsageDto {

    /** 日期 */
    public String day;

    /** APP包名 */
    public String appPackageName;

    /** 使用时长 */
    public long duration;

    public DeviceDataUploadUsageDto() {}

    public DeviceDataUploadUsageDto(String day, String appPackageName, long duration) {
        this.day = day;
        this.appPackageName = appPackageName;
        this.duration = duration;
    }

    @NonNull
    public DeviceDataUploadUsageDto copy() {
        return new DeviceDataUploadUsageDto(day, appPackageName, duration);
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
