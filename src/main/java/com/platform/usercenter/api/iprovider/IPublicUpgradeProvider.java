package com.platform.usercenter.api.iprovider;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's self-upgrade check (route /upgrade/provider).
 */
public interface IPublicUpgradeProvider extends IProvider {

    /**
     * @return the check's result code, posted when the check ends
     */
    LiveData<Integer> checkUpgrade(AppCompatActivity activity, int cmd);

    /** A newer version of the app is known to be out. */
    boolean hasUpgrade(Context context);

    /**
     * Where an upgrade comes from: the app market or the system self-update service.
     */
    enum UpgradeType {
        MARKET,
        SAU
    }
}
