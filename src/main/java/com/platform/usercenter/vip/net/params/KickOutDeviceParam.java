/*
 * Request to kick out a device. It holds the token to kick out, the caller's user token and the
 * creation time. The constructor signs these with MD5 over UCSignHelper's string, with no secret
 * appended.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

@Keep
public class KickOutDeviceParam {

    private String kickoutToken;
    private String userToken;

    private long timestamp;

    @NoSign
    protected String sign;

    public KickOutDeviceParam(String userToken, String kickoutToken) {
        this.kickoutToken = kickoutToken;
        this.userToken = userToken;
        this.timestamp = System.currentTimeMillis();
        // This must stay after the three assignments because it reads this object's fields.
        final String signOri = UCSignHelper.signWithAnnotation(this);
        this.sign = MD5Util.md5Hex(signOri);
    }
}
