/*
 * Drives StoreMyViewModel.getFloorInfo end to end against a canned HTTP answer. An interceptor
 * added to the shared network builder records each request path and returns one floor. RxJava's io
 * and main-thread schedulers are replaced with trampoline so that the request and its delivery run
 * on the test thread. The test then checks the path requested and the floor list the view model
 * publishes.
 */
package com.platform.usercenter.store.me.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.platform.usercenter.shop.common.network.UcNetworkBuilderKt;
import com.platform.usercenter.store.me.bean.LanternData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The "me" page's floors: the view model asks the store API for floor 027200 and hands its floors to the page's list. */
@RunWith(RobolectricTestRunner.class)
public class StoreMyFloorLoadTest {

    /**
     * Encoded paths of the requests the interceptor sees, in the order they arrive.
     */
    private final List<String> paths = new ArrayList<>();

    /**
     * Answers each request itself without calling proceed: a 200 whose JSON body holds one floor
     * with modelCode 823 and one detail titled Orders.
     */
    private final Interceptor answer = chain -> {
        paths.add(chain.request().url().encodedPath());
        String body = "{\"code\":200,\"data\":[{\"modelCode\":823,\"title\":\"Tools\","
                + "\"details\":[{\"title\":\"Orders\",\"link\":\"/orders\"}]}]}";
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    };

    @After
    public void reset() {
        // The shared builder outlives this test, so the interceptor is removed or later tests
        // would also get this canned floor; the Rx plugins are reset for the same reason.
        UcNetworkBuilderKt.sharedBuilder().interceptors().remove(answer);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void floorsFromTheStoreApiReachThePage() {
        // Trampoline runs scheduled work at once on the calling thread, so the load completes
        // within getFloorInfo.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        UcNetworkBuilderKt.sharedBuilder().addInterceptor(answer);
        StoreMyViewModel viewModel = new StoreMyViewModel();

        viewModel.getFloorInfo("027200");
        // Idling the main looper runs any work still posted to the main thread before the LiveData
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The floor code passed in becomes the last segment of the request path.
        assertEquals("/configs/web/advert/027200", paths.get(0));
        List<LanternData> floors = viewModel.getLanternData().getValue();
        assertEquals(1, floors.size());
        assertEquals(823, floors.get(0).getModelCode());
        assertEquals("Orders", floors.get(0).getDetails().get(0).getTitle());
    }
}
