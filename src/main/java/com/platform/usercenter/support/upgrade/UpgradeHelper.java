/*
 * Decides how an app-upgrade check runs. In sell mode no check runs and an event is posted
 * instead. The market path is gated to once per calendar day and handed to UpgradeMonitorService.
 * Any other type goes through a self-update agent that is kept on the instance until destroy.
 * LiveEventBus events tell observers when no upgrade dialog will appear.
 */
package com.platform.usercenter.support.upgrade;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.upgrade.ui.UpgradeMonitorService;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import com.valberen.sau.SelfUpdateAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UpgradeHelper {

    private static final String TAG = "UpgradeHelper";
    private static final String UPGRADE_TYPE_SAU = "sau";

    private SelfUpdateAgent sauSelfUpdateAgent;

    public void autoCheckUpgrade(Activity activity, IPublicUpgradeProvider.UpgradeType upgradeType) {
        // Only "upgrade_no_tip_dialog" is posted here. "upgrade_dialog_showed" is posted only by
        // the daily gate.
        if (McDeviceInfoUtil.isSellmode(activity.getApplicationContext())) {
            LiveEventBus.get("upgrade_no_tip_dialog")
                    .post(true);
            return;
        }
        // Compares ordinals, so every type other than MARKET, not just SAU, takes the self-update
        // path.
        if (upgradeType.ordinal() == IPublicUpgradeProvider.UpgradeType.MARKET.ordinal()) {
            checkUpgradeAuto(activity);
        } else {
            sauUpgrade(activity);
        }
    }

    /**
     * @deprecated {@link UpgradeHelper#autoCheckUpgrade(Activity, IPublicUpgradeProvider.UpgradeType)}
     */
    @Deprecated
    public void autoCheckUpgrade(Activity activity, boolean usePlatform) {
        // true maps to MARKET and false maps to SAU.
        autoCheckUpgrade(activity, usePlatform ? IPublicUpgradeProvider.UpgradeType.MARKET : IPublicUpgradeProvider.UpgradeType.SAU);
    }

    private void checkUpgradeAuto(Activity activity) {
        String currDate = getCurrDate();
        final String lastAutoCheckTime = UIPrefUtil.getLastAutoCheckDay(activity);
        // Both values are 8-digit yyyyMMdd day strings in the default locale. A match means the
        // stored day is today, so this method neither checks nor records anything.
        if (currDate.equals(lastAutoCheckTime)) {
            // 如果最近是显示过各商店升级提示话框，则完全不予采取动作
            LiveEventBus.get("upgrade_dialog_showed").post(true);
            LiveEventBus.get("upgrade_no_tip_dialog")
                    .post(true);
            return;
        }
        String autoUpgradeStoreDir = getAutoUpgradeStoreDir(activity);
        UpgradeMonitorService.startAutoCheck(activity, autoUpgradeStoreDir);
    }

    @Nullable
    private String getAutoUpgradeStoreDir(Context context) {
        if (context == null) {
            return null;
        }
        return context.getFilesDir().getAbsolutePath() + "/ColorOS/.UserCenter";
    }

    private String getCurrDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        return dateFormat.format(date);
    }

    /**
     * Skips both the sell-mode check and the once-per-day gate.
     */
    public void checkUpgradeManual(AppCompatActivity activity) {
        String autoUpgradeStoreDir = getAutoUpgradeStoreDir(activity);
        UpgradeMonitorService.startManualCheck(activity, autoUpgradeStoreDir);
    }

    /**
     * After this, the next sauUpgrade builds a fresh agent for the activity it is given.
     */
    public void destroy() {
        sauSelfUpdateAgent = null;
    }

    public void sauUpgrade(Activity activity) {
        // Built once, with the first activity passed in. Later calls reuse it even with a
        // different activity until destroy clears it.
        if (sauSelfUpdateAgent == null) {
            sauSelfUpdateAgent = new SelfUpdateAgent.Builder(activity, R.style.COUIAlertDialog_Center)
                    .setCheckCallback(new SelfUpdateAgent.CheckCallback() {

                        @Override
                        public void onCheckResultBack(int checkType, int checkStatus, boolean needUpgrade) {
                            super.onCheckResultBack(checkType, checkStatus, needUpgrade);
                            // The result is only logged. No event is posted for it.
                            McLogUtil.i(TAG, "i:" + checkType + " i1:"
                                    + checkStatus + " b:" + needUpgrade);
                        }

                    })
                    .build();
        }
        // The check runs only when the agent reports support. Otherwise nothing happens and no
        // event is posted.
        if (sauSelfUpdateAgent.isSupportSelfUpdate()) {
            sauSelfUpdateAgent.checkSelfUpdate();
        }
    }
}
