/*
 * Opens the credits market activity with a page address and calls its WebView client directly to
 * see how links are handled. A plain page address is left to the WebView. A link with
 * "to=dbbackrefresh" finishes the activity with the address rewritten to "to=none". A
 * custom-scheme link starts another activity, and a flexible-activity link without a position
 * leaves the page open.
 */
package com.platform.usercenter.credits.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.platform.usercenter.mctools.McBaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The credits market page loads the address it is opened with; its page's "back" links close it or hand an address back. */
@RunWith(RobolectricTestRunner.class)
public class CreditMarketNewActivityTest {
    private static final String PAGE = "https://credits.example/mall/index.html";

    @Before
    public void setUp() {
        // Every test needs the base app initialised before the activity is built.
        McBaseApp.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the activity through its full start and idles the main looper, so the fragment and its
     * first page load are in place before any check.
     */
    private static CreditMarketNewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditMarketNewActivity.class).putExtra("url", PAGE);
        CreditMarketNewActivity activity = Robolectric.buildActivity(CreditMarketNewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebView webView(CreditMarketNewActivity activity) {
        // The fragment is looked up in the content root, and its WebView field is read directly.
        return ((CreditMarketFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).mWebView;
    }

    @Test
    public void loadsItsAddressAndADbbackrefreshLinkHandsTheAddressBack() {
        CreditMarketNewActivity activity = open();
        WebView webView = webView(activity);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // A false return means the page's own address is left for the WebView to load.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PAGE));

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PAGE + "?to=dbbackrefresh"));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The result code set on finishing is the request code constant itself.
        assertEquals(CreditMarketNewActivity.CREDIT_MARKET_REQUEST_CODE, shadow.getResultCode());
        // The handed-back address is the same link with "dbbackrefresh" turned into "none".
        assertEquals(PAGE + "?to=none", shadow.getResultIntent().getStringExtra("url"));
    }

    @Test
    public void aDeeplinkOpensTheAppThatTakesIt() {
        CreditMarketNewActivity activity = open();
        WebView webView = webView(activity);

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "uc://platform.usercenter.com/mine"));

        assertFalse(activity.isFinishing());
        // The started intent carries the custom-scheme link unchanged as its data.
        assertEquals("uc://platform.usercenter.com/mine", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFlexibleLinkWithoutAPositionDoesNotCrashThePage() {
        CreditMarketNewActivity activity = open();
        WebView webView = webView(activity);

        // The return value is not asserted; this case passes if handling ends without an exception
        // and without closing the page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PAGE + "?isFlexibleActivity=true");

        assertFalse(activity.isFinishing());
    }
}
