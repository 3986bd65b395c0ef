/*
 * Holds a VIP identity type string and its linked account data. It has plain getters and setters
 * with no logic, and is marked @Keep.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class VipInfo {
    private String identityType;
    private LinkDataAccount linkInfo;

    public String getIdentityType() {
        return identityType;
    }

    public LinkDataAccount getLinkInfo() {
        return linkInfo;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setLinkInfo(LinkDataAccount linkInfo) {
        this.linkInfo = linkInfo;
    }
}
