package com.platform.usercenter.credits.core.network;

import android.content.Context;
import android.text.TextUtils;

import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.mcnetwork.header.IBizHeaderManager;

/**
 * The credits requests' header values: the member defaults, with the package of the app that
 * opened the credits pages when one is known.
 */
public class CreditBizHeaderManager implements IBizHeaderManager {

    @Override
    public String fromPkg(Context context) {
        String fromPkg = ServiceManager.getInstance().getFromPkgName();
        return TextUtils.isEmpty(fromPkg) ? IBizHeaderManager.super.fromPkg(context) : fromPkg;
    }
}
