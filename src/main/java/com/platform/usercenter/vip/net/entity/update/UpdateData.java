package com.platform.usercenter.vip.net.entity.update;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * One app upgrade as the upgrade report sends it.
 */
@Keep
public class UpdateData {
    public String loginStatus;
    public long updateTime;
    public String curVersionName;
    public String oldVersionName;
    public String model;
    public String osVersion;
    public String androidVersion;
    public String area;
    public String deviceId;
}
