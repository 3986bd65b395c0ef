/*
 * A BaseProtocolTokenHandle whose secondary token comes from CommonAccountHelper.getToken for
 * BaseApp.mContext as LiveData, leaving subclasses to supply the remaining behaviour.
 */
package com.platform.usercenter.vip.core.mvvm;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.basic.core.mvvm.protocol.BaseProtocolTokenHandle;
import com.platform.usercenter.util.CommonAccountHelper;

public abstract class VipProtocolTokenHandle<ResultType> extends BaseProtocolTokenHandle<ResultType> {
    @Override
    protected LiveData<String> getSecondaryToken() {
        //2层，从账户取token
        return CommonAccountHelper.getToken(BaseApp.mContext);
    }

}
