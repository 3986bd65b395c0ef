/*
 * Signed parameters asking for resources of the benefit-center type.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

@Keep
public class BenefitParam extends BaseParam {
    private String resourceType = "BENEFIT_CENTER";

    public BenefitParam(String ut) {
        super(ut);

        // resourceType's initializer has already run after super(ut), so it is in the signed
        // string; a later setResourceType call leaves sign unchanged.
        String appendKey = appendKey(UCSignHelper.signWithAnnotation(this));
        sign = MD5Util.md5Hex(appendKey);
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
