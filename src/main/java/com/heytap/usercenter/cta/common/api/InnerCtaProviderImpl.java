/*
 * Inner ARouter provider at "/cta/innerProvider" that forwards CTA operations to the CtaManager
 * singleton. initCtaIfNeed initializes CtaManager lazily, once per provider instance, and
 * initListener and subclasses call it first. getPrivacyProtocolLink builds a JSON object of
 * privacy links adapted to the activity's current configuration.
 */
package com.heytap.usercenter.cta.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.support.util.FlexibleActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CTA 内部Provider实现，按需初始化 CtaManager
 */
@Route(path = "/cta/innerProvider", name = "CTA封装实现类")
public class InnerCtaProviderImpl implements IInnerCtaProvider {
    private static final String TAG = "InnerCtaProviderImpl";
    /**
     * Per-instance flag, set only after init succeeds, so a failed init is tried again on the next
     * call.
     */
    private boolean mCtaInit = false;

    /**
     * Intentionally empty; CtaManager init is deferred to initCtaIfNeed.
     */
    @Override
    public void init(Context context) {
    }

    public void initCtaIfNeed(Context context) {
        if (mCtaInit) {
            return;
        }
        // An exception is logged and leaves mCtaInit false, and the caller continues anyway.
        try {
            CtaManager.getInstance().init(context);
            mCtaInit = true;
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 初始化CTA并注册监听
     *
     * @param context context
     */
    @Override
    public void initListener(Context context) {
        // Init runs first, so the listener is registered on an initialized CtaManager when init
        // succeeds.
        initCtaIfNeed(context);
        CtaManager.getInstance().initListener(context);
    }

    /**
     * 撤回CTA
     *
     * @return 撤回结果
     */
    @Override
    public LiveData<Boolean> revokeCta() {
        return CtaManager.getInstance().revokeCta();
    }

    @Override
    public LiveData<Integer> showCtaRevokeView(FragmentManager fragmentManager) {
        return CtaManager.getInstance().showCtaRevokeView(fragmentManager);
    }

    /**
     * 强制通过CTA
     */
    @Override
    public void forcePassCta() {
        CtaManager.getInstance().forcePassCta();
    }

    /**
     * 根据当前Configuration生成带适配参数的隐私协议链接
     *
     * @param activity activity
     * @return 隐私协议链接
     */
    @Override
    public JSONObject getPrivacyProtocolLink(Activity activity) {
        // Each value is a link from CtaPrivacyLinkGenerator passed with the configuration through
        // FlexibleActivityUtil.addUrlFlexibleParams.
        JSONObject object = new JSONObject();
        Configuration configuration = activity.getResources().getConfiguration();
        try {
            object.put("privacyPolicy",
                    FlexibleActivityUtil.addUrlFlexibleParams(configuration, CtaPrivacyLinkGenerator.getPrivacyPolicyTerm()));
            // When isOrange is true, the summary and credit links are left out, so the object has
            // two keys instead of four.
            if (!McRuntimeEnvironment.isOrange) {
                object.put("privacyPolicySummary",
                        FlexibleActivityUtil.addUrlFlexibleParams(configuration, CtaPrivacyLinkGenerator.getPrivacyPolicySummaryTerm()));
                object.put("creditPrivacyPolicy",
                        FlexibleActivityUtil.addUrlFlexibleParams(configuration, CtaPrivacyLinkGenerator.getCreditMarketPrivacy()));
            }
            object.put("appPermissionAndUsePrivacy",
                    FlexibleActivityUtil.addUrlFlexibleParams(configuration, CtaPrivacyLinkGenerator.getAppPermissionAndUsePrivacy()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
