/*
 * Pop-up info request that passes the user token to BaseParam. It signs itself with BaseParam's
 * appendKey applied to UCSignHelper's string, then takes the MD5 hex.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

@Keep
public class PopInfoParam extends BaseParam {

    public PopInfoParam(String userToken) {
        super(userToken);
        this.sign = MD5Util.md5Hex(appendKey(UCSignHelper.signWithAnnotation(this)));
    }
}
