/*
 * Holds the state and helpers shared by the CTA dialog fragments. Subclasses post the user's
 * choice into mCtaResult, which callers read through getCtaResult. They push the new status to the
 * CTA provider with refreshCtaStatus and close themselves with dismissDialog. initListener ties a
 * fragment to the cta_status_event_v2 bus, so an open dialog closes when status 1 arrives from
 * elsewhere.
 */
package com.heytap.usercenter.cta.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description 作为初始化层
 *
 **/
public class BaseStatementFragment extends DialogFragment {
    /**
     * Values posted are 0 for denied, 1 for granted, or the status passed to the one-argument
     * grant.
     */
    final MutableLiveData<Integer> mCtaResult = new MutableLiveData<>();
    static final String CTA_CONTENT = "cta_content";
    private Observer<Integer> mCtaStatusObserver;

    void grantPrivacyDispatch(int ctaStatus) {
        // setValue must run on the main thread; the dialog click callbacks that reach it do.
        mCtaResult.setValue(ctaStatus);
    }

    void grantPrivacyDispatch() {
        mCtaResult.setValue(1);
    }

    void deniedPrivacyDispatch() {
        mCtaResult.setValue(0);
    }

    void dismissDialog() {
        // Guards against a fragment whose dialog was never created or has already been released.
        if (getDialog() != null) {
            requireDialog().dismiss();
        }
    }

    public LiveData<Integer> getCtaResult() {
        return mCtaResult;
    }

    void refreshCtaStatus(int status) {
        IPublicCtaProvider publicCtaProvider = ((IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation());
        // If ARouter finds no provider, the refresh is skipped silently.
        if (publicCtaProvider != null) {
            publicCtaProvider.refreshFunctionModel(status);
        }
    }

    /**
     * The observer is registered with observeForever and removed in onDestroy. It acts only on
     * value 1 and only while the dialog is showing.
     */
    public void initListener() {
        // CTA状态变为已同意时关闭正在显示的弹框
        mCtaStatusObserver = ctaStatus -> {
            if (ctaStatus == 1 && getDialog() != null && getDialog().isShowing()) {
                dismissDialog();
            }
        };
        LiveEventBus.get("cta_status_event_v2", Integer.class).observeForever(mCtaStatusObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCtaStatusObserver != null) {
            LiveEventBus.get("cta_status_event_v2", Integer.class).removeObserver(mCtaStatusObserver);
            mCtaStatusObserver = null;
        }
        dismissDialog();
    }
}
