package com.platform.usercenter.vip.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Reply of the desktop icon list API.
 */
@Keep
public class GetDesktopIconList {
    public List<IconConfigResponse> iconList;
}
