package com.platform.usercenter.push.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push service, found at "/push/provider".
 */
public interface IPushProvider extends IProvider {
    void initPush(Context context);

    String getRegisterID();
}
