package com.platform.usercenter.upgrade.ui;

import com.heytap.upgrade.IUpgradeDownloadListener;
import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * Hands each download step on to the upgrade screen registered with UpgradeMonitorService; with
 * no screen showing, the step is dropped.
 */
class UpgradeDownloadListener implements IUpgradeDownloadListener {

    @Override
    public void onPauseDownload() {
        IUpgradeDownloadListener screen = UpgradeMonitorService.getUpgradeDownloadListener();
        if (screen != null) {
            screen.onPauseDownload();
        }
    }

    @Override
    public void onStartDownload() {
        IUpgradeDownloadListener screen = UpgradeMonitorService.getUpgradeDownloadListener();
        if (screen != null) {
            screen.onStartDownload();
        }
    }

    @Override
    public void onUpdateDownloadProgress(int progress, long speed) {
        IUpgradeDownloadListener screen = UpgradeMonitorService.getUpgradeDownloadListener();
        if (screen != null) {
            screen.onUpdateDownloadProgress(progress, speed);
        }
    }

    @Override
    public void onDownloadSuccess(File file) {
        IUpgradeDownloadListener screen = UpgradeMonitorService.getUpgradeDownloadListener();
        if (screen != null) {
            screen.onDownloadSuccess(file);
        }
    }

    @Override
    public void onDownloadFail(int errorCode) {
        IUpgradeDownloadListener screen = UpgradeMonitorService.getUpgradeDownloadListener();
        if (screen != null) {
            screen.onDownloadFail(errorCode);
        }
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
        IUpgradeDownloadListener screen = UpgradeMonitorService.getUpgradeDownloadListener();
        if (screen != null) {
            screen.onUpgradeCancel(upgradeInfo);
        }
    }
}
