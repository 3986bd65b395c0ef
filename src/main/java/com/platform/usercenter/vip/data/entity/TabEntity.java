package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * One bottom tab as the tab list API returns it.
 */
@Keep
public class TabEntity {
    public String tabId;
    public String tabName;
    /**
     * HOME_PAGE, PROFILE, WEBVIEW or STORE_WEBVIEW (see TabType).
     */
    public String pageType;
    public String link;
    public String redDotId;
    public String imgSelected;//选中图标
    public String imgSelectedNight;//夜间模式选中图标
    public String imgUnSelected;//未选中图标
    public String imgUnSelectedNight;//夜间模式未选中图标

    public String getTabId() {
        return tabId;
    }
}
