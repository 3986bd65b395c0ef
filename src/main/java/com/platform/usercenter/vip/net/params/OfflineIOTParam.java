/*
 * Parameters for taking an IOT device offline by its imei.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

/**
 * 下线IOT设备 参数
 */
@Keep
public class OfflineIOTParam extends KickOutDeviceParam {

    private String imei;

    public OfflineIOTParam(String token, String imei) {
        super(token, null);
        this.imei = imei;
        // Re-signs once imei is set, replacing any sign the superclass constructor stored; no key
        // is appended before hashing.
        sign = MD5Util.md5Hex(UCSignHelper.signWithAnnotation(this));
    }
}
