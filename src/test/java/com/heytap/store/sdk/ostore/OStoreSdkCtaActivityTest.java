/*
 * Starts the consent activity with jump type 3 and a deeplink URL. It installs a global deeplink
 * interceptor that records the postcard's URI, then clicks the positive button of the latest
 * AlertDialog. The interceptor is cleared in finally so it cannot reach later tests, and the
 * recorded URI's path is compared with the URL's path.
 */
package com.heytap.store.sdk.ostore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.heytap.store.base.core.util.deeplink.DeeplinkHelper;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.sdk.core.BaseSdkCtaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The store SDK's consent screen opens the destination it was started with once the user agrees. */
@RunWith(RobolectricTestRunner.class)
public class OStoreSdkCtaActivityTest {

    @Test
    public void agreeingOpensTheRequestedDeeplink() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OStoreSdkCtaActivity.class)
                .putExtra(BaseSdkCtaActivity.JUMP_TYPE, 3)
                .putExtra(BaseSdkCtaActivity.JUMP_URL, "appstore://www.shop.example/sdkHomecomponent/SDKHomeActivity");
        // setup() drives the activity to its resumed state, after which the consent dialog is
        // looked up.
        Robolectric.buildActivity(OStoreSdkCtaActivity.class, intent).setup();
        Uri[] opened = new Uri[1];
        // The one-slot array lets the lambda hand the URI back to the test.
        DeeplinkHelper.setOnRnGlobalInterceptorListener((context, postcard) -> {
            opened[0] = postcard.getUri();
            return true;
        });
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Drains the main looper so any navigation posted by the click reaches the interceptor
            // before it is removed.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            DeeplinkHelper.setOnRnGlobalInterceptorListener(null);
        }

        // Only the path is compared; the URL's scheme and host are not checked.
        assertEquals("/sdkHomecomponent/SDKHomeActivity", opened[0].getPath());
    }
}
