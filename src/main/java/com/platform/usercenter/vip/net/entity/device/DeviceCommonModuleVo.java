/*
 * Holds one device module block with a title, description, item list and link account data; the
 * getters turn a null or empty title or description into an empty string.
 */
package com.platform.usercenter.vip.net.entity.device;

import android.text.TextUtils;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.util.List;

@Keep
public class DeviceCommonModuleVo {
    public String title;
    public String des;
    public List<DeviceCommonItemVo> dataList;
    public LinkDataAccount dataLinkInfo;

    public String getDes() {
        return TextUtils.isEmpty(des) ? "" : des;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }
}
