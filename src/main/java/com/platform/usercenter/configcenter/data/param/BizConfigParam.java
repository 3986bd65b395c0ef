/*
 * Request body for one app config, carrying its key, a creation timestamp and a sign over its
 * fields.
 */
package com.platform.usercenter.configcenter.data.param;

import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

/**
 * The app-config request: which config to get, signed over its fields.
 */
@Keep
public class BizConfigParam {

    public String configKey;
    public long timestamp = System.currentTimeMillis();
    @NoSign
    public String sign;

    /**
     * The sign is computed from the fields as they are now, so set configKey before calling this.
     */
    public void generateSign() {
        sign = MD5Util.md5Hex(UCSignHelper.signWithAnnotation(this));
    }
}
