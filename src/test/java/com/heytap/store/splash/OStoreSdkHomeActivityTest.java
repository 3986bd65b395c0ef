/*
 * Before each test, runs RxJava io work on the calling thread and routes the store API through an
 * interceptor. The interceptor answers three paths with fixed JSON and every other path with an
 * empty 404. The SDK is then started with HeytapStoreSDK.init. Each test builds
 * OStoreSdkHomeActivity and drains the main looper so the answers are applied before views are
 * read. The tests cover the search bar and hidden hint text, the more button's popup rows from the
 * menu config, the home page in its container, and the container's top meeting the toolbar's
 * bottom edge.
 */
package com.heytap.store.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.heytap.network.RetrofitManager;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.sdk.HeytapStoreSDK;
import com.heytap.store.sdk.core.HeytapStoreSDKConfig;
import com.heytap.store.splash.ui.OStoreSdkHomeActivity;
import com.oplus.member.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The store SDK started as the host starts it (HeytapStoreSDK.init), its API answered in-process by
 * config code. The start leaves process-wide state (router tables, the API client), so the class
 * runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.heytap.store.splash")
public class OStoreSdkHomeActivityTest {

        /**
         * Menu config with two details whose titles are expected, in this order, as the popup
         * rows.
         */
        private static final String MENU = "{\"code\":200,\"data\":[{\"details\":[{\"title\":\"My orders\",\"link\":\"o\"},{\"title\":\"Service\",\"link\":\"s\"}]}]}";
    /**
     * Config answer with switchValue true, served for the path ending in /027405.
     */
    private static final String SEARCH_ON = "{\"code\":200,\"data\":[{\"details\":[{\"switchValue\":true}]}]}";
    /**
     * Trending words served for the path ending in /search/trending.
     */
    private static final String TRENDING = "{\"details\":[{\"title\":\"phone\"},{\"title\":\"watch\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startStore() {
        // The SDK's requests run on the io scheduler: run them in place, so each answer is there at once.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            // Paths are matched by their ending, so any prefix the API client puts before /027403,
            // /027405 or /search/trending still matches.
            String body = path.endsWith("/027403") ? MENU
                    : path.endsWith("/027405") ? SEARCH_ON : path.endsWith("/search/trending") ? TRENDING : null;
            // Unmatched paths get a 404 with an empty body, so other SDK requests get an answer
            // without leaving the JVM.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(body == null ? 404 : 200).message("m")
                    .body(ResponseBody.create(body == null ? "" : body, MediaType.get("application/json"))).build();
        });
        // The client is installed before HeytapStoreSDK.init, so requests made during the SDK's
        // start already go through this interceptor.
        RetrofitManager.INSTANCE.init(UrlConfig.ENV.serverApiHost, client, null);
        HeytapStoreSDK.INSTANCE.init(app, new HeytapStoreSDKConfig.Builder().setContext(app).setCtaCheckPass(true).build());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void actionBarShowsTheStoresMenuAndHotWords() {
        OStoreSdkHomeActivity activity = Robolectric.buildActivity(OStoreSdkHomeActivity.class).setup().get();
        // Drains posted work so the answers have reached the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_view_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_search_hint_text).getVisibility());
        View more = activity.findViewById(R.id.iv_right_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The popup is the application's most recent one, so no other popup may be shown after the
        // click.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) menu.getContentView();
        List<CharSequence> titles = new ArrayList<>();
        // Rows are read as TextViews directly under the popup's content view, in child order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i)).getText());
        }
        assertEquals(List.of("My orders", "Service"), titles);
    }

    @Test
    public void hostsTheStoreHomePageThroughTheHomeService() {
        OStoreSdkHomeActivity activity = Robolectric.buildActivity(OStoreSdkHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup body = activity.findViewById(R.id.heytap_store_home_container);
        // The pager is looked up inside the container, so the home page must have been placed
        // there and not elsewhere in the activity.
        assertNotNull(body.findViewById(R.id.root_view_pager));
    }

    @Test
    public void homeSitsBelowTheActionBar() {
        OStoreSdkHomeActivity activity = Robolectric.buildActivity(OStoreSdkHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View bar = activity.findViewById(R.id.heytap_store_home_tool_bar);
        // A positive height rules out both views sitting at zero, which would let the edge check
        // below pass trivially.
        assertTrue(bar.getHeight() > 0);
        assertEquals(bar.getBottom(), activity.findViewById(R.id.heytap_store_home_container).getTop());
    }
}
