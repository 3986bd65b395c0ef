package com.platform.usercenter.vip.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.support.network.UCURLProvider;
import com.platform.usercenter.vip.VipAppComponent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The upgrade report: the home page starts it on a worker thread, where its request is created and observed. It
 * reaches the member-centre host, and the new version is remembered once the server confirms. Consent is given,
 * so the test runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.vip.service")
public class UpdateDataServiceTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] body = "{\"success\":true,\"code\":200,\"data\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void reportStartedOnAWorkerReachesTheMemberHostAndIsRemembered() throws Exception {
        Bundle consent = new Bundle();
        consent.putBoolean("cta_status", true);
        Robolectric.setupContentProvider(VipAppComponent.class).call("sync_data_method", "", null, consent);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        AtomicReference<Throwable> died = new AtomicReference<>();
        Thread worker = new Thread(() -> UpdateDataService.start(home), "vipMain");
        worker.setUncaughtExceptionHandler((thread, e) -> died.set(e));
        worker.start();
        worker.join();
        String stored = "";
        for (int i = 0; i < 500 && stored.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            stored = (String) BsSpHelper.getSpValue(home, "version_code_name", "", String.class);
        }

        assertNull(died.get());
        assertTrue(requests.toString(), requests.contains("POST /api/client/app/upgrade/report"));
        assertTrue(stored, stored.startsWith(McApkInfoHelper.getVersionCode(RuntimeEnvironment.getApplication()) + ";"));
    }
}
