// Stand-in for the self-upgrade SDK: what to check (the package and the user's ids) and whom to tell.
package com.heytap.upgrade;

import com.heytap.upgrade.interfaces.ICheckUpgradeCallback;

public final class CheckParam {
    final String packageName;
    final UpgradeId upgradeId;
    final ICheckUpgradeCallback callback;

    private CheckParam(String packageName, UpgradeId upgradeId, ICheckUpgradeCallback callback) {
        this.packageName = packageName;
        this.upgradeId = upgradeId;
        this.callback = callback;
    }

    public static CheckParam create(String packageName, UpgradeId upgradeId, ICheckUpgradeCallback callback) {
        return new CheckParam(packageName, upgradeId, callback);
    }

    public static final class UpgradeId {
        String openId;

        public UpgradeId setOpenId(String openId) {
            this.openId = openId;
            return this;
        }
    }
}
