/*
 * Builds the pop-up's data as a plain string map and hands it to a new DynamicPopDialog before
 * showing it on a bare AppCompatActivity. After the looper drains, the test checks that the dialog
 * is up with the map's button text.
 */
package com.platform.usercenter.vip.ui.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The home page's pop-up (popUpChannel), shown as FloatGuideDialogChain shows it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPopDialogTest {

    @Test
    public void thePopUpStaysWithItsButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only title and btnText are set; the test expects btnText to label the positive button.
        Map<String, Object> popUp = new HashMap<>();
        popUp.put("title", "Spring gifts");
        popUp.put("btnText", "Claim now");

        DynamicPopDialog dialog = DynamicPopDialog.newInstance();
        // The data is parsed before show, with false and null as the last two arguments, so it is
        // in place when the dialog is created.
        dialog.parseDynamicUIData(activity, popUp, false, null);
        dialog.show(activity.getSupportFragmentManager(), "home");
        // show commits a fragment transaction, so idling the main looper is what makes getDialog
        // return a showing dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("Claim now", ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
