/*
 * Tests the bridge that hands a page's order to the cashier. Each test loads the pay group's route
 * tables and initialises HTAliasRouter so the pay service can be found. It then runs the bridge
 * with a JsPromptData holding the page's callback and handler. The first test follows a normal
 * order into PaymentActivity; the second posts paySuccess events on RxBus and checks that the page
 * is answered only for the first.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.heytap.store.base.core.util.RxBus;
import com.heytap.store.base.core.util.WeakActivityHandler;
import com.heytap.store.payment.PaymentActivity;
import com.heytap.store.platform.htrouter.core.WareHouse;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Providers$$pay;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Root$$pay;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oppo.store.webview.widget.BaseWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jscallback.JsCallback;

/** A page hands its order to the store's cashier through the pay service. */
@RunWith(RobolectricTestRunner.class)
public class JsPrompt_openPaymentsPageTest {

    @Test
    public void pageOpensTheCashierForItsOrderAndCloses() throws Exception {
        // As the store's start (StorePlatformInit) does.
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        new HTRouter$$Root$$pay().loadInto(WareHouse.getGroupsIndex());
        new HTRouter$$Providers$$pay().loadInto(WareHouse.getProvidersIndex());
        // The alias router is initialised after both tables are loaded, in the same order in both
        // tests.
        HTAliasRouter.init(RuntimeEnvironment.getApplication(), false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(page);
        // The callback id is the quoted string 'onPay', and it appears verbatim inside the
        // onComplete call.
        JsPromptData prompt = new JsPromptData(JsCallback.create(webView, "'onPay'"), new WeakActivityHandler(page));

        // No type field is given here; serial and channel must come out as string extras on the
        // cashier intent.
        new JsPrompt_openPaymentsPage().execute(webView,
                new JSONObject().put("serial", "2201").put("channel", "web"), "", prompt);

        // The cashier is started from the page activity, so that activity's shadow records the
        // intent.
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("2201", cashier.getStringExtra("serial"));
        assertEquals("web", cashier.getStringExtra("channel"));
        // Not a fast payment: the page leaves the way to the cashier.
        assertTrue(page.isFinishing());
    }

    /** A fast payment answers its page once; a later payment's success does not reach it again. */
    @Test
    public void fastPayAnswersItsPageOnce() throws Exception {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        new HTRouter$$Root$$pay().loadInto(WareHouse.getGroupsIndex());
        new HTRouter$$Providers$$pay().loadInto(WareHouse.getProvidersIndex());
        HTAliasRouter.init(RuntimeEnvironment.getApplication(), false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(page);
        // type 1 is the fast-payment case, in which the bridge answers the page once paySuccess is
        // posted.
        new JsPrompt_openPaymentsPage().execute(webView, new JSONObject().put("serial", "2201").put("type", 1), "",
                new JsPromptData(JsCallback.create(webView, "'onPay'"), new WeakActivityHandler(page)));

        // The check follows with no looper idle, so the answer must be evaluated during the post
        // itself.
        RxBus.get().post(new RxBus.Event("paySuccess", null));
        assertEquals("javascript:RainbowBridge.onComplete('onPay',{\"code\":0,\"msg\":\"\",\"data\":{}});",
                shadowOf(webView).getLastEvaluatedJavascript());
        // A marker script makes a second answer visible: had the page been answered again, the
        // last script would be onComplete rather than next().
        webView.evaluateJavascript("next()", null);
        RxBus.get().post(new RxBus.Event("paySuccess", null));
        assertEquals("next()", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
