package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.CreditBaseRequest;

/**
 * Signs the user in for today; uniqueId names the sign-in so that a repeat counts once.
 */
public class UserSignRequest extends CreditBaseRequest {
    public String uniqueId;

    public UserSignRequest(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
