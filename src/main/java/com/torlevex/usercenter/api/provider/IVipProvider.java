/*
 * ARouter provider contract for VIP features: opening VIP screens, cross-domain user checks,
 * native payment, push-id binding, a Wi-Fi SSID and feedback.
 */
package com.torlevex.usercenter.api.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

public interface IVipProvider extends IProvider {

    boolean startVipFragment(Context context, String type);

    /**
     * The default returns false, meaning no fragment was started, for implementations that don't
     * override it.
     */
    default boolean startUcVipFragment(Context context, String type, Bundle bundle) {
        return false;
    }

    LiveData<Boolean> isCrossDomainUserLiveData();

    /**
     * The same answer as isCrossDomainUserLiveData, looked up on the calling thread.
     */
    boolean isCrossDomainUser();

    LiveData showCrossDomainUser(FragmentManager manager, boolean canCancel);

    void nativePay(Context context, JSONObject jsonObject);

    void bindPushId(Context context);

    void unbindPushId();

    /**
     * The default returns an empty string for implementations that supply no SSID.
     */
    default String wifiSsid() {
        return "";
    }

    /**
     * Opens the feedback page (the feedback provider at /Feedback/Provider); nothing when it isn't there.
     */
    default void openFeedback(Activity activity, String userToken) {
        // The navigation result is cast straight to IFeedbackProvider, so whatever is registered
        // at that path must implement it.
        IFeedbackProvider provider = (IFeedbackProvider) ARouter.getInstance().build("/Feedback/Provider").navigation();
        if (provider != null) {
            provider.openFeedback(activity, userToken);
        }
    }

}
