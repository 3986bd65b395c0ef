/*
 * Signed parameters for the main tab red-dot request, carrying whether this is the first request.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

@Keep
public class MainTabRedpointParams extends BaseParam {
    private boolean isFirst;

    public MainTabRedpointParams(String ut, boolean first) {
        super(ut);
        isFirst = first;
        // isFirst is set before signing so its value is part of the hashed string.
        String appendKey = appendKey(UCSignHelper.signWithAnnotation(this));
        sign = MD5Util.md5Hex(appendKey);
    }


    public boolean getIsFirst(){
        return isFirst;
    }

}
