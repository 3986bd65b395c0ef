// Stand-in for the self-upgrade SDK: the steps of one upgrade check.
package com.heytap.upgrade.interfaces;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;

public interface ICheckUpgradeCallback {
    void onStartCheck();

    void onResult(UpgradeInfo upgradeInfo);

    void onCheckError(UpgradeException exception);
}
