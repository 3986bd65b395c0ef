/*
 * Push-unbind parameters, signed as fields initialize.
 */
package com.platform.usercenter.vip.net.params;

import android.text.TextUtils;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

@Keep
public class UnbindPushParam {
    private String appKey = "YOUR_APP_KEY";
    private long timestamp = System.currentTimeMillis();
    @NoSign
    protected String sign = MD5Util.md5Hex(appendKey(UCSignHelper.signWithAnnotation(this)));

    /**
     * Appends "&" only when the string is non-empty and lacks one, then the key pair: "a=1"
     * becomes "a=1&key=…".
     */
    public String appendKey(String signStr) {
        if (!TextUtils.isEmpty(signStr) && !signStr.endsWith("&")) {
            signStr = signStr + "&";
        }

        signStr = signStr + "key=" + "YOUR_SIGN_KEY";
        return signStr;
    }
}
