package com.platform.usercenter.vip.ui.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.router.RouteTableRegister;
import com.platform.usercenter.vip.ui.main.VipMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The launcher: Dagger injects it, then the consent check decides; without consent the consent
 * dialog shows and the main page is not added. Agreeing leaves consent and the store start in static
 * state, so the test runs in a sandbox of its own (as StoreStartTest) and the other tests keep a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.vip.ui.splash")
public class VipMainActivityTest {

    @Before
    public void setUp() {
        // What the Application's UcCommonInit does first.
        BaseApp.init(RuntimeEnvironment.getApplication());
        McBaseApp.init(RuntimeEnvironment.getApplication());
        RouteTableRegister.register(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withoutConsentTheConsentDialogShowsAndNotTheMainPage() {
        VipMainActivity activity = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BottomStatementFragment"));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof VipMainFragment);
        }
    }

    @Test
    public void agreeingInTheConsentDialogAddsTheMainPage() {
        VipMainActivity activity = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment consent = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BottomStatementFragment");

        ((AlertDialog) consent.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("VipMainFragment") instanceof VipMainFragment);
    }
}
