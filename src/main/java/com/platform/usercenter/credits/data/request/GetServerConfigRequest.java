package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.CreditBaseRequest;

/**
 * A configuration node of the credits server (the pages' addresses under sdk.pull.config.jumpLink).
 */
public class GetServerConfigRequest extends CreditBaseRequest {
    public String nodeId;

    public GetServerConfigRequest(String nodeId) {
        this.nodeId = nodeId;
    }
}
