package com.oplus.pay.opensdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The pay SDK's base config: fetched from the region's pay server, cached, and read back per region. */
@RunWith(RobolectricTestRunner.class)
public class BaseConfigHelperTest {

    private Context context;
    private HttpServer server;
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A pay server on this machine answering the base config.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = ("{\"success\":true,\"data\":{\"payServerDomain\":"
                    + "{\"CN\":\"https://pay-cn.example\",\"OTHER\":\"https://pay.example\"}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fetchCachesTheConfigAndHostsAreReadPerRegion() throws Exception {
        assertEquals("", BaseConfigHelper.getPayServerHost(context, "CN"));
        // The cached config points China's pay server at the local one.
        BaseConfigHelper.cacheBaseConfig(context, "{\"payServerDomain\":{\"CN\":\"http://"
                + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "\"}}");

        List<Map<String, String>> answers = new ArrayList<>();
        BaseConfigHelper.fetchBaseConfig(context, "cn", "token-1", new BaseConfigCallback() {
            @Override
            public void onSuccess(Map<String, String> payServerDomain) {
                answers.add(payServerDomain);
            }

            @Override
            public void onFailure() {
            }
        });
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("/api/app/pay-flow/v2/get-sdk-base-config"), paths);
        assertEquals("https://pay-cn.example", answers.get(0).get("CN"));
        assertEquals("https://pay-cn.example", BaseConfigHelper.getPayServerHost(context, "cn"));
        assertEquals("https://pay.example", BaseConfigHelper.getPayServerHost(context, "US"));
        assertEquals("", BaseConfigHelper.getPayServerHost(context, "IN"));
        assertTrue(BaseConfigHelper.loadBaseConfig(context).contains("payServerDomain"));
    }
}
