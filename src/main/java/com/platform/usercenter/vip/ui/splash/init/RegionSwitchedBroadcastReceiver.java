/*
 * Reacts to either of two region-change broadcast actions by logging and asking the launcher icon
 * manager to re-check the icon for this context. Any other action is ignored.
 */
package com.platform.usercenter.vip.ui.splash.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.platform.usercenter.basic.provider.UCCommonXor8Provider;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.vip.ui.launcher.LauncherIconManager;

public class RegionSwitchedBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "RegionSwitchedBroadcastReceiver";

    /**
     * Decoded once at class initialisation through the common XOR provider, then compared against
     * each incoming action.
     */
    public static final String BROADCAST_REGION_SWITCHED = UCCommonXor8Provider.getNormalStrByDecryptXOR8("iflzgal&{m||afo{&GXXGWZMOAGFWK@IFOML");
    /**
     * 切换国家广播
     */
    public static final String BROADCAST_OPLUS_REGION_SWITCHED = "android.settings.OPLUS_REGION_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BROADCAST_REGION_SWITCHED.equals(action) || BROADCAST_OPLUS_REGION_SWITCHED.equals(action)) {
            UCLogUtil.i(TAG, "REGION_SWITCHED");
            LauncherIconManager.checkLauncherIcon(context);
        }
    }
}
