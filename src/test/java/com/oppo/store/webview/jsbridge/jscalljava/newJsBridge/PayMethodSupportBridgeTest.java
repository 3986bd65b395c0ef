/*
 * Tests the pay-method support bridge against the real pay module. Before each test, it loads the
 * router's generated group and provider tables for the pay group into WareHouse and initialises
 * HTAliasRouter, so the bridge can look up the pay service by route. The test asks about three
 * methods and parses the callback script the bridge evaluates in a BaseWebView.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.heytap.store.payment.strategy.PayType;
import com.heytap.store.platform.htrouter.core.WareHouse;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Providers$$pay;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Root$$pay;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oppo.store.webview.widget.BaseWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page asks which pay methods this device supports; the pay service found by the router answers. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodSupportBridgeTest {

    @Before
    public void loadTables() {
        // As the store's start (StorePlatformInit) does.
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        // As StorePlatformInit loads them by name.
        new HTRouter$$Root$$pay().loadInto(WareHouse.getGroupsIndex());
        new HTRouter$$Providers$$pay().loadInto(WareHouse.getProvidersIndex());
        // The alias router is initialised only after both tables are loaded.
        HTAliasRouter.init(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void onlyKnownMethodsWhoseAppIsInstalledAreSupported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        // Three entries: a known method, a known method with a channel, and "cash", which is not
        // one of the PayType methods used here.
        JSONArray asked = new JSONArray()
                .put(new JSONObject().put("paymentType", PayType.ALI_PAY.getPayMethod()))
                .put(new JSONObject().put("paymentType", PayType.WECHAT_PAY.getPayMethod()).put("paymentChannel", "app"))
                .put(new JSONObject().put("paymentType", "cash"));

        // The callback name onSupport makes the answer javascript:onSupport(<json>); no prompt
        // data is passed.
        new PayMethodSupportBridge().execute(webView, new JSONObject().put("payArray", asked), "onSupport", null);
        // The answer is posted to the main looper, so the looper is idled before the script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Removes the prefix and the trailing two characters ");" to leave the JSON; for example,
        // javascript:onSupport({...}); becomes {...}.
        JSONObject answer = new JSONObject(js.substring("javascript:onSupport(".length(), js.length() - 2));
        assertEquals(0, answer.getJSONObject("status").getInt("code"));
        JSONArray methods = answer.getJSONObject("data").getJSONArray("payArray");
        // One entry comes back for each entry asked, in the same order, the unknown one included.
        assertEquals(3, methods.length());
        assertTrue(methods.getJSONObject(0).getBoolean("status"));
        // WeChat is not installed on this device.
        assertFalse(methods.getJSONObject(1).getBoolean("status"));
        // "cash" is reported with status false rather than dropped from the list.
        assertFalse(methods.getJSONObject(2).getBoolean("status"));
    }
}
