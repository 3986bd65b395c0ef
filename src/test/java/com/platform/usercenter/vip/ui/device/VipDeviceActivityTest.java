package com.platform.usercenter.vip.ui.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.support.network.UCURLProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device page holds its home fragment, which asks the member host for the page's data. Run in a sandbox of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.vip.ui.device")
public class VipDeviceActivityTest {

    private LocalAnswerServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalAnswerServer();
        server.answer("/api/client/v8.38/page-data", "{\"success\":true,\"code\":200,\"data\":{\"cardList\":[]}}");
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, server.url());
        // As on a device without the battery app: its service can't be bound.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.oplus.battery.RemoteClientService");
    }

    @After
    public void stopServer() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
        server.close();
    }

    @Test
    public void devicePageRequestsItsData() throws Exception {
        Robolectric.buildActivity(VipDeviceActivity.class).setup();
        LocalAnswerServer.settleUntil(() -> !server.requests.isEmpty());

        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /api/client/v8.38/page-data ")));
    }
}
