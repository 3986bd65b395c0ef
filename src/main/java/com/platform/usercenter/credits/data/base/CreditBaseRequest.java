package com.platform.usercenter.credits.data.base;

import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

/**
 * The common body of the credits API's requests: the account token, the region and a timestamp,
 * signed as MD5 of the sorted "name=value&" text of every field but the sign.
 */
public class CreditBaseRequest {
    public String token;
    public String country = ServiceManager.getInstance().getBuzRegion();
    public long timestamp = System.currentTimeMillis();
    @NoSign
    public String sign;

    /** Call after every field is set: a later change leaves the sign stale. */
    public void generateSign() {
        sign = MD5Util.md5Hex(UCSignHelper.signWithAnnotation(this));
    }
}
