// Stand-in for the self-upgrade SDK: the steps of a new version's download.
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

public interface IUpgradeDownloadListener {
    void onPauseDownload();

    void onStartDownload();

    void onUpdateDownloadProgress(int progress, long speed);

    void onDownloadSuccess(File file);

    void onDownloadFail(int errorCode);

    void onUpgradeCancel(UpgradeInfo upgradeInfo);
}
