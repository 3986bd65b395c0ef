package com.oppo.store.webview.jsbridge.jscalljava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.SPUtils;
import com.oplus.member.R;
import com.oppo.store.webview.WebBrowserActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store H5 page's prompt bridges, called as the page's script calls them (prompt("rainbow://...")
 * to the page's chrome client): what each hands to the page's message handler reaches the page's own
 * code, and a bridge that hands its callback on gets its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class JsCallJavaMessageHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WebBrowserActivity2 screen;
    private WebView webView;
    /**
     * Numbers the prompt calls within one test, so the first prompt of a test is port 1, the id
     * the first expected onComplete answer carries.
     */
    private int port;

    @Before
    public void openStorePage() {
        ContextGetterUtils.INSTANCE.init(app);
        JsBridgeManager.Companion.getINSTANCE().init(app);
        // a page of the store's own host, as a store link opens it
        Intent intent = new Intent("oppo.intent.action_DATA_FROM_CLICK", Uri.parse(UrlConfig.ENV.serverApiHost + "page"));
        // setup() runs the activity through create, start, resume and visible, so the fragment and
        // its WebView exist before getWebView() is read.
        screen = Robolectric.buildActivity(WebBrowserActivity2.class, intent).setup().get();
        webView = screen.webFragment.getWebView();
    }

    /** The page's prompt call; gives the last script the app ran in the page. */
    private String prompt(String method, String args) {
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(),
                "rainbow://JsBridge:" + (++port) + "/" + method + "?" + args, "", new JsPromptResult(result -> {
                }));
        // Work the bridge posts to the main looper runs only when the looper is idled; without
        // this, the last evaluated script would still be the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void bridgesThatHandOnTheirCallbackGetTheirAnswer() {
        // Callback id 1 matches the first prompt of this test; code 0 with installed false is the
        // answer for a package the Robolectric device does not have.
        assertEquals("javascript:RainbowBridge.onComplete(1,{\"code\":0,\"msg\":\"\",\"data\":{\"installed\":false}});",
                prompt("checkAppInstalled", "{\"packageName\":\"com.tencent.mm\"}"));
        // WeChat is an app this device doesn't have
        assertEquals("javascript:RainbowBridge.onComplete(2,{\"code\":1,\"msg\":\"WeChat is not installed\",\"data\":{}});",
                prompt("wexinOAuth", "{}"));
        // Granting fine location on the shadow application before the third prompt is what makes
        // its answer code 0.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("javascript:RainbowBridge.onComplete(3,{\"code\":0,\"msg\":\"\",\"data\":{}});",
                prompt("checkLocationPermission", "{}"));
    }

    @Test
    public void bridgesReachThePageOwnMethods() {
        // This bridge answers by calling the page's own setVersionValue with the app's version,
        // not through onComplete.
        assertEquals("OPPO_MODULE_FN['app'].setVersionValue({\"version\":\"CN_8.74.7\"})", prompt("navigationCallJsVersion", "{}"));
        prompt("saveProductSkuId", "{\"skuid\":\"sku-77\"}");
        // The sku id must land in SPUtils under the key "skuId"; the empty default makes a missed
        // write fail with "".
        assertEquals("sku-77", SPUtils.INSTANCE.getString("skuId", ""));
        prompt("hideAppBar", "{\"hide\":true}");
        // With hide true, the view R.id.abl must end up GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.abl).getVisibility());
    }

    @Test
    public void bridgesOpenTheirPages() {
        prompt("analyzeDeepLink", "{\"link\":\"" + UrlConfig.ENV.serverApiHost + "other\"}");
        // getNextStartedActivity pops the intent the bridge started, so a later call would return
        // a later intent, not this one.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebBrowserActivity2.class.getName(), opened.getComponent().getClassName());
        // A link on the store's host is opened again in WebBrowserActivity2 with the link itself
        // as the intent data.
        assertEquals(UrlConfig.ENV.serverApiHost + "other", opened.getDataString());
        prompt("showCalendarRemindAlert", "{}");
        // The reminder alert is the latest dialog, and its open button must be on screen.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_dialog_open).isShown());
    }

    @Test
    public void calendarBridgesAnswerThroughTheCalendarCode() {
        // Both calendar permissions are granted so the bridge gets past the permission check and
        // reaches the calendar, which here has no account, hence code 102.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // this device's calendar has no account to write the reminder to
        assertEquals("OPPO_MODULE_FN['app'].webCallBack({\"code\":\"102\",\"msg\":\"no calendar account\"})",
                prompt("CalendarRemind", "{\"title\":\"Sale\",\"startTime\":\"1893456000000\",\"hasAlarm\":\"1\",\"minutes\":\"10\"}"));
        // A title for which no reminder exists reads back as status false through the page's
        // setCalendarStatu.
        assertEquals("OPPO_MODULE_FN['app'].setCalendarStatu({\"status\":false})", prompt("getCalendarRemind", "{\"title\":\"Sale\"}"));
    }

    @Test
    public void shareBridgeOpensTheSharePanelWithItsChannels() {
        prompt("showShareDialog", "{\"title\":\"Phone\",\"url\":\"" + UrlConfig.ENV.serverApiHost + "page\",\"describe\":\"New phone\"}");
        // The share panel is the latest dialog; its decor view is searched for the first channel
        // item and that item's label.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(panel.findViewById(R.id.share_item_1));
        assertTrue(panel.findViewById(R.id.share_item_1).isShown());
        assertEquals("WeChat", ((TextView) panel.findViewById(R.id.share_item_1).findViewById(R.id.dialog_txt)).getText().toString());
    }
}
