package com.torlevex.usercenter.api.provider;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface IVipProvider extends IProvider {

    boolean startVipFragment(Context context, String type);

    /**
     * Implementations that don't override this return false.
     */
    default boolean startUcVipFragment(Context context, String type, Bundle bundle) {
        return false;
    }

    LiveData<Boolean> isCrossDomainUserLiveData();

    LiveData showCrossDomainUser(FragmentManager manager, boolean canCancel);

    void nativePay(Context context, JSONObject jsonObject);

    /**
     * The default is an empty string, not null.
     */
    default String wifiSsid() {
        return "";
    }

}
