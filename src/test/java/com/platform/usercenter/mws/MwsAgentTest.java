/*
 * Calls the common.getBasicInfo JS API through JsApiRegister, using the interceptor the agent was
 * built with, for pages on two different hosts. A domain score list gives one host a basicInfo
 * score. The answers show that buzRegion is added only for the page under that domain, while
 * fields such as packageName are still returned on the other host.
 */
package com.platform.usercenter.mws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiRegister;
import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.mctools.McBaseApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MwsAgentTest {
    /**
     * Holds the last success payload so each call's answer can be read after executeJsApi returns;
     * a fail callback ends the test instead.
     */
    private final JSONObject[] answer = new JSONObject[1];

    private final IJsApiCallback callback = new IJsApiCallback() {
        @Override
        public void success(Object data) {
            answer[0] = (JSONObject) data;
        }

        @Override
        public void fail(Object data, String message) {
            throw new AssertionError(message);
        }
    };

    /**
     * Wraps a WebView that has loaded the given URL, so the JS API sees that page's host through
     * getWebView.
     */
    private IJsApiFragment pageAt(FragmentActivity activity, String url) {
        WebView webView = new WebView(activity);
        webView.loadUrl(url);
        return new IJsApiFragment() {
            @Override
            public FragmentActivity getActivity() {
                return activity;
            }

            @Override
            public <T> T getWebView(Class<T> type) {
                return type.cast(webView);
            }

            @Override
            public LiveData<CommonResponse<JSONObject>> requestPermission(String[] permissions) {
                return null;
            }
        };
    }

    @Test
    public void basicInfoFromTheAgentsInterceptorKeepsRegionForTrustedDomainsOnly() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        McBaseApp.init(application);
        new MwsAgent.Builder(application, "UC_VIP").addJsApiInterceptor(new UwsBasicInfoInterceptorImpl()).build();
        // The host m.trusted.example falls under the listed trusted.example entry, while
        // other.example matches no entry.
        WebProScoreManager.getInstance().setDomainScoreListString("[{\"url\":\"trusted.example\",\"score\":90,\"basicInfo\":90}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        JsApiRegister.INSTANCE.executeJsApi(pageAt(activity, "https://m.trusted.example/home"), "common.getBasicInfo",
                new JsApiObject(new JSONObject().put("sensitive", "1")), callback);
        assertEquals("CN", answer[0].getString("buzRegion"));
        assertEquals("1", answer[0].getString("orderType"));

        JsApiRegister.INSTANCE.executeJsApi(pageAt(activity, "https://other.example/home"), "common.getBasicInfo",
                new JsApiObject(new JSONObject().put("sensitive", "1")), callback);
        assertFalse(answer[0].has("buzRegion"));
        assertTrue(answer[0].has("packageName"));
    }
}
