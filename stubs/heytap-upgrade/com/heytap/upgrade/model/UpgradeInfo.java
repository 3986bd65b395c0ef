// Stand-in for the self-upgrade SDK (no registry serves it; there is no upgrade server here): the
// answer of an upgrade check. upgradeFlag: 0 an upgrade is available, 1 none is needed, 2 the
// upgrade is forced.
package com.heytap.upgrade.model;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    public static final int FLAG_AVAILABLE = 0;
    public static final int FLAG_NONE = 1;
    public static final int FLAG_FORCED = 2;

    public int upgradeFlag = FLAG_NONE;
    public int versionCode;
    public String versionName;

    public boolean isUpgradeAvailable() {
        return upgradeFlag == FLAG_AVAILABLE || upgradeFlag == FLAG_FORCED;
    }

    @Override
    public String toString() {
        return "UpgradeInfo{upgradeFlag=" + upgradeFlag + ", versionCode=" + versionCode
                + ", versionName=" + versionName + "}";
    }
}
