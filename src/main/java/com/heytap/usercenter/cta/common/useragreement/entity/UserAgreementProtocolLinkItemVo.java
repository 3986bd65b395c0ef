package com.heytap.usercenter.cta.common.useragreement.entity;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * One parameter of a privacy document: its text and the key of the link it stands for.
 */
@Keep
public class UserAgreementProtocolLinkItemVo {
    public String key;
    public String text;
}
