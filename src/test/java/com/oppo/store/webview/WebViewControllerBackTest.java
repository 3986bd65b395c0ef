package com.oppo.store.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The H5 page's back key: the page is asked first (onKeyEvent "backKey"); only when it does not
 * answer "true" does the native back run, which closes a screen with nothing to go back to.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewControllerBackTest {

    @Test
    public void backKeyGoesToThePageFirstAndClosesTheScreenOnlyWhenThePageLeavesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        WebView webView = new WebView(activity);
        ShadowWebView shadowWebView = shadowOf(webView);
        WebViewController controller = new WebViewController(webView);

        assertTrue(controller.onBackKey(activity));
        assertTrue(shadowWebView.getLastEvaluatedJavascript().startsWith("OPPO_MODULE_FN['app'].onKeyEvent("));
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("\"backKey\""));
        shadowWebView.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(activity.isFinishing());

        controller.onBackKey(activity);
        shadowWebView.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(activity.isFinishing());
    }

    /** On a screen other than the store browser (e.g. the panel), back goes to the page's previous page. */
    @Test
    public void backOnAnotherScreenGoesToThePreviousPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        WebView webView = new WebView(activity);
        shadowOf(webView).pushEntryToHistory("https://shop.example/list");
        shadowOf(webView).pushEntryToHistory("https://shop.example/item");

        new WebViewController(webView).handleBackEvent(activity);

        assertEquals("https://shop.example/list", webView.getUrl());
        assertFalse(activity.isFinishing());
    }
}
