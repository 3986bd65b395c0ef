/*
 * Tests parallel preloading. A manager for one business code fetches a config that maps a page to
 * an API address. When the WebView client later sees that page load, the API is fetched ahead with
 * the provider's parameters and signature, and the sub-resource request for that API is answered
 * from the fetched body. A fake HTTP engine answers the config and API addresses and records every
 * URL it is asked for; the params provider supplies the token, the common params and a signature;
 * and the statistic records success or failure. A second test uses the real OkHttp engine with a
 * base address that has no scheme and expects a single failure report.
 */
package com.heytap.webpro.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.heytap.webpro.core.WebProViewClient;
import com.heytap.webpro.preload.api.IParallelStatistic;
import com.heytap.webpro.preload.api.WebProPreloadManager;
import com.heytap.webpro.preload.api.http.IHttpEngine;
import com.heytap.webpro.preload.api.http.impl.PreloadOkHttpEngine;
import com.heytap.webpro.preload.parallel.PreloadParallelManager;
import com.heytap.webpro.preload.parallel.param.IParamsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreloadParallelManagerTest {

    /**
     * Both lists are written from preload worker threads and read on the test thread, hence
     * copy-on-write lists.
     */
    private final List<String> fetched = new CopyOnWriteArrayList<>();
    private final List<String> statistics = new CopyOnWriteArrayList<>();

    private final IHttpEngine server = url -> {
        fetched.add(url);
        String body;
        // Addresses are matched by prefix, so any query the manager appends still gets the right
        // body; anything else fails as a 404, which then shows up in the statistics.
        if (url.startsWith("https://preload.example/api/preload/parallel")) {
            // The config ties the home page to the data API, with a token parameter whose value
            // TOKEN is the type the params provider is asked to fill.
            body = "{\"data\":[{\"page\":\"https://m.vip.example/home\",\"api\":\"https://api.vip.example/data\","
                    + "\"params\":{\"token\":\"TOKEN\"}}]}";
        } else if (url.startsWith("https://api.vip.example/data")) {
            body = "{\"points\":7}";
        } else {
            throw new IOException("404");
        }
        return new IHttpEngine.Response("application/json", "utf-8", body.getBytes(StandardCharsets.UTF_8));
    };

    private final IParamsProvider params = new IParamsProvider() {
        @Override
        public String getParamValue(String type) {
            // Only the TOKEN type has a value; any other type gets an empty string.
            return "TOKEN".equals(type) ? "t1" : "";
        }

        @Override
        public Map<String, String> getParams() {
            // A sorted map keeps the query order predictable for the expected URL.
            Map<String, String> map = new TreeMap<>();
            map.put("country", "CN");
            return map;
        }

        @Override
        public String getSign(Map<String, String> map) {
            // The signature is signed followed by the map's size, so signed2 in the expected URL
            // shows that two entries were signed.
            return "signed" + map.size();
        }
    };

    private final IParallelStatistic statistic = new IParallelStatistic() {
        @Override
        public void parallelInterceptSuccess(String businessCode, String url) {
            statistics.add("success " + businessCode + " " + url);
        }

        @Override
        public void parallelInterceptorFailed(String businessCode, String message) {
            statistics.add("failed " + businessCode + " " + message);
        }
    };

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new TreeMap<>();
            }
        };
    }

    @Test
    public void pageLoadSendsTheConfiguredRequestAndThePageGetsItsAnswer() throws Exception {
        PreloadParallelManager parallel = new PreloadParallelManager.Builder().setBusinessCode("vip")
                .setBaseUrl("https://preload.example/").setParallelStatistic(statistic).setParamsProvider(params).build();
        // The preload manager is built with the fake engine before init starts the config fetch.
        new WebProPreloadManager.Builder().setParallelManagers(parallel).setHttpEngine(server).build();
        parallel.init(RuntimeEnvironment.getApplication());
        // the config is stored on the worker that fetched it, once its answer is read
        Field config = PreloadParallelManager.class.getDeclaredField("config");
        config.setAccessible(true);
        // Polls up to 500 times at 10 ms, about five seconds, until the config list is filled.
        for (int i = 0; i < 500 && ((List<?>) config.get(parallel)).isEmpty(); i++) {
            Thread.sleep(10);
        }
        // The client is built with null, and null is also passed as the WebView, since only
        // request interception is exercised.
        WebProViewClient client = new WebProViewClient(null);

        // The main-frame page load is not answered by the client itself, but it matches the
        // configured page despite its extra query and starts the API fetch that the later
        // assertions see.
        assertNull(client.shouldInterceptRequest(null, request("https://m.vip.example/home?from=push", true)));
        WebResourceResponse answer = client.shouldInterceptRequest(null, request("https://api.vip.example/data?token=page", false));

        assertEquals("{\"points\":7}", new String(answer.getData().readAllBytes(), StandardCharsets.UTF_8));
        // Worked example: the params map holds country=CN, the config adds token resolved to t1,
        // the two entries give signed2, and the sorted query reads country, sign, token; the index
        // is 1 because index 0 was the config fetch.
        assertEquals("https://api.vip.example/data?country=CN&sign=signed2&token=t1", fetched.get(1));
        // Success is reported with the address the page asked for, not with the address that was
        // fetched.
        assertEquals(List.of("success vip https://api.vip.example/data?token=page"), statistics);
        // the answer fetched ahead is used once; the next same request goes to the network
        assertNull(client.shouldInterceptRequest(null, request("https://api.vip.example/data?token=page", false)));
    }

    @Test
    public void aConfigAddressThatIsNoWebAddressEndsAsAFailure() throws Exception {
        // An undecoded (encoded) base address has no scheme: the fetch fails, it must not kill the thread.
        PreloadParallelManager parallel = new PreloadParallelManager.Builder().setBusinessCode("vip")
                .setBaseUrl("preload.example").setParallelStatistic(statistic).setParamsProvider(params).build();
        new WebProPreloadManager.Builder().setParallelManagers(parallel).setHttpEngine(new PreloadOkHttpEngine()).build();
        parallel.init(RuntimeEnvironment.getApplication());
        // Waits up to 50 times 100 ms for the failure to be reported.
        for (int i = 0; i < 50 && statistics.isEmpty(); i++) {
            Thread.sleep(100);
        }

        assertEquals(1, statistics.size());
        // Only the prefix is checked, because the rest of the message comes from the HTTP engine.
        assertTrue(statistics.get(0).startsWith("failed vip "));
    }
}
