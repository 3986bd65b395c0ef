/*
 * Each test builds the view model, calls one request method, runs the main looper's queue and then
 * checks the recorded request paths and the LiveData values. setUp registers a client whose
 * interceptor records each path and answers with a config body for a path ending in /query and a
 * plain true for any other path. The Rx io and main-thread schedulers run synchronously during a
 * test and are reset after it.
 */
package com.heytap.store.business.personal.sdk.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.network.RetrofitManager;
import com.heytap.store.platform.tools.ContextGetterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The recommendation switch page's requests: its state from the store's answer, and a toggle saved where the page's app keeps it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSwitchViewModelTest {

    // The API client keeps the first client made for a base URL, so every test of the class shares this list.
    private static final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() {
        // The list is static and shared by the tests, so it is emptied before each one.
        paths.clear();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        RetrofitManager.INSTANCE.init("http://store-switch.test/", new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            paths.add(path);
            // The query answer has switchStatus 0 and one closed label, Watches; any other path,
            // such as an update, gets data true.
            String body = path.endsWith("/query")
                    ? "{\"code\":200,\"data\":{\"switchStatus\":0,\"closeLabelList\":[{\"labelName\":\"Watches\"}]}}"
                    : "{\"code\":200,\"data\":true}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }), null);
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theSwitchShowsTheStateOfTheAnswer() {
        RecommendSwitchViewModel viewModel = new RecommendSwitchViewModel();

        viewModel.queryPersonalizedConfig(false);
        // Running the main looper's queue delivers anything posted to the main thread before the
        // values are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/goods-list/web/user/personalized/config/query", paths.get(0));
        // switchStatus 0 in the answer becomes a false switch value.
        assertFalse(viewModel.getRecommendSwitch().getValue());
        assertEquals("Watches", viewModel.getPersonalizedConfigResp().getValue().getCloseLabelList().get(0).getLabelName());
    }

    @Test
    public void theCommunitySwitchSavesToTheCommunityAddress() {
        RecommendSwitchViewModel viewModel = new RecommendSwitchViewModel();

        // With its first two arguments true the update goes to the community path, which must be
        // the only request recorded.
        viewModel.updatePersonalizedSwitch(true, true, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("/user/personalized/config/update"), paths);
        // After the update succeeds, the labels section is set to visible.
        assertTrue(viewModel.getRecommendLabelsVisibility().getValue());
    }
}
