package com.platform.usercenter.configcenter.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.Set;

/**
 * The domain whitelist in the app config.
 */
@Keep
public class GetWhitelistResponse {
    public Set<String> domains;
}
