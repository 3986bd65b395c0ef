/*
 * Looks up CTA provider services through ARouter by path and reports whether CTA has been passed.
 */
package com.platform.usercenter.vip.utils;

import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.log.McLogUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipCtaUtils {

    private static final String TAG = "VipCtaUtils";
    /**
     * 获取公共ctaprovider
     */
    public static IPublicCtaProvider getCtaProvider() {
        // Any failure in navigation or in the cast is caught and logged, and null is returned
        // instead. getCtaInnerProvider follows the same pattern for /cta/innerProvider.
        try {
            return (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

    /**
     * 获取内部ctaprovider
     */
    public static IInnerCtaProvider getCtaInnerProvider() {
        try {
            return (IInnerCtaProvider) ARouter.getInstance().build("/cta/innerProvider").navigation();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }


    /**
     * 判断是否已经过了cta直接跳过
     */
    public static boolean isPassCta() {
        //这边开始调用cta提供的传递个业务方的实现接口
        IPublicCtaProvider ctaProvider = VipCtaUtils.getCtaProvider();
        // A missing provider counts as not passed, so this returns false rather than throwing.
        if (ctaProvider != null) {
            if (ctaProvider.isPassCta()) {
                return true;
            }
        }
        return false;
    }
}
