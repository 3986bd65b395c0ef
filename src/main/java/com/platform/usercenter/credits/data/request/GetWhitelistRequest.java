package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.CreditBaseRequest;

/**
 * The domains whose pages may call the credits JS API (sent unsigned).
 */
public class GetWhitelistRequest extends CreditBaseRequest {
}
