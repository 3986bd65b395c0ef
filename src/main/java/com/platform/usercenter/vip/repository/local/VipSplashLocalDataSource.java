/*
 * Decides whether a launch counts as a quick restart after the last recorded close, and keeps the
 * last selected tab id only for such restarts.
 */
package com.platform.usercenter.vip.repository.local;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.utils.VIPConstant;

public class VipSplashLocalDataSource {
    @Local
    public VipSplashLocalDataSource() {
    }

    public boolean isQuickStart() {
        // The launch is quick when the time since the last close is below QUICK_START_TIME;
        // otherwise the saved tab id is cleared so it is not restored.
        boolean isQuick = System.currentTimeMillis() - VIPConstant.getLastCloseTime() < VIPConstant.QUICK_START_TIME;
        if (!isQuick) {
            McSpHelper.getStore(McBaseApp.getContext())
                    .putString("KEY_LAST_SELECTED_TAB_ID", "");
        }
        return isQuick;
    }

    public void saveQuickStart(String lastSelectedTabId) {
        McSpHelper.getStore(McBaseApp.getContext())
                .putString("KEY_LAST_SELECTED_TAB_ID", lastSelectedTabId);
        // The close time is stored together with the tab id, so the next isQuickStart measures
        // from this moment.
        VIPConstant.setLastCloseTime(System.currentTimeMillis());
    }
}
