package com.heytap.usercenter.cta.common.useragreement.entity;

import com.platform.usercenter.basic.annotation.Keep;

import java.util.List;

/**
 * A privacy document: a format string and, in order, the texts that fill it (links or the app
 * name).
 */
@Keep
public class UserAgreementDto {
    public String document;
    public List<UserAgreementProtocolLinkItemVo> documentParam;
}
