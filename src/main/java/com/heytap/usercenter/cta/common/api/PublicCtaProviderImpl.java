/*
 * Public ARouter provider at "/cta/provider", which UcCta.showCtaRevokeView looks up. It extends
 * the inner provider, delegates dialogs and status to CtaManager, and reads the 1.0 status through
 * CtaV1SyncManager. refreshFunctionModel persists a new function model and then notifies
 * subscribers over LiveEventBus.
 */
package com.heytap.usercenter.cta.common.api;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.CtaV1SyncManager;
import com.heytap.usercenter.cta.UcCta;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.CommonAccountHelper;

import com.platform.usercenter.liveeventbus.EventKeys;

/**
 * CTA 对外Provider实现
 */
@Route(path = "/cta/provider", name = "CTA封装实现类")
public class PublicCtaProviderImpl extends InnerCtaProviderImpl implements IPublicCtaProvider {
    private static final String TAG = "PublicCtaProviderImpl";

    /**
     * 展示CTA弹窗，不使用新样式
     *
     * @param activity activity
     * @return statementStatus 状态
     */
    @Override
    public LiveData<Integer> showCtaView(AppCompatActivity activity, boolean switchAccount) {
        // Delegates with useNew set to false.
        return showCtaView(activity, switchAccount, false);
    }

    /**
     * 展示CTA弹窗
     *
     * @param activity activity
     * @return statementStatus 状态
     */
    @Override
    public LiveData<Integer>
    showCtaView(AppCompatActivity activity, boolean switchAccount, boolean useNew) {
        return CtaManager.getInstance().showCtaView(activity, switchAccount, useNew);
    }

    /**
     * 按需初始化后获取CTA状态
     *
     * @return CTA状态
     */
    @Override
    public int getCtaStatus() {
        // Initializes lazily, because this can be called before initListener has run.
        initCtaIfNeed(McBaseApp.getContext());
        return CtaManager.getInstance().getCtaStatus();
    }

    /**
     * 获取CTA1.0状态
     *
     * @return CTA1.0状态
     */
    @Override
    public int getCtaStatusV1() {
        return new CtaV1SyncManager().getCtaStatusV1();
    }

    /**
     * CTA状态为1或2时视为已签署
     *
     * @return false未签署过CTA,true已经签署过CTA
     */
    @Override
    public boolean isPassCta() {
        // Each getCtaStatus call runs initCtaIfNeed and reads the status again; only 1 or 2 count
        // as signed, and any other value returns false.
        return getCtaStatus() == 1 || getCtaStatus() == 2;
    }

    /**
     * 刷新CTA功能模式，模式为2时清除账号token和ssoid.
     *
     * @param functionModel 功能模式
     */
    @Override
    public void refreshFunctionModel(int functionModel) {
        // Persists the model and updates CtaManager before any event is posted, so subscribers
        // read the new model.
        UcCta ucCta = new UcCta();
        ucCta.setCtaFunctionModel(functionModel);
        // Posts 101 on the refresh key for every model value.
        LiveEventBus.get(EventKeys.REFRESH_KEY).post(101);
        // Only model 2 clears the stored user token and ssoid, and this happens before the change
        // event is posted.
        if (functionModel == 2) {
            CommonAccountHelper.clearUsrTokenAndSsoid(McBaseApp.getContext());
        }
        // 广播CTA功能模式切换事件
        LiveEventBus.get("cta_function_model_change_event").post(functionModel);
    }

    /**
     * 展示完整功能引导弹窗.
     *
     * @param fragmentManager fragmentManager
     * @return statementStatus 状态
     */
    @Override
    public LiveData<Integer> showCtaFullGuideView(FragmentManager fragmentManager) {
        return CtaManager.getInstance().showCtaFullGuideView(fragmentManager);
    }

}
