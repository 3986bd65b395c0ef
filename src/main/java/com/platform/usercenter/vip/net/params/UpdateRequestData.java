package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * Body of the upgrade report.
 */
@Keep
public class UpdateRequestData {
    public String content;
}
