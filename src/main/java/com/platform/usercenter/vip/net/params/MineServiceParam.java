/*
 * Request for the mine page. It adds only the client display mode to what BaseParam holds.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class MineServiceParam extends BaseParam {

    private String clientDisplayMode;

    public MineServiceParam(String clientDisplayMode) {
        this.clientDisplayMode = clientDisplayMode;
    }
}
