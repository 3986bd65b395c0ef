/*
 * Drives the web container end to end under Robolectric. The router builds an intent, the activity
 * started from that intent shows the fragment, and the tests then call the page's JavaScript
 * bridge by reflection and read the script the fragment evaluates in reply. Executors and
 * interceptors go into the process-wide JS API register, so each test registers its own before
 * calling open. The answers checked cover a refused download, an unknown method, a call refused
 * for the page's domain, and an interceptor whose result arrives later through LiveData.
 */
package com.heytap.webpro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.platform.usercenter.webview.executor.GetCtaStatusExecutor;
import com.platform.usercenter.webview.executor.share.SavePictureToAlbumExecutor;
import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiRegister;
import com.heytap.webpro.jsbridge.interceptor.impl.PermissionInterceptor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The JS API register is process-wide and takes the first permission interceptor that answers, so the tests run in a sandbox of their own. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.heytap.webpro.core")
public class WebProFragmentTest {

    /** The router starts the web activity, which shows the fragment with the page loaded. */
    private WebProFragment open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        boolean started = new WebProRouter().setUrl(url)
                .setFragment(WebProFragment.class, WebProActivity.class)
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .startUrl(app);
        assertTrue(started);
        // The router only starts the activity; the shadow application hands back that intent so
        // Robolectric can build the activity with the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebProActivity activity = Robolectric.buildActivity(WebProActivity.class, intent).setup().get();
        // Idling lets the fragment transaction and the first page load run before the top fragment
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (WebProFragment) activity.top();
    }

    /** Calls window.webpro.invoke(name, args, "cb") as the page would; returns the script answering it. */
    private String pageCall(WebProFragment fragment, String name, String args) throws Exception {
        WebView webView = fragment.getWebView(WebView.class);
        // The bridge is the object the fragment added to the WebView under its bridge name; it is
        // called by reflection as the page's script would call it, with cb as the callback name.
        Object bridge = shadowOf(webView).getJavascriptInterface(WebProFragment.BRIDGE_NAME);
        bridge.getClass().getMethod("invoke", String.class, String.class, String.class)
                .invoke(bridge, name, args, "cb");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last evaluated script is returned, so a call whose answer has not arrived
        // leaves an earlier answer in place.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void routerOpensTheUrlInTheFragment() {
        WebProFragment fragment = open("https://m.vip.example/home?tab=1");

        assertEquals("https://m.vip.example/home?tab=1", shadowOf(fragment.getWebView(WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void aLinkToALocalFileLoadsInThePage() {
        WebProFragment fragment = open("https://m.vip.example/home");

        // False means the WebView client lets the WebView load the local file link itself instead
        // of taking it over.
        assertFalse(fragment.mWebViewClient.shouldOverrideUrlLoading(fragment.getWebView(WebView.class), "file:///android_asset/help.html"));
    }

    @Test
    public void pageCallReachesTheExecutorAndTheAnswerReachesThePage() throws Exception {
        JsApiRegister.INSTANCE.registerJsApiExecutor("vip.savePictureToAlbum", SavePictureToAlbumExecutor.class);
        WebProFragment fragment = open("https://m.vip.example/home");

        // a link that is no web address is refused before any download
        String answer = pageCall(fragment, "vip.savePictureToAlbum", "{\"link\":\"file:///sdcard/a.jpg\"}");

        // The reply wraps the response in a guard that calls the page's callback only if it
        // exists, passing success false, empty data and the executor's message.
        assertEquals("javascript:if(window.cb){cb({\"success\":false,\"data\":{},\"message\":\"download fail\"})}", answer);
    }

    @Test
    public void callsTheRegisterDoesNotKnowOrThePageMayNotMakeAreRefused() throws Exception {
        JsApiRegister.INSTANCE.registerJsApiExecutor("vip.getCtaStatus", GetCtaStatusExecutor.class);
        WebProFragment fragment = open("https://unscored.example/page");

        assertTrue(pageCall(fragment, "vip.noSuchMethod", "{}").contains("no such method: vip.noSuchMethod"));
        // the executor needs a domain score of 100; an unscored domain has 0
        assertTrue(pageCall(fragment, "vip.getCtaStatus", "{}").contains("permission denied: vip.getCtaStatus"));
    }

    @Test
    public void interceptorAnswersThePageWhenItsLiveDataBringsTheResult() throws Exception {
        MutableLiveData<CommonResponse<JSONObject>> result = new MutableLiveData<>();
        // A one-element array lets the anonymous interceptor record the permissions it was asked
        // for, since the inner class cannot assign a local variable.
        String[][] asked = new String[1][];
        JsApiRegister.INSTANCE.addJsApiInterceptor(new PermissionInterceptor() {
            @Override
            public LiveData<CommonResponse<JSONObject>> requestPermission(IJsApiFragment fragment, String[] permissions, JSONObject dialogData) {
                asked[0] = permissions;
                return result;
            }
        });
        WebProFragment fragment = open("https://m.vip.example/home");

        // This first call lists no permissions and is expected to be answered at once with that
        // message.
        assertTrue(pageCall(fragment, "common.requestPermission", "{}").contains("no permissions"));
        // The second call gets no reply of its own yet, so the last evaluated script is still the
        // first call's answer, and that is what before holds.
        String before = pageCall(fragment, "common.requestPermission", "{\"permissions\":[\"android.permission.CAMERA\"]}");
        // Setting the value on the LiveData the interceptor returned lets the fragment deliver the
        // result to the page once the looper is idled.
        result.setValue(CommonResponse.successCreate(new JSONObject().put("android.permission.CAMERA", true)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("android.permission.CAMERA", asked[0][0]);
        assertTrue(before.contains("no permissions")); // no answer until the result comes
        assertEquals("javascript:if(window.cb){cb({\"success\":true,\"data\":{\"android.permission.CAMERA\":true},\"message\":\"\"})}",
                shadowOf(fragment.getWebView(WebView.class)).getLastEvaluatedJavascript());
    }
}
