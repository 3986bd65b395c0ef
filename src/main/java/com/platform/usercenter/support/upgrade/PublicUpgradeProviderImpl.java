package com.platform.usercenter.support.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;
import com.platform.usercenter.upgrade.ui.util.UpgradeConstant;

/**
 * The app's self-upgrade check through UpgradeHelper: cmd 0 is the check the user asks for (the
 * upgrade screen shows it), any other the automatic check from the market's upgrade service.
 */
@Route(path = "/upgrade/provider")
public class PublicUpgradeProviderImpl implements IPublicUpgradeProvider {
    private static final int CMD_MANUAL = 0;
    /** Posted when the check ends without an upgrade dialog. */
    private static final int RESULT_NO_DIALOG = 0;
    /** Posted when the upgrade dialog shows. */
    private static final int RESULT_DIALOG = 1;
    private static final String UPGRADE_NO_TIP_DIALOG = "upgrade_no_tip_dialog";

    private final UpgradeHelper upgradeHelper = new UpgradeHelper();

    @Override
    public void init(Context context) {
    }

    @Override
    public LiveData<Integer> checkUpgrade(AppCompatActivity activity, int cmd) {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        LiveEventBus.get(UPGRADE_NO_TIP_DIALOG).observe(activity, ignored -> result.setValue(RESULT_NO_DIALOG));
        LiveEventBus.get(UpgradeConstant.UPGRADE_AUTO_DIALOG_SHOWING).observe(activity, ignored -> result.setValue(RESULT_DIALOG));
        if (cmd == CMD_MANUAL) {
            upgradeHelper.checkUpgradeManual(activity);
        } else {
            upgradeHelper.autoCheckUpgrade(activity, UpgradeType.MARKET);
        }
        return result;
    }

    /** A version newer than the installed one was offered by the last check. */
    @Override
    public boolean hasUpgrade(Context context) {
        try {
            long installed = PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            return UIPrefUtil.getLastUpgradeVersion(context) > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
