package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.CreditBaseRequest;

/**
 * The sign-in rules' text.
 */
public class GetSignRuleRequest extends CreditBaseRequest {
}
