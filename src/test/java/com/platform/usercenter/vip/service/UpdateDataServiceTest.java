/*
 * Points the member host at a local server that confirms the upgrade report and records consent
 * through the app's content provider. It then starts UpdateDataService from a plain thread named
 * vipMain, with a real activity as the context. It checks three things: the worker did not die,
 * the report was posted, and the stored version starts with this build's version code followed by
 * a semicolon. instrumentedPackages has Robolectric instrument the service package's classes.
 */
package com.platform.usercenter.vip.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.support.network.UCURLProvider;
import com.platform.usercenter.vip.VipAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The upgrade report: the home page starts it on a worker thread, where its request is created and observed. It
 * reaches the member-centre host, and the new version is remembered once the server confirms. Consent is given,
 * so the test runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.vip.service")
public class UpdateDataServiceTest {

    private LocalAnswerServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalAnswerServer();
        // The answer is registered before the base URL is published, so the first request already
        // finds it.
        server.answer("/api/client/app/upgrade/report", "{\"success\":true,\"code\":200,\"data\":true}");
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
        server.close();
    }

    @Test
    public void reportStartedOnAWorkerReachesTheMemberHostAndIsRemembered() throws Exception {
        Bundle consent = new Bundle();
        consent.putBoolean("cta_status", true);
        // Consent is set through the provider's call with a cta_status flag before the service is
        // started.
        Robolectric.setupContentProvider(VipAppComponent.class).call("sync_data_method", "", null, consent);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        AtomicReference<Throwable> died = new AtomicReference<>();
        // start runs off the main thread here, and anything it throws is caught by the handler
        // below instead of being lost.
        Thread worker = new Thread(() -> UpdateDataService.start(home), "vipMain");
        worker.setUncaughtExceptionHandler((thread, e) -> died.set(e));
        worker.start();
        // join only waits for start to return; the report's answer is handled later, so the test
        // then polls for the stored version.
        worker.join();
        // Polls for up to five seconds for a version value to be stored.
        LocalAnswerServer.settleUntil(5_000, () -> !storedVersion(home).isEmpty());
        String stored = storedVersion(home);

        assertNull(died.get());
        // The trailing space ends the path in the request line, so longer paths that share this
        // prefix do not match.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /api/client/app/upgrade/report ")));
        // The stored value is checked by prefix only: the version code, then a semicolon.
        assertTrue(stored, stored.startsWith(McApkInfoHelper.getVersionCode(RuntimeEnvironment.getApplication()) + ";"));
    }

    private static String storedVersion(Context context) {
        return BsSpHelper.getSpValue(context, "version_code_name", "", String.class);
    }
}
