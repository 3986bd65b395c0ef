package com.platform.usercenter.push;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.push.api.IPushProvider;

/**
 * "/push/provider": the device's push service is not part of this build, so registration only
 * logs and the register id is what the push SDK stand-in reports.
 */
@Route(path = "/push/provider")
public class PushProviderImpl implements IPushProvider {
    private static final String TAG = "PushProviderImpl";

    @Override
    public void init(Context context) {
    }

    @Override
    public void initPush(Context context) {
        McLogUtil.i(TAG, "initPush: no push service on this device");
    }

    @Override
    public String getRegisterID() {
        return HeytapPushManager.getRegisterID();
    }
}
