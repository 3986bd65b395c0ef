package com.platform.usercenter.vip.net.entity.device;

import android.text.TextUtils;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

/**
 * One entry of a device page module: its name, icon and where it leads.
 */
@Keep
public class DeviceCommonItemVo {
    public String title;
    public String des;
    public String name;
    public String iconUrl;
    public String trackId;
    public LinkDataAccount linkData;
    /** Opened when linkData leads nowhere. */
    public LinkInfo linkInfo;

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getDes() {
        return TextUtils.isEmpty(des) ? "" : des;
    }

    public String getName() {
        return name;
    }
}
