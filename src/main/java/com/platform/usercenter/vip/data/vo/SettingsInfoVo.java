/*
 * Bean for one settings row: private fields behind plain getters and setters, with no logic
 * between them. Fields that are never set keep Java defaults, so such a row reads null texts,
 * displayArrow false, and settingStyle and uiBgType 0.
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

/**
 * One row of the settings page; settingType names the row, linkInfo where it leads.
 */
@Keep
public class SettingsInfoVo {
    private String settingType;
    private String settingName;
    private String settingSubName;
    private boolean displayArrow;
    /**
     * An already-typed link object, unlike the home cards' linkInfo, which is JSON text parsed on
     * demand.
     */
    private LinkDataAccount linkInfo;
    private String url;
    /**
     * Plain int that this class never checks; any number set is kept as is.
     */
    private int settingStyle;
    private int uiBgType;

    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public String getSettingSubName() {
        return settingSubName;
    }

    public void setSettingSubName(String settingSubName) {
        this.settingSubName = settingSubName;
    }

    public boolean isDisplayArrow() {
        return displayArrow;
    }

    public void setDisplayArrow(boolean displayArrow) {
        this.displayArrow = displayArrow;
    }

    public LinkDataAccount getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkDataAccount linkInfo) {
        this.linkInfo = linkInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSettingStyle() {
        return settingStyle;
    }

    public void setSettingStyle(int settingStyle) {
        this.settingStyle = settingStyle;
    }

    public int getUiBgType() {
        return uiBgType;
    }

    public void setUiBgType(int uiBgType) {
        this.uiBgType = uiBgType;
    }
}
