/*
 * Handles the outcome of an automatic upgrade check. When an upgrade is available, it either opens
 * the upgrade screen or posts a status-bar notification, depending on a per-version reminder
 * counter and the last reminder day kept in preferences. A forced upgrade opens the screen with no
 * limit. A "no upgrade" flag or a null result resets the stored version and counter. Every
 * onResult call, including a null one, records today as the last auto-check day, while check
 * errors are only logged.
 */
package com.platform.usercenter.upgrade.ui;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.interfaces.ICheckUpgradeCallback;
import com.heytap.upgrade.model.UpgradeInfo;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 自动的更新检测监听器
 */
class AutoCheckListener implements ICheckUpgradeCallback {
    private static final String TAG = "AutoCheckListener";
    /**
     * 默认提示的次数
     */
    private static final int REMIND_TIMES = 3;

    @Override
    public void onStartCheck() {
        McLogUtil.d(TAG, "onStartCheck----------->");
    }

    @Override
    public void onResult(UpgradeInfo upgradeInfo) {
        McLogUtil.d(TAG, "upgradeInfo:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));

        // The day is computed once, so the reminder comparison and the auto-check record below use
        // the same value even if the call crosses midnight.
        String currentDay = getCurrDate();
        if (upgradeInfo != null) {
            //记录当前版本,如果版本和记录的不符，则删除提醒次数
            switch (upgradeInfo.upgradeFlag) {
                case 0:
                    //可升级
                    if (UIPrefUtil.getLastUpgradeVersion(McBaseApp.getContext()) != upgradeInfo.versionCode) {
                        UIPrefUtil.setLastUpgradeVersion(McBaseApp.getContext(), upgradeInfo.versionCode);
                        UIPrefUtil.removeRemindTimes(McBaseApp.getContext());
                    }
                    int remindTimes = UIPrefUtil.getRemindTimes(McBaseApp.getContext());
                    String lastDay = UIPrefUtil.getLastShowDialogDay(McBaseApp.getContext());

                    //只有在小于规定的提醒次数和不是上次的提醒日期，才显示提醒
                    if (remindTimes < REMIND_TIMES && !currentDay.equals(lastDay)) {
                        UIPrefUtil.setLastShowDialogDay(McBaseApp.getContext(), currentDay);
                        UIPrefUtil.setRemindTimes(McBaseApp.getContext(), ++remindTimes);

                        //启动升级界面
                        UpgradeMonitorService.startUpgradeView(McBaseApp.getContext());
                    } else {
                        //弹状态栏通知
                        UpgradeMonitorService.showUpgradeNotification(McBaseApp.getContext());
                        // Posts the same upgrade_no_tip_dialog signal that withoutUpdate sends, so
                        // observers learn that no dialog appears this time.
                        LiveEventBus.get("upgrade_no_tip_dialog").post(true);
                    }
                    break;
                case 1:
                    //无需升级
                    withoutUpdate();
                    break;
                case 2:
                    //强制升级
                    UpgradeMonitorService.startUpgradeView(McBaseApp.getContext());
                    break;
                // Any other flag changes nothing, but the auto-check day below is still recorded.
                default:
                    break;
            }
        } else {
            //无需升级
            withoutUpdate();
        }

        //只能记录AutoCheck执行时间
        UIPrefUtil.setLastAutoCheckDay(McBaseApp.getContext(), currentDay);
    }

    /**
     * Storing version 0 makes the next available upgrade with a nonzero version code differ in
     * onResult, so its reminder count is cleared and starts again.
     */
    private void withoutUpdate() {
        //不弹对话框，也不需要显示状态栏提醒
        UIPrefUtil.setLastUpgradeVersion(McBaseApp.getContext(), 0);
        UIPrefUtil.setRemindTimes(McBaseApp.getContext(), 0);
        LiveEventBus.get("upgrade_no_tip_dialog").post(true);
    }

    @Override
    public void onCheckError(UpgradeException exception) {
        // Only logs the error. Unlike onResult, this path leaves the last auto-check day
        // unchanged.
        McLogUtil.w(TAG, "error code is " + exception.getErrorCode() + "msg is " + exception.getMessage());
    }

    private String getCurrDate() {
        // The yyyyMMdd pattern yields an eight-digit year-month-day string in the default time
        // zone, so string equality in onResult means the same calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(Calendar.getInstance().getTime());
    }
}
