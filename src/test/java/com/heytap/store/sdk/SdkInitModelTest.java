package com.heytap.store.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.heytap.network.RetrofitManager;
import com.heytap.store.base.core.http.GlobalParams;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.sdk.core.HeytapStoreSDKConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/** The store SDK's start points the store API client at UrlConfig's host. The start runs once per process, so the test runs in a sandbox of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.heytap.store.sdk")
public class SdkInitModelTest {

    interface Probe {
        @GET("probe")
        Call<ResponseBody> probe();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void startSdkPointsTheStoreApiAtUrlConfigsHost() {
        // The start's own requests run on the io scheduler: a test scheduler that never runs
        // keeps them inside the JVM.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        Application app = RuntimeEnvironment.getApplication();
        // The platform steps StorePlatformInit runs before the SDK starts.
        ContextGetterUtils.INSTANCE.init(app);
        HTAliasRouter.init(app, false);
        HeytapStoreSDKConfig config = new HeytapStoreSDKConfig.Builder()
                .setContext(app).setCtaCheckPass(true).setsAppId("store-app").setsAppChannel("jfstore").build();

        SdkInitModel.INSTANCE.startSdk(app, config);

        String url = RetrofitManager.INSTANCE.getApiService(Probe.class, "").probe().request().url().toString();
        assertEquals(Uri.parse(UrlConfig.ENV.serverApiHost).getHost(), Uri.parse(url).getHost());
        assertEquals("store-app", GlobalParams.APP_ID);
        assertEquals("jfstore", GlobalParams.CHANNEL);
    }
}
