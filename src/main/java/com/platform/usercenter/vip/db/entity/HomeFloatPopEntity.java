package com.platform.usercenter.vip.db.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.Map;

/**
 * Operating notice of the home and mine pages: the pop-up dialog and the floating layer, each a
 * dynamic UI description as the server sends it.
 */
@Keep
public class HomeFloatPopEntity {
    private Map<String, Object> popUpChannel;
    private Map<String, Object> floatChannel;

    public Map<String, Object> getPopUpChannel() {
        return popUpChannel;
    }

    public Map<String, Object> getFloatChannel() {
        return floatChannel;
    }
}
