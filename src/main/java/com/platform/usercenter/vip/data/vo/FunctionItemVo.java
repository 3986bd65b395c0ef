package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * A service the mine page can show or hide.
 */
@Keep
public class FunctionItemVo {
    public String serviceId;
    public String serviceName;
}
