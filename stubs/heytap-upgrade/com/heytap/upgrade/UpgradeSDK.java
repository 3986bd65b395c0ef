// Stand-in for the self-upgrade SDK (no registry serves it, and there is no upgrade server here).
// A check finds no newer version: it answers, on the main thread, that the installed version is
// the latest (upgradeFlag 1). So nothing is ever downloading, a download has no file to fetch and
// fails, and there is nothing to install.
package com.heytap.upgrade;

import android.os.Handler;
import android.os.Looper;

import com.heytap.upgrade.model.UpgradeInfo;

public final class UpgradeSDK {
    public static final UpgradeSDK instance = new UpgradeSDK();

    /** The download failure code for "no such version on the server". */
    public static final int ERROR_NO_VERSION = 24;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpgradeSDK() {
    }

    public void checkUpgrade(CheckParam param) {
        mainHandler.post(() -> {
            param.callback.onStartCheck();
            UpgradeInfo latest = new UpgradeInfo();
            latest.upgradeFlag = UpgradeInfo.FLAG_NONE;
            param.callback.onResult(latest);
        });
    }

    public boolean isDownloading(String packageName) {
        return false;
    }

    public void startDownload(DownloadParam param) {
        if (param.listener != null) {
            mainHandler.post(() -> param.listener.onDownloadFail(ERROR_NO_VERSION));
        }
    }

    public void cancelDownload(String packageName) {
    }

    public void install(InstallParam param) {
    }
}
