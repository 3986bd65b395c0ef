/*
 * Checks that the version bridge refuses a page loaded from a host it does not accept. The refusal
 * goes through the prompt callback with code 1 and the message "no verify Host" instead of a
 * version.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.store.base.core.util.WeakActivityHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jscallback.JsCallback;

/** What a page asking for an installed app's version is answered. */
@RunWith(RobolectricTestRunner.class)
public class GetApkVersionBridgeTest {

    @Test
    public void aPageFromAnUntrustedHostGetsNoVersion() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebView webView = new WebView(activity);
        // The page's URL sets the host; the package asked about is the test app's own, so the
        // refusal comes from the host and not from a missing app.
        webView.loadUrl("https://other.example/page");
        // Callback id "7" is why the expected answer calls onComplete(7, ...).
        new GetApkVersionBridge().execute(webView, new JSONObject().put("packageName", activity.getPackageName()), "",
                new JsPromptData(JsCallback.create(webView, "7"), new WeakActivityHandler(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:RainbowBridge.onComplete(7,{\"code\":1,\"msg\":\"no verify Host\",\"data\":{}});",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
