/*
 * The credits data the pages ask for, as calls that each hand back LiveData to observe rather than
 * a value. Every call but getSecondaryToken takes one request body from the data.request package
 * and answers with a Resource whose status the pages test for success or error, with the reply's
 * data beside it.
 */
package com.platform.usercenter.credits.respository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * The credits data the pages ask for.
 */
public interface ICreditRepository {

    LiveData<Resource<GetDailySignInfoData>> getDailySignInfoData(GetDailySignInfoRequest request);

    LiveData<Resource<GetFlipDialogData>> getFlipDialogData(GetFlipDialogRequest request);

    /**
     * The node's reply comes as text, not as a parsed object.
     */
    LiveData<Resource<String>> getServerConfig(GetServerConfigRequest param);

    LiveData<Resource<CreditSignInBean>> getSignInfo(GetSignInfoRequest param);

    LiveData<Resource<String>> getSignRule(GetSignRuleRequest param);

    /**
     * The token the requests go with, as LiveData; it takes no request body.
     */
    LiveData<String> getSecondaryToken();

    /**
     * The whitelist reply, as text as well.
     */
    LiveData<Resource<String>> getWhiteList(GetWhitelistRequest param);

    LiveData<Resource<UserSignData>> userSign(UserSignRequest param);
}
