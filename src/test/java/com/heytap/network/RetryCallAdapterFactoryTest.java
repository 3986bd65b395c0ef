/*
 * Points RetrofitManager at an in-process client whose queued answers either fail with
 * IOException, succeed, or return HTTP 500. Each test sets RetryConfig's delay lists and counts
 * the requests that reached the client. The counts show how many attempts the retry layer made:
 * the first attempt plus at most one retry per listed delay.
 */
package com.heytap.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.network.converter.RetryConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import retrofit2.HttpException;
import retrofit2.http.GET;

/** Store API calls are retried on network (IO) failures as RetryConfig says, then give up. */
@RunWith(RobolectricTestRunner.class)
public class RetryCallAdapterFactoryTest {

    interface Api {
        @GET("ping")
        Observable<String> ping();
    }

    /**
     * Read once per test instance, before any test changes it, because RetryConfig.INSTANCE is
     * shared by every test in the JVM.
     */
    private final String delays = RetryConfig.INSTANCE.getRetryDelays();
    private final String shortDelays = RetryConfig.INSTANCE.getRetryShortDelays();

    @After
    public void restore() {
        // Puts the shared delay lists back so later tests see the values they started with.
        RetryConfig.INSTANCE.setRetryDelays(delays);
        RetryConfig.INSTANCE.setRetryShortDelays(shortDelays);
    }

    private Api api(StoreApiTestSupport server, String baseUrl) {
        RetrofitManager.INSTANCE.init(baseUrl, server.client(), null);
        return RetrofitManager.INSTANCE.getApiService(Api.class, "");
    }

    @Test
    public void ioFailuresAreRetriedUntilTheCallSucceeds() {
        // Three delays allow three retries; the two queued IOExceptions use two of them, and the
        // third request gets "pong".
        RetryConfig.INSTANCE.setRetryDelays("1,1,1");
        RetryConfig.INSTANCE.setRetryShortDelays("1,1,1");
        StoreApiTestSupport server = new StoreApiTestSupport();
        server.answers.add(request -> { throw new IOException("reset"); });
        server.answers.add(request -> { throw new IOException("reset"); });
        server.answers.add(request -> StoreApiTestSupport.respond(request, 200, "text/plain",
                "pong".getBytes(StandardCharsets.UTF_8), null));

        assertEquals("pong", api(server, "http://retry-ok.test/").ping().blockingFirst());
        assertEquals(3, server.requests.size());
    }

    @Test
    public void givesUpAfterTheConfiguredRetries() {
        // Two delays: the first try plus two retries gives the three asserted requests, all
        // hitting the repeated IOException answer.
        RetryConfig.INSTANCE.setRetryDelays("1,1");
        RetryConfig.INSTANCE.setRetryShortDelays("1,1");
        StoreApiTestSupport server = new StoreApiTestSupport();
        server.answers.add(request -> { throw new IOException("down"); });

        Throwable error = null;
        try {
            api(server, "http://retry-fail.test/").ping().blockingFirst();
        } catch (RuntimeException e) {
            // blockingFirst wraps a checked IOException in a RuntimeException, so the cause is
            // unwrapped.
            error = e.getCause() != null ? e.getCause() : e;
        }
        assertTrue(error instanceof IOException);
        assertEquals(3, server.requests.size());
    }

    @Test
    public void httpErrorsAreNotRetried() {
        RetryConfig.INSTANCE.setRetryDelays("1,1");
        StoreApiTestSupport server = new StoreApiTestSupport();
        server.answers.add(request -> StoreApiTestSupport.respond(request, 500, "text/plain",
                "boom".getBytes(StandardCharsets.UTF_8), null));

        Throwable error = null;
        try {
            api(server, "http://retry-http.test/").ping().blockingFirst();
        } catch (RuntimeException e) {
            // HttpException is unchecked and surfaces as it is; a single request despite two
            // delays shows that a 500 is not retried.
            error = e instanceof HttpException ? e : e.getCause();
        }
        assertTrue(error instanceof HttpException);
        assertEquals(1, server.requests.size());
    }
}
