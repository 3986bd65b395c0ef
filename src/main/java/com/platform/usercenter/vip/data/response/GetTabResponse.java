/*
 * Reply holding the tab list; the private field has no setter, so deserialization fills it by
 * reflection and getTabs reads it.
 */
package com.platform.usercenter.vip.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.vip.data.entity.TabEntity;

import java.util.List;

/**
 * Reply of the tab list API.
 */
@Keep
public class GetTabResponse {
    private List<TabEntity> tabs;

    public List<TabEntity> getTabs() {
        return tabs;
    }
}
