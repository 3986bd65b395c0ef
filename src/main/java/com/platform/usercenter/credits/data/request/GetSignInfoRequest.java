package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.CreditBaseRequest;

/**
 * The user's sign-in state.
 */
public class GetSignInfoRequest extends CreditBaseRequest {
}
