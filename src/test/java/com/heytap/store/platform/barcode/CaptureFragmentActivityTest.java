/*
 * Feeds the scan fragment, through onActivityResult, two album pictures made in the test: one
 * blank and one with a QR code drawn by ZXing. It checks what the fragment shows and what the
 * activity returns. NATIVE graphics mode gives real bitmap pixels and PNG encoding. Trampoline Rx
 * schedulers plus idling the main looper let each decode finish before the asserts. The activity's
 * result is read through its Robolectric shadow.
 */
package com.heytap.store.platform.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The scan screen reads the code of a picture picked from the album and returns its text to its caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureFragmentActivityTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void albumPictureWithACodeReturnsItsTextAndOneWithoutShowsTheHint() throws Exception {
        // Started, not resumed: a resumed scan screen loops its scan-line sweep for as long as it shows.
        ActivityController<CaptureFragmentActivity> controller =
                Robolectric.buildActivity(CaptureFragmentActivity.class).create().start();
        // The fragment is attached to android.R.id.content of the activity.
        CaptureFragmentActivity activity = controller.get();
        CaptureFragment fragment = (CaptureFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        // Request code 1 with RESULT_OK and a file URI is the album answer the fragment handles.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(activity, "blank", null))));
        shadowOf(Looper.getMainLooper()).idle();

        // A picture without a code shows the no-code hint and leaves the activity's result unset.
        assertEquals(View.VISIBLE, fragment.getRootView().findViewById(com.oplus.member.R.id.album_no_code_view).getVisibility());
        assertNull(shadowOf(activity).getResultIntent());

        // Same activity and fragment, so a pick after a failed one must still decode and finish
        // with a result.
        fragment.onActivityResult(1, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(activity, "code", "https://shop.example/p/42"))));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The decoded text comes back under KEY_RESULT, together with RESULT_OK.
        assertEquals("https://shop.example/p/42", shadow.getResultIntent().getStringExtra(CaptureFragment.KEY_RESULT));
    }

    /** A white PNG, with a QR code of [text] drawn on it when given. */
    private static File picture(Activity activity, String name, String text) throws Exception {
        // 300 pixels square; the QR matrix is encoded at the same size, so each matrix cell maps
        // to one pixel.
        int size = 300;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Only dark cells are painted, since the white erase already covers the rest.
                    if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        // Each name gets its own file in the cache dir, so the two pictures never overwrite each
        // other.
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the black and white pixels reach
            // the decoder unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
