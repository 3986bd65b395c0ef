/*
 * Runs UcCaptureActivity through Robolectric's full create-start-resume setup and feeds
 * handleDecode one QR result. It then reads the finishing flag, the result code and the result
 * intent back through the activity's shadow.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scan screen hands a decoded code's text back to the page that opened it (the member home's scan entry). */
@RunWith(RobolectricTestRunner.class)
public class UcCaptureActivityTest {

    @Test
    public void aDecodedCodeIsReturnedAndTheScreenCloses() {
        UcCaptureActivity activity = Robolectric.buildActivity(UcCaptureActivity.class).setup().get();
        // Checked first so that finishing afterwards can only come from handleDecode.
        assertFalse(activity.isFinishing());

        // Result takes text, raw bytes, points and format; only the text matters here, and it must
        // come back unchanged under SCAN_RESULT_STRING.
        activity.handleDecode(new Result("https://member.example/event?id=7", null, null, BarcodeFormat.QR_CODE), null, 1f);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("https://member.example/event?id=7", data.getStringExtra(UcCaptureActivity.SCAN_RESULT_STRING));
    }
}
