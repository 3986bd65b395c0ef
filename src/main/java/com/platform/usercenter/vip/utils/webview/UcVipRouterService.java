/*
 * Handles router requests from the user center. Web pages open in the VIP fragment and instant-app
 * requests go to VipInstantHelper.
 */
package com.platform.usercenter.vip.utils.webview;

import android.content.Context;

import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.router.interfaces.IRouterService;
import com.platform.usercenter.vip.utils.VipInstantHelper;

import com.alibaba.android.arouter.launcher.ARouter;

public class UcVipRouterService implements IRouterService {
    @Override
    public void openWebView(Context context, String url){
        // The provider is looked up through ARouter on every call. If the route does not resolve,
        // the call quietly does nothing.
        IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (provider != null){
            provider.startVipFragment(context, url);
        }
    }

    @Override
    public void openOaps(Context context, String url) {

    }

    @Override
    public void openInstant(Context context, String url, String scene) {
        // Uses the same helper that VipDisPatcherImpUtil.startInstant calls.
        VipInstantHelper.startInstant(context, url, scene);
    }
}
