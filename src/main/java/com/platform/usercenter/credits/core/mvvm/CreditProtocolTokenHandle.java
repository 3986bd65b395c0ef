package com.platform.usercenter.credits.core.mvvm;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.basic.core.mvvm.protocol.BaseProtocolTokenHandle;
import com.platform.usercenter.credits.CreditAppStarter;
import com.platform.usercenter.credits.util.AccountHelper;

/**
 * A credits request sent with the signed-in account's token (AccountHelper's; empty when no one
 * is signed in).
 */
public abstract class CreditProtocolTokenHandle<ResultType> extends BaseProtocolTokenHandle<ResultType> {

    @Override
    protected LiveData<String> getSecondaryToken() {
        return AccountHelper.getLiveDataToken(CreditAppStarter.getContext());
    }
}
