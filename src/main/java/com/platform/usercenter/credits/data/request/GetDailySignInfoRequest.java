package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.CreditBaseRequest;

/**
 * The sign page's information for the day of the given time (ms).
 */
public class GetDailySignInfoRequest extends CreditBaseRequest {
    public long date;
    public String uniqueId;

    public GetDailySignInfoRequest(long date, String uniqueId) {
        this.date = date;
        this.uniqueId = uniqueId;
    }
}
