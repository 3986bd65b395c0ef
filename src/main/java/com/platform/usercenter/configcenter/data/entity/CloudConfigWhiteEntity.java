/*
 * One row of the C1003 whitelist config, with three string fields bound by FieldIndex 1 to 3 in
 * declared order.
 */
package com.platform.usercenter.configcenter.data.entity;

import com.heytap.nearx.tangramconfig.anotation.FieldIndex;
import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class CloudConfigWhiteEntity {
    @FieldIndex(index = 1)
    public String dplinkWhitePkg;

    @FieldIndex(index = 2)
    public String scanDomain;

    @FieldIndex(index = 3)
    public String grayDomain;
}
