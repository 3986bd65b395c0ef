/*
 * Checks the pay SDK base-config round trip against a local HTTP server. A cached config points
 * the CN pay host at that server; fetchBaseConfig asks the server for the base config and passes
 * the returned domain map to the callback; getPayServerHost then reads hosts by region from the
 * new cache. setUp starts the server with a canned answer and tearDown closes it.
 */
package com.oplus.pay.opensdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.platform.usercenter.LocalAnswerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The pay SDK's base config: fetched from the region's pay server, cached, and read back per region. */
@RunWith(RobolectricTestRunner.class)
public class BaseConfigHelperTest {

    private Context context;
    private LocalAnswerServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A pay server on this machine answering the base config.
        server = new LocalAnswerServer();
        server.answer("/api/app/pay-flow/v2/get-sdk-base-config", "{\"success\":true,\"data\":{\"payServerDomain\":"
                + "{\"CN\":\"https://pay-cn.example\",\"OTHER\":\"https://pay.example\"}}}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void fetchCachesTheConfigAndHostsAreReadPerRegion() throws Exception {
        // Before anything is cached, the host for CN is empty.
        assertEquals("", BaseConfigHelper.getPayServerHost(context, "CN"));
        // The cached config points China's pay server at the local one.
        BaseConfigHelper.cacheBaseConfig(context, "{\"payServerDomain\":{\"CN\":\""
                + server.url().substring(0, server.url().length() - 1) + "\"}}");

        List<Map<String, String>> answers = new ArrayList<>();
        // The fetch for cn goes to the CN host from the cached config, so the request reaches the
        // local server.
        BaseConfigHelper.fetchBaseConfig(context, "cn", "token-1", new BaseConfigCallback() {
            @Override
            public void onSuccess(Map<String, String> payServerDomain) {
                answers.add(payServerDomain);
            }

            @Override
            public void onFailure() {
            }
        });
        // Waits up to five seconds for the callback.
        LocalAnswerServer.settleUntil(5_000, () -> !answers.isEmpty());

        // Only the path of each recorded request line is compared: a line such as GET /path
        // HTTP/1.1, split on spaces into at most three parts, has the path at index 1.
        assertEquals(List.of("/api/app/pay-flow/v2/get-sdk-base-config"),
                server.requests.stream().map(r -> r.split(" ", 3)[1]).collect(Collectors.toList()));
        assertEquals("https://pay-cn.example", answers.get(0).get("CN"));
        // The fetched config replaced the cached one: lower-case cn reads the CN host from the
        // answer, US is answered by the OTHER entry, and IN gets an empty string.
        assertEquals("https://pay-cn.example", BaseConfigHelper.getPayServerHost(context, "cn"));
        assertEquals("https://pay.example", BaseConfigHelper.getPayServerHost(context, "US"));
        assertEquals("", BaseConfigHelper.getPayServerHost(context, "IN"));
        assertTrue(BaseConfigHelper.loadBaseConfig(context).contains("payServerDomain"));
    }
}
