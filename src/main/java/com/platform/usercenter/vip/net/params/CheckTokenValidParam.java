/*
 * Builds the request body for a token-validity check. The constructor stores the token, the fixed
 * bizk value and the current time. It then passes this object to UCSignHelper for a signing
 * string, appends the secret as key=..., and keeps the MD5 hex of the result in sign.
 */
package com.platform.usercenter.vip.net.params;

import android.text.TextUtils;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

/**
 * @Desc 检查token是否有效的请求实体
 */
@Keep
public class CheckTokenValidParam {

    public String userToken;
    private final String bizk;

    private final long timestamp;


    @NoSign
    private String sign;


    @NoSign
    private static final String ADD = "&";
    @NoSign
    private static final String BIZK_KEY = "YOUR_BIZK_KEY";
    @NoSign
    private static final String BIZK_SECRET = "YOUR_BIZK_SECRET";

    public CheckTokenValidParam(String token) {
        this.userToken = token;
        this.bizk = BIZK_KEY;
        this.timestamp = System.currentTimeMillis();
        // This runs after userToken, bizk and timestamp are assigned because it reads them from
        // this object. Moving it earlier would sign unset values.
        final String signOri = UCSignHelper.signWithAnnotation(this);
        sign = MD5Util.md5Hex(signAddKey(signOri));
    }

    private String signAddKey(final String sign) {
        String signNew = sign;
        // Adds a separator only when one is needed. "a=1" becomes "a=1&key=...". "a=1&" gets no
        // second "&", and an empty string becomes just "key=...".
        if (!TextUtils.isEmpty(sign) && !sign.endsWith(ADD)) {
            signNew += ADD;
        }
        signNew += "key=" + BIZK_SECRET;
        return signNew;
    }
}
