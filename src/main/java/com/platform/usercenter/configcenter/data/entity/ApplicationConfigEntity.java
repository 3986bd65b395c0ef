package com.platform.usercenter.configcenter.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The app-config endpoint's reply; data is the config as a JSON string.
 */
@Keep
public class ApplicationConfigEntity {

    public boolean success;
    public int code;
    public String message;
    public Object data;

    public Object getData() {
        return data;
    }
}
