package com.oppo.store.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.heytap.store.base.core.util.WeakActivityHandler;
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.jsbridge.JsCallJavaDispatcher;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivity2Test {

    /**
     * Through the generated bridge table: a page's title config ("setClientTitle") reaches the
     * browser screen through the page's handler, and its back prompt ("goBack") reaches the screen's
     * back handling, which closes the screen when the page has no history.
     */
    @Test
    public void pageTitleAndBackPromptsReachTheBrowserScreen() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        JsBridgeManager.Companion.getINSTANCE().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/cart"));
        WebBrowserActivity2 screen = Robolectric.buildActivity(WebBrowserActivity2.class, intent).setup().get();
        WebView webView = new WebView(screen);
        WeakActivityHandler pageHandler = (WeakActivityHandler) screen.webFragment.getHandler();

        JsCallJavaDispatcher.create().handle(webView, pageHandler,
                "rainbow://JsBridge:1/setClientTitle?{\"title\":\"Cart\",\"gradientNav\":true}");
        ShadowLooper.idleMainLooper();
        assertEquals("Cart", screen.getClientTitle().getTitle());
        assertTrue(screen.getClientTitle().isGradientNav());

        assertFalse(screen.isFinishing());
        JsCallJavaDispatcher.create().handle(webView, pageHandler, "rainbow://JsBridge:2/goBack?{}");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    /**
     * The page's title (its document title through the screen's WebChromeClient) and the top-right
     * text its setClientTitle config names show in the screen's web bar, which stays on screen while
     * the screen hides the store bar (#tb).
     */
    @Test
    public void pageTitleAndTopRightTextShowInTheWebBar() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        JsBridgeManager.Companion.getINSTANCE().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/cart"));
        WebBrowserActivity2 screen = Robolectric.buildActivity(WebBrowserActivity2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView page = screen.webFragment.mWebView;
        WebChromeClient chromeClient = Shadows.shadowOf(page).getWebChromeClient();
        chromeClient.onReceivedTitle(page, "Spring Sale");
        chromeClient.onProgressChanged(page, 100);
        JsCallJavaDispatcher.create().handle(page, (WeakActivityHandler) screen.webFragment.getHandler(),
                "rainbow://JsBridge:1/setClientTitle?{\"rightIconText\":\"Rules\"}");
        ShadowLooper.idleMainLooper();

        TextView title = screen.findViewById(R.id.web_brower_back_titel);
        TextView topRight = screen.findViewById(R.id.web_brower_right_text);
        assertEquals("Spring Sale", title.getText().toString());
        assertEquals("Rules", topRight.getText().toString());
        assertTrue(title.isShown() && topRight.isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.tb).getVisibility());
    }

    /**
     * A bar colour the page gives in CSS shorthand ("fff") is not one Android parses: the screen
     * stays and its content takes the default grey.
     */
    @Test
    public void pageBarColourThatDoesNotParseFallsBackToTheDefault() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        JsBridgeManager.Companion.getINSTANCE().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/cart"));
        WebBrowserActivity2 screen = Robolectric.buildActivity(WebBrowserActivity2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        JsCallJavaDispatcher.create().handle(screen.webFragment.mWebView, (WeakActivityHandler) screen.webFragment.getHandler(),
                "rainbow://JsBridge:1/setClientTitle?{\"title\":\"Cart\",\"backgroundColor\":\"fff\"}");
        ShadowLooper.idleMainLooper();

        assertEquals(Color.parseColor("#F5F5F5"), ((ColorDrawable) screen.findViewById(R.id.rl_content).getBackground()).getColor());
    }
}
