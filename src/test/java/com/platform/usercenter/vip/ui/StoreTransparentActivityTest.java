/*
 * Opens the store's transparent consent activity and waits until its full-guide dialog fragment
 * shows a dialog. It then recreates the activity as a rotation would and waits for the restored
 * dialog. Clicking the positive button must finish the activity and hand a single result of 1 to
 * the callback set through setResult, which shows the callback survives recreation.
 */
package com.platform.usercenter.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.usercenter.cta.CtaManager;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.router.RouteTableRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The store's consent screen hands the user's agreement to the caller that opened it. */
@RunWith(RobolectricTestRunner.class)
public class StoreTransparentActivityTest {

    /** Runs the main looper until the full-guide dialog is shown (its document request answers on a worker). */
    private static DialogFragment guideDialog(ActivityController<StoreTransparentActivity> controller)
            throws InterruptedException {
        // Up to 100 rounds of 100 ms. Finding the fragment is not enough; its dialog must exist
        // too.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag("BottomFullGuideStatementFragment");
            if (dialog != null && dialog.getDialog() != null) {
                return dialog;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no full-guide dialog");
    }

    @Test
    public void agreeingAfterARotationReachesTheCaller() throws InterruptedException {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        RouteTableRegister.register(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        CtaManager.getInstance().init(RuntimeEnvironment.getApplication());
        List<Integer> results = new ArrayList<>();
        // setResult is called on the class before the activity exists; results collects every
        // value passed back.
        StoreTransparentActivity.setResult(results::add);
        ActivityController<StoreTransparentActivity> controller =
                Robolectric.buildActivity(StoreTransparentActivity.class).setup();
        // Waiting first ensures the dialog existed before recreate, so the dialog found afterwards
        // is the restored one.
        guideDialog(controller);

        controller.recreate();
        ((AlertDialog) guideDialog(controller).requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the click has made the activity finish.
        LocalAnswerServer.settleUntil(() -> controller.get().isFinishing());

        // Exactly one result, 1, so agreeing after recreation reports once to the caller.
        assertEquals(Collections.singletonList(1), results);
    }
}
