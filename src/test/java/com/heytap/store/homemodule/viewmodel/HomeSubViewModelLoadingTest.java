/*
 * Runs HomeSubViewModel and UcHomeSubViewModel against a LocalAnswerServer that answers both
 * advert config paths with the same two-module feed. It records the order in which each model's
 * loading-state and items LiveData fire. setUp points the store API host at the local server, and
 * tearDown restores it along with the RxJava hooks, so later tests see the normal host and
 * schedulers.
 */
package com.heytap.store.homemodule.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.network.RetrofitManager;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.store.home.viewmodel.UcHomeSubViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The store home's view models with no stored answer: the no-cache branch's delivery and the
 * network answer's wait on a busy main thread one after the other. The page hides its loading view
 * when the cards come, so the cards must come after the loading state.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSubViewModelLoadingTest {
    /**
     * A 200 answer with two modules of model code 822; the tests only check the order of
     * deliveries, not the content.
     */
    private static final String FEED = "{\"code\":200,\"data\":[{\"id\":1,\"modelCode\":822,\"title\":\"first\"},"
            + "{\"id\":2,\"modelCode\":822,\"title\":\"second\"}]}";

    /**
     * Observer log shared by both LiveData of a test; its order is what each test asserts.
     */
    private final List<String> delivered = new ArrayList<>();
    private LocalAnswerServer server;
    private String storeHost;

    @Before
    public void setUp() throws IOException {
        // The cache read and the request run in place; their deliveries wait in the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Posting to the Robolectric main looper, instead of running in place, queues each
        // delivery until the looper is idled. This keeps the order of loading state and cards
        // observable.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        server = new LocalAnswerServer();
        server.answer("/configs/web/advert/sdk_home", FEED);
        server.answer("/configs/web/advert/store_tab", FEED);
        // Saved before it is overwritten, because UrlConfig.ENV is shared static state that
        // tearDown must put back.
        storeHost = UrlConfig.ENV.serverApiHost;
        UrlConfig.ENV.serverApiHost = server.url();
    }

    @After
    public void tearDown() {
        UrlConfig.ENV.serverApiHost = storeHost;
        server.close();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void sdkHomeCardsComeAfterItsLoadingState() {
        // Points RetrofitManager at the local server host set in setUp before the model is built.
        RetrofitManager.INSTANCE.init(UrlConfig.ENV.serverApiHost, null, null);
        HomeSubViewModel viewModel = new HomeSubViewModel();
        viewModel.getLoadingState().observeForever(value -> delivered.add("loading"));
        viewModel.getItems().observeForever(value -> delivered.add("cards"));

        // No answer is stored under the key, so the model takes the no-cache branch and requests
        // sdk_home from the local server. The request runs at once on the trampoline, and its
        // delivery waits in the looper.
        viewModel.getItems("sdk_home", 0, "key", false, null, "", false);
        // Drains the queued main-thread work; the log must then read loading before cards.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loading", "cards"), delivered);
    }

    @Test
    public void storeTabCardsComeAfterItsLoadingState() {
        UcHomeSubViewModel viewModel = new UcHomeSubViewModel();
        viewModel.getLoadingState().observeForever(value -> delivered.add("loading"));
        viewModel.getItems().observeForever(value -> delivered.add("cards"));

        // Same no-cache path for the store_tab model, answered by the second registered path.
        viewModel.getItems("store_tab", "1", "tab", 0, "key", false, "", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loading", "cards"), delivered);
    }
}
