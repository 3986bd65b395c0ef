/*
 * Opens a LinkInfo, but first shows the CTA authorisation guide when the CTA provider reports
 * status 2 and the link is of a kind that needs it. The provider is looked up through ARouter and
 * cached in a static field once the lookup returns non-null.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class DyDeepLinkMethod {

    private static final String TAG = "DyDeepLinkMethod";
    private static IPublicCtaProvider provider;

    /**
     * deepLink跳转
     */
    public static void deepLinkByLinkInfo(Context context, LinkInfo linkInfo) {
        if (context == null || linkInfo == null) {
            return;
        }
        IPublicCtaProvider ctaProvider = getCtaProvider();
        // CTA 状态为 2 时，部分链接需先弹出授权引导
        if (ctaProvider == null || ctaProvider.getCtaStatus() != 2) {
            linkInfo.open(context);
            return;
        }
        // && binds tighter than ||. An "account" prefix therefore triggers the guide only on the
        // full package, while a "needLogin=true" suffix triggers it on any package.
        if (VipJumpUtils.isFullPkg(context) && linkInfo.linkUrl.startsWith("account")
                || linkInfo.linkUrl.endsWith("needLogin=true")) {
            //account类型或者需要登录，需要弹窗撤回授权弹窗
        } else if (linkInfo.isTypeNative() && !linkInfo.linkUrl.startsWith("uc")) {
            //非 uc 开头的原生页面同样需要弹窗
        } else {
            //否则直接打开
            linkInfo.open(context);
            return;
        }
        // The guide needs a fragment manager. For other context types, a link that needs the guide
        // is never opened.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            ctaProvider.showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity, it -> {
                // The link opens only when the guide reports 1. Any other result leaves it
                // unopened.
                if (it == 1) {
                    linkInfo.open(context);
                }
            });
        }
    }


    private static IPublicCtaProvider getCtaProvider() {
        // A null lookup result is not cached, so the ARouter lookup is retried on the next call.
        if (provider == null) {
            provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        }
        return provider;
    }
}
