/*
 * Signed parameters asking for resources of the benefits type; the field initializer runs before
 * the constructor body, so resourceType is covered by the sign.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

@Keep
public class DailyWelfareParam extends BaseParam {
    private String resourceType = "BENEFITS";

    public DailyWelfareParam(String ut) {
        super(ut);
        String appendKey = appendKey(UCSignHelper.signWithAnnotation(this));
        sign = MD5Util.md5Hex(appendKey);
    }
}
