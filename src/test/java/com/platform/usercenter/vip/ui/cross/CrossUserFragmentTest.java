/*
 * Robolectric tests that show the cross-region dialog fragment over a bare AppCompatActivity and
 * check its two outcomes through the activity's finishing state, the dialog's showing state and
 * the fragment's mResult value. setUp prepares the app-wide helper, route table and router before
 * each test builds its activity. The show helper adds the fragment and drains the main looper, so
 * the dialog exists before a test reads it.
 */
package com.platform.usercenter.vip.ui.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.router.RouteTableRegister;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cross-region account dialog: it can't be cancelled; for a foreign account its button closes
 * the task, and a logout while it shows hands the result back instead of closing anything.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossUserFragmentTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // These are set up against the Robolectric application before the activity is built, since
        // every test creates its fragment after these calls.
        McBaseApp.init(RuntimeEnvironment.getApplication());
        RouteTableRegister.register(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * isNeedExitAccount goes straight to newInstance: the tests use false for the foreign-account
     * case and true for the mode that hands back a logout.
     */
    private CrossUserFragment show(boolean isNeedExitAccount) {
        CrossUserFragment fragment = CrossUserFragment.newInstance(isNeedExitAccount);
        fragment.show(activity.getSupportFragmentManager(), CrossUserFragment.TAG);
        // Showing a DialogFragment commits a transaction that runs on the main looper, so idling
        // it lets getDialog return the created dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void foreignAccountButtonClosesTheTask() {
        CrossUserFragment fragment = show(false);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertFalse(fragment.isCancelable());

        // The click's effects are posted, so the looper is drained before the check that the
        // activity is finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutInInnerModeHandsBackTheResult() {
        CrossUserFragment fragment = show(true);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();

        // A logout is posted on the event key the fragment listens to, and draining the looper
        // delivers it before the checks.
        LiveEventBus.get("usercenter_account_logout_event", Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();

        // mResult is read straight from the fragment: it holds TRUE, the dialog is gone, and the
        // activity keeps running.
        assertEquals(Boolean.TRUE, fragment.mResult.getValue());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
