// Stand-in for the self-upgrade SDK: which version of which package to download, and whom to tell.
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

public final class DownloadParam {
    final String packageName;
    final UpgradeInfo upgradeInfo;
    final IUpgradeDownloadListener listener;

    private DownloadParam(String packageName, UpgradeInfo upgradeInfo, IUpgradeDownloadListener listener) {
        this.packageName = packageName;
        this.upgradeInfo = upgradeInfo;
        this.listener = listener;
    }

    public static DownloadParam create(String packageName, UpgradeInfo upgradeInfo, IUpgradeDownloadListener listener) {
        return new DownloadParam(packageName, upgradeInfo, listener);
    }
}
