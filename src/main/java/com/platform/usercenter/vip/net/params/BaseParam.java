package com.platform.usercenter.vip.net.params;

import android.text.TextUtils;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

/**
 * Common body of the member API requests: the user token, the app key and a timestamp, signed as
 * MD5 of the sorted "name=value&" string of the unsigned fields followed by "key=" and the sign key.
 */
@Keep
public class BaseParam {
    @NoSign
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    protected String userToken;
    protected String appKey = "YOUR_APP_KEY";
    protected long timestamp = System.currentTimeMillis();

    @NoSign
    protected String sign;

    public BaseParam() {
    }

    /**
     * Signs at once, for requests that add no fields of their own.
     */
    public BaseParam(String userToken) {
        this.userToken = userToken;
        generateSign();
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Call after every field is set: a later change leaves the sign stale.
     */
    public void generateSign() {
        sign = MD5Util.md5Hex(appendKey(UCSignHelper.signWithAnnotation(this)));
    }

    public String appendKey(String signStr) {
        if (!TextUtils.isEmpty(signStr) && !signStr.endsWith("&")) {
            signStr = signStr + "&";
        }
        return signStr + "key=" + SIGN_KEY;
    }
}
