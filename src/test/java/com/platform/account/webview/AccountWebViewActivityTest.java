/*
 * Starts the account web activity twice under Robolectric, once as a full page and once as a
 * panel, from intents built by one helper. The full-page run checks that the fragment container
 * holds the web fragment and that the fragment carries the address from the intent. The panel run
 * finds the sheet fragment by its tag and checks that dismissing it finishes the activity. The
 * main looper is idled after each step because fragment work is posted to it.
 */
package com.platform.account.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment;
import com.heytap.webpro.core.WebProActivity;
import com.oplus.member.R;
import com.platform.account.webview.activity.AccountWebViewActivity;
import com.platform.account.webview.fragment.AccountWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account web page: a full page with its web fragment, or a panel that closes the page when it goes. */
@RunWith(RobolectricTestRunner.class)
public class AccountWebViewActivityTest {

    /**
     * Builds the launching intent: the address goes under the web library's URI extra, and the
     * boolean under "is_panel" picks a full page or a panel.
     */
    private static Intent page(boolean panel) {
        Uri address = Uri.parse("https://account.test/profile");
        return new Intent(RuntimeEnvironment.getApplication(), AccountWebViewActivity.class)
                .putExtra(WebProActivity.EXTRA_URI, address)
                .putExtra("is_panel", panel);
    }

    @Test
    public void fullPageShowsTheAddressAndPanelClosesThePageWhenDismissed() {
        AccountWebViewActivity full = Robolectric.buildActivity(AccountWebViewActivity.class, page(false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = full.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        assertTrue(shown instanceof AccountWebViewFragment);
        assertEquals("https://account.test/profile", ((AccountWebViewFragment) shown).getUri().toString());

        AccountWebViewActivity panel = Robolectric.buildActivity(AccountWebViewActivity.class, page(true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails the test if the fragment under this tag is of another type.
        COUIBottomSheetDialogFragment sheet = (COUIBottomSheetDialogFragment)
                panel.getSupportFragmentManager().findFragmentByTag("AccountWebViewFragment");
        assertFalse(panel.isFinishing());
        sheet.dismiss();
        // The dismissal's fragment work runs on the main looper, so the finish is checked only
        // after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isFinishing());
    }
}
