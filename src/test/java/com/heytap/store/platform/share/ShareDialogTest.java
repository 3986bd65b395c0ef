/*
 * Builds a ShareDialog from a comma-separated list of platform codes and shows it. It drains the
 * main looper so the panel's views exist, then clicks a view found through the most recently shown
 * dialog. One test checks that the first slot of "3,1" reports platform 3 to the click listener.
 * The other checks that the btn_ok button fires the cancel listener exactly once.
 */
package com.heytap.store.platform.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The share panel tells its caller which platform a shown slot stands for. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void miniProgramSlotAnswersTheCaller() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the store's start does
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With "3,1", slot share_item_1 is expected to stand for code 3, the first entry in the
        // string, so the string's order sets the slots' order.
        ShareDialog dialog = new ShareDialog(activity, "3,1");
        List<Integer> tapped = new ArrayList<>();
        dialog.setOnShareBtnClickListener(platform -> tapped.add(platform));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog finds the panel by being the last dialog shown, so no other dialog may
        // appear between show() and this lookup.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_item_1).performClick();
        assertEquals(List.of(3), tapped);
    }

    @Test
    public void cancelButtonTellsTheCaller() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity, "1,2");
        List<DialogInterface> cancelled = new ArrayList<>();
        dialog.setOnCancelListener(cancelled::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // In this panel btn_ok is the control that cancels. The listener adds the dialog once per
        // cancel, so a size of 1 also rules out a repeated call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(1, cancelled.size());
    }
}
