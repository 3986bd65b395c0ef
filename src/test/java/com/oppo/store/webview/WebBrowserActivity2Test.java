package com.oppo.store.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.heytap.store.base.core.util.WeakActivityHandler;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oppo.store.webview.jsbridge.jscalljava.JsCallJavaMessageHandler;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.JsPromptData;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.NativeBackEventBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.SetTitleBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import jscallback.JsCallback;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivity2Test {

    /**
     * A page's title config (SetTitleBridge) reaches the browser screen through the page's handler,
     * and its back prompt (NativeBackEventBridge) reaches the screen's back handling, which closes
     * the screen when the page has no history.
     */
    @Test
    public void pageTitleAndBackPromptsReachTheBrowserScreen() throws Exception {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/cart"));
        WebBrowserActivity2 screen = Robolectric.buildActivity(WebBrowserActivity2.class, intent).setup().get();
        WebView webView = new WebView(screen);
        JsCallJavaMessageHandler pageHandler = new JsCallJavaMessageHandler();
        pageHandler.setActivity(screen);
        WeakActivityHandler handler = pageHandler.getMessageHandler();
        JsCallback callback = JsCallback.create(webView, "1");

        new SetTitleBridge().execute(webView, new JSONObject("{\"title\":\"Cart\",\"gradientNav\":true}"),
                "setClientTitle", new JsPromptData(callback, handler));
        ShadowLooper.idleMainLooper();
        assertEquals("Cart", screen.getClientTitle().getTitle());
        assertTrue(screen.getClientTitle().isGradientNav());

        assertFalse(screen.isFinishing());
        new NativeBackEventBridge().execute(webView, new JSONObject(), "goBack", new JsPromptData(callback, handler));
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }
}
