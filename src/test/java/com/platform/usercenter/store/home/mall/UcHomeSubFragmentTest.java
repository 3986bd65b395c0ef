package com.platform.usercenter.store.home.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.store.homemodule.adapter.HomeMainAdapter;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.platform.tools.ContextGetterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A store home tab's answer reaches its list: offline, the tab shows the answer it stored last time
 * (the cache file of its OMS id), through the view model, the delegate set and the home adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class UcHomeSubFragmentTest {
    private static final String OMS_ID = "test_tab";

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // RxAndroid keeps its main-thread scheduler in a static, bound to the looper of the test that
        // used it first; this test's own main looper is handed in instead.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        Context app = RuntimeEnvironment.getApplication();
        ContextGetterUtils.INSTANCE.init(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        File cache = new File(app.getCacheDir(), "home_" + OMS_ID + "_tab_cache.dat");
        try (FileWriter writer = new FileWriter(cache)) {
            writer.write("{\"current_screen_size\":\"\",\"data\":["
                    + "{\"id\":1,\"modelCode\":990001,\"title\":\"first\"},"
                    + "{\"id\":2,\"modelCode\":990002,\"title\":\"second\"}]}");
        }
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void storedAnswerReachesTheList() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("tab_type", 1);
        args.putString("OMS_ID", OMS_ID);
        args.putString("TAB_NAME", "tab");
        args.putString("TAB_ID", "1");
        args.putInt("tab_position", 1);
        UcHomeSubFragment fragment = new UcHomeSubFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The tab asks for the sign-in state, whose answer comes on the member app's worker pool, and requests
        // from there; the stored answer then reaches the list on the main thread.
        HomeMainAdapter adapter = fragment.getDelegateManagement().getRecycleDelegate().getAdapter();
        for (int i = 0; i < 1000 && adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<HomeDataBean> shown = adapter.getData();
        assertEquals(2, shown.size());
        assertEquals(990001, shown.get(0).getModelCode());
        assertEquals(990002, shown.get(1).getModelCode());
    }
}
