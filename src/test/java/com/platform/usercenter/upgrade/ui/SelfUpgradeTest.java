/*
 * Runs the self-upgrade provider, fetched from ARouter by route, through an automatic check and
 * then a manual check. It then drives AutoCheckListener directly with a found version to see when
 * the dialog is offered and when only a notification is posted. The reminder state lives in
 * UIPrefUtil preferences: the version last offered, how many times it was offered, the day of the
 * last automatic check and the day of the last dialog. The second test presets these values before
 * each listener call.
 */
package com.platform.usercenter.upgrade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.upgrade.model.UpgradeInfo;
import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's self-upgrade through the /upgrade/provider route; the upgrade SDK's stand-in finds no newer version. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpgradeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Today in yyyyMMdd form, the form in which the test expects the last automatic check day to
     * be stored.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * Looked up by route on every call and cast to the provider interface.
     */
    private static IPublicUpgradeProvider provider() {
        return (IPublicUpgradeProvider) ARouter.getInstance().build("/upgrade/provider").navigation();
    }

    @Test
    public void automaticCheckWithoutNewerVersionEndsWithoutDialogAndManualCheckSaysLatest() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The first call, with 1, is the automatic check; with no newer version, its LiveData ends
        // at 0 and no screen is started.
        LiveData<Integer> auto = provider().checkUpgrade(home, 1);
        // The looper is idled so queued main-thread work runs before the result and the stored day
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), auto.getValue());
        assertEquals(today(), UIPrefUtil.getLastAutoCheckDay(app));

        provider().checkUpgrade(home, 0);
        // The manual check, with 0, starts UpgradeActivity from the home activity.
        Intent manual = shadowOf(home).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), manual.getComponent().getClassName());
        // Running the screen with that intent gives the latest-version toast, after which the
        // screen is finishing.
        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, manual).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.uc_member_upgrade_update_already), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAvailableVersionIsOfferedOnThreeDaysThenOnlyNotified() {
        UpgradeInfo available = new UpgradeInfo();
        // Version 90000 equals the stored last version, so the stored count of 2 carries over
        // instead of restarting.
        available.upgradeFlag = 0;
        available.versionCode = 90000;
        UIPrefUtil.setLastUpgradeVersion(app, 90000);
        UIPrefUtil.setRemindTimes(app, 2);
        // The last dialog day is set to a day long past, so the day does not hold the dialog back.
        UIPrefUtil.setLastShowDialogDay(app, "19700101");

        // Third offer: the dialog intent is started and the remind count rises from 2 to 3.
        new AutoCheckListener().onResult(available);
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.DIALOG_UPGRADE, offer.getIntExtra(UpgradeActivity.EXTRA_DIALOG, -1));
        assertEquals(3, UIPrefUtil.getRemindTimes(app));

        // Another past day, so the day alone does not block a dialog; with the count at 3, the
        // listener starts no screen and posts one notification.
        UIPrefUtil.setLastShowDialogDay(app, "19700102");
        new AutoCheckListener().onResult(available);
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());

        // A newer version starts the cycle over: the dialog is offered again, the count restarts
        // at 1, and 90001 is stored.
        available.versionCode = 90001;
        new AutoCheckListener().onResult(available);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, UIPrefUtil.getRemindTimes(app));
        assertEquals(90001, UIPrefUtil.getLastUpgradeVersion(app));
    }
}
