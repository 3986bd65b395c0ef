// Stand-in for the self-upgrade SDK: which downloaded version of which package to install.
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

public final class InstallParam {
    final String packageName;
    final UpgradeInfo upgradeInfo;

    private InstallParam(String packageName, UpgradeInfo upgradeInfo) {
        this.packageName = packageName;
        this.upgradeInfo = upgradeInfo;
    }

    /** The listener is the host's install listener; the stand-in never installs, so none is told. */
    public static InstallParam create(String packageName, UpgradeInfo upgradeInfo, Object listener) {
        return new InstallParam(packageName, upgradeInfo);
    }
}
