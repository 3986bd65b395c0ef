/*
 * Checks under Robolectric that recreating the transparent browser activity leaves exactly one
 * panel fragment in its fragment manager. It also checks that exactly one web page fragment sits
 * in that panel's child manager, and that getWebFragment() returns that same restored instance.
 * Both singletons are initialised with the test application before the activity is built.
 */
package com.oppo.store.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.heytap.store.platform.jsbridge.launch.JsBridgeManager;
import com.heytap.store.platform.tools.ContextGetterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransparentWebBrowserFragmentTest {

    /**
     * A panel that is recreated (e.g. on a night mode switch) shows its restored page alone, and that
     * page is the one the panel hands its visibility and close events to.
     */
    @Test
    public void aRecreatedPanelKeepsItsOnePage() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        JsBridgeManager.Companion.getINSTANCE().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/cart"));
        ActivityController<TransparentWebBrowserActivity2> controller =
                Robolectric.buildActivity(TransparentWebBrowserActivity2.class, intent).setup();

        // recreate() destroys the activity and builds a new one from its saved state. Fragments
        // the framework restores and any the new activity adds itself are both present afterwards,
        // so a duplicate would push a count below to 2.
        controller.recreate();

        List<TransparentWebBrowserFragment> panels = new ArrayList<>();
        List<WebBrowserFragment2> pages = new ArrayList<>();
        // Panels are looked for only among top-level fragments, and pages only in each panel's
        // child manager, so a page attached anywhere else is not counted.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TransparentWebBrowserFragment) {
                panels.add((TransparentWebBrowserFragment) f);
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof WebBrowserFragment2) pages.add((WebBrowserFragment2) child);
                }
            }
        }
        assertEquals(1, panels.size());
        assertEquals(1, pages.size());
        // assertSame rather than assertEquals: the panel must hold the restored page object
        // itself, not a separate equal one.
        assertSame(pages.get(0), panels.get(0).getWebFragment());
    }
}
