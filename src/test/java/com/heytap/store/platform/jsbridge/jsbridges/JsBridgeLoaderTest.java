package com.heytap.store.platform.jsbridge.jsbridges;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.heytap.store.base.core.util.WeakActivityHandler;
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.jsbridge.JsCallJavaDispatcher;

/** The web container's start finds the generated bridge table, and a page's call by name reaches its bridge. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeLoaderTest {

    @Test
    public void pagePromptByNameReachesItsBridge() {
        Application app = RuntimeEnvironment.getApplication();
        JsBridgeManager.Companion.getINSTANCE().init(app);
        WebView webView = new WebView(app);

        // A page on an unknown host asks for the client context: the bridge refuses it.
        JsCallJavaDispatcher.create().handle(webView, new WeakActivityHandler(null),
                "rainbow://bridge:7/getClientContext?{}");

        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:RainbowBridge.onComplete(7,"));
        assertTrue(answer, answer.contains("no verify Host"));
    }
}
