/*
 * Push switch request that carries the user token through BaseParam and one setting string. The
 * sign is computed once in the constructor.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

@Keep
public class PushSwitchParam extends BaseParam {
    private String pushSwitchSetting;

    public PushSwitchParam(String userToken, String pushSwitchSetting) {
        super(userToken);
        this.pushSwitchSetting = pushSwitchSetting;
        // This runs after pushSwitchSetting is assigned so the setting is covered by the
        // signature. Calling setPushSwitchSetting later changes the field but not sign.
        this.sign = MD5Util.md5Hex(appendKey(UCSignHelper.signWithAnnotation(this)));
    }

    public String getPushSwitchSetting() {
        return pushSwitchSetting;
    }

    public void setPushSwitchSetting(String pushSwitchSetting) {
        this.pushSwitchSetting = pushSwitchSetting;
    }
}
