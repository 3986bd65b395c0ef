/*
 * Starts the transparent browser activity with an empty intent and checks that the web fragment
 * inside it has the fixed page address loaded. The context getter and the JS bridge manager are
 * initialised with the application before the activity is built.
 */
package com.oppo.store.webview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.heytap.store.platform.jsbridge.launch.JsBridgeManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransparentWebBrowserActivity2Test {

    /** Started without a link, the panel opens and loads its fixed page. */
    @Test
    public void panelWithoutALinkOpensItsFixedPage() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        JsBridgeManager.Companion.getINSTANCE().init(RuntimeEnvironment.getApplication());
        TransparentWebBrowserActivity2 panel =
                Robolectric.buildActivity(TransparentWebBrowserActivity2.class, new Intent()).setup().get();

        // The page fragment sits inside the outer fragment found in the container, not directly in
        // the activity.
        TransparentWebBrowserFragment outer =
                (TransparentWebBrowserFragment) panel.getSupportFragmentManager().findFragmentById(R.id.container);
        WebBrowserFragment2 page = outer.getWebFragment();
        assertEquals("https://hd.shop.example/bp/a536ecca9864c3f2?nightModelEnable=true", page.getCurrentUrl());
    }
}
