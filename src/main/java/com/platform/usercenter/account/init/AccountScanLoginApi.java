/*
 * A static front door for QR-code account login that resolves the IAccountScanLoginProvider at
 * "/account_scan/account_scan_login" through ARouter on each call and forwards to it. Both methods
 * pass the postcard to ARouterProviderInjector. When a provider is found, they also pass the call
 * result, under the labels Account, Init and AccountScanLoginApi. Without a provider,
 * isAccountScan returns false and jumpWebLoginPage returns -1.
 */
package com.platform.usercenter.account.init;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.platform.usercenter.tracker.annotation.IgnoreTrace;
import com.platform.usercenter.tracker.inject.ARouterProviderInjector;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description:  UI 模块的初始化，Api接口的服务类位置
 */
@IgnoreTrace
public class AccountScanLoginApi {

    /**
     * 通过二维码的内容判断是否是当前SDK能处理的扫码二维码
     *
     * @param qrContent 二维码文本
     * @return true 能处理、一键登录处理
     */
    public static boolean isAccountScan(String qrContent) {

        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_scan/account_scan_login");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountScanLoginApi", false);

        // The cast passes null through; a null provider skips both the check and the injector's
        // API record.
        IAccountScanLoginProvider provider = ((IAccountScanLoginProvider) iProvider);
        if (provider != null) {
            boolean result = provider.isAccountScan(qrContent);
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountScanLoginApi",
                    "IAccountScanLoginProvider", "isAccountScan", false);
            return result;
        }

        // With no provider, no QR content is treated as an account scan.
        return false;
    }

    /**
     * 跳转Web扫码登录
     *
     * @param context   Activity or Context
     * @param qrContent 二维码文本
     * @return 对应状态code
     */
    public static int jumpWebLoginPage(Context context, String qrContent) {

        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter.build("/account_scan/account_scan_login");
        Object iProvider = postcard.navigation();
        ARouterProviderInjector.injectNavigationInvoke(postcard, "Account",
                "Init", "AccountScanLoginApi", false);
        IAccountScanLoginProvider provider = ((IAccountScanLoginProvider) iProvider);
        if (provider != null) {
            // The code comes straight from the provider and is returned unchanged after being
            // passed to the injector.
            int result = provider.jumpWebLoginPage(context, qrContent);
            ARouterProviderInjector.injectApiInvoke(result, "Account",
                    "Init", "AccountScanLoginApi",
                    "IAccountScanLoginProvider", "jumpWebLoginPage", false);
            return result;
        }

        // -1 is returned only on the missing-provider path.
        return -1;
    }


}
