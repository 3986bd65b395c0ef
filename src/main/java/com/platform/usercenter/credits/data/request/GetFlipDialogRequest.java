package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.CreditBaseRequest;

/**
 * The flip dialog a credits page shows, by the page's code.
 */
public class GetFlipDialogRequest extends CreditBaseRequest {
    public String pageCode;

    public GetFlipDialogRequest(String pageCode) {
        this.pageCode = pageCode;
    }
}
