package com.platform.usercenter.vip.core.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.support.base.BaseFragment;
import com.platform.usercenter.vip.core.VipInject;

/**
 * Base of the VIP fragments that Dagger injects: the injection runs in onAttach, before any of the
 * fragment's own lifecycle reads the injected factory.
 */
public abstract class VipBaseInjectFragment extends BaseFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        VipInject.init(context.getApplicationContext());
        VipInject.getInstance().androidInjector().inject(this);
        super.onAttach(context);
    }

    /**
     * Called by the host activity when it receives a new intent.
     */
    public void onNewIntent(Intent intent) {
    }

    /** Closes the host page (the device page's back button). */
    protected void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
