package com.platform.usercenter.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.network.RetrofitManager;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.sdk.SdkInitModel;
import com.heytap.store.sdk.StorePlatformInit;
import com.heytap.usercenter.cta.CtaManager;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.vip.ui.mine.VipIcpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * After consent, the first member page starts the store: its API client points at UrlConfig's host.
 * The start leaves process-wide state (init flags, router tables, consent), so the test runs in its
 * own sandbox (a configuration of its own) and the other tests keep a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.init")
public class StoreStartTest {

    interface Probe {
        @GET("probe")
        Call<ResponseBody> probe();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void firstMemberPageAfterConsentStartsTheStore() {
        // The store start's requests run on the io scheduler: a test scheduler that never runs
        // keeps them inside the JVM.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        Application app = RuntimeEnvironment.getApplication();
        CtaManager.getInstance().init(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IPublicCtaProvider cta = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        cta.showCtaView(host, false);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("BottomStatementFragment");
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A member page: its creation runs the setup after consent, the store's start among it.
        Robolectric.buildActivity(VipIcpActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(StorePlatformInit.INSTANCE.isInitSuccess());
        assertTrue(SdkInitModel.INSTANCE.isInitSuccess());
        String url = RetrofitManager.INSTANCE.getApiService(Probe.class, "").probe().request().url().toString();
        assertEquals(Uri.parse(UrlConfig.ENV.serverApiHost).getHost(), Uri.parse(url).getHost());
    }
}
