/*
 * Relays each download callback from the upgrade SDK to the listener UpgradeMonitorService holds
 * at that moment. The listener is looked up afresh on every step, so a screen registered or
 * cleared during a download takes effect at the next step.
 */
package com.platform.usercenter.upgrade.ui;

import com.heytap.upgrade.IUpgradeDownloadListener;
import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;
import java.util.function.Consumer;

/**
 * Hands each download step on to the upgrade screen registered with UpgradeMonitorService; with
 * no screen showing, the step is dropped.
 */
class UpgradeDownloadListener implements IUpgradeDownloadListener {

    private static void toScreen(Consumer<IUpgradeDownloadListener> step) {
        // Read once into a local, so the null check and the call use the same listener even if
        // another thread swaps the volatile field between them.
        IUpgradeDownloadListener screen = UpgradeMonitorService.getUpgradeDownloadListener();
        if (screen != null) {
            step.accept(screen);
        }
    }

    @Override
    public void onPauseDownload() {
        toScreen(IUpgradeDownloadListener::onPauseDownload);
    }

    @Override
    public void onStartDownload() {
        toScreen(IUpgradeDownloadListener::onStartDownload);
    }

    @Override
    public void onUpdateDownloadProgress(int progress, long speed) {
        // Progress and speed pass through unchanged; no scaling happens here.
        toScreen(screen -> screen.onUpdateDownloadProgress(progress, speed));
    }

    @Override
    public void onDownloadSuccess(File file) {
        toScreen(screen -> screen.onDownloadSuccess(file));
    }

    @Override
    public void onDownloadFail(int errorCode) {
        toScreen(screen -> screen.onDownloadFail(errorCode));
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
        toScreen(screen -> screen.onUpgradeCancel(upgradeInfo));
    }
}
