package com.platform.usercenter.credits.data.response;

import java.util.Set;

/**
 * The domains whose pages may call the credits JS API.
 */
public class GetWhitelistResponse {
    public Set<String> domains;
}
