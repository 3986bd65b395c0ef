/*
 * Checks under Robolectric that a WebProViewClient given to StoreWebFragmentCreator right after
 * created(), before the main looper has run, receives the page-finished event later sent through
 * the created BaseWebView's hook dispatcher. The router, context getter and JS bridge are set up
 * first. Then a real FragmentActivity gets a container with the id passed to the creator. The
 * WebView is fetched only after the looper is idled, so anything the creator posted has run by
 * then.
 */
package com.platform.usercenter.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.heytap.store.platform.htrouter.core.WareHouse;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Providers$$heytapstoresdk;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Root$$heytapstoresdk;
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.webpro.core.WebProViewClient;
import com.oplus.member.R;
import com.oppo.store.webview.widget.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The member page's client, registered before the store page has its WebView, gets that page's events. */
@RunWith(RobolectricTestRunner.class)
public class StoreWebFragmentCreatorTest {

    @Test
    public void storePageEventsReachTheClientRegisteredBeforeItsWebView() {
        // Fills the router's WareHouse group and provider indexes from the heytapstoresdk module's
        // generated route classes; HTAliasRouter.init comes after, with these indexes already in
        // place.
        new HTRouter$$Root$$heytapstoresdk().loadInto(WareHouse.getGroupsIndex());
        new HTRouter$$Providers$$heytapstoresdk().loadInto(WareHouse.getProvidersIndex());
        HTAliasRouter.init(RuntimeEnvironment.getApplication(), false);
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        JsBridgeManager.Companion.getINSTANCE().init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container takes the same id that created() is given, so the creator's fragment has a
        // view in the activity to go into.
        container.setId(R.id.fl_store_web_fragment);
        activity.setContentView(container);
        // Collects every URL the registered client is told of; it stays empty if the event never
        // reaches that client.
        List<String> finished = new ArrayList<>();

        StoreWebFragmentCreator creator = new StoreWebFragmentCreator();
        creator.created(activity.getSupportFragmentManager(), "https://shop.example/page", R.id.fl_store_web_fragment);
        // Registered after created() but before the looper idles. That is the order this case is
        // about: the client exists before the WebView does.
        creator.registerWebClient(new WebProViewClient(null) {
            @Override
            public void onPageFinished(WebView view, String url) {
                finished.add(url);
            }
        });
        // Runs the main looper's pending work, so what created() scheduled has happened and
        // getWebView can find the view.
        ShadowLooper.idleMainLooper();
        BaseWebView webView = (BaseWebView) creator.getWebView(activity);
        assertNotNull(webView);
        // Sends the event straight through the view's hook dispatcher rather than loading the
        // page, so no network is needed; only a client forwarded to the dispatcher can see it.
        webView.getWebHookDispatcher().onPageFinished(webView, "https://shop.example/page");

        // Exactly one entry is expected: the event arrives once, with its URL unchanged.
        assertEquals(List.of("https://shop.example/page"), finished);
    }
}
