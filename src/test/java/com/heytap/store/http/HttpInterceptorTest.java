/*
 * Builds the store's OkHttpClient through StoreHttpClient.createClient, with a last interceptor
 * that records each request and makes up the answer, so the store's own interceptors run without a
 * network. The fields code and date set what that answer carries, and the tests change them
 * between calls. The static TimeSynCheck.minResponseTime is set directly to decide whether a
 * response counts as the fastest so far.
 */
package com.heytap.store.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.store.base.core.http.TimeSynCheck;
import com.heytap.store.base.core.state.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The store client sets its server clock from the Date header of the fastest response so far (or
 * of a 400), and sends the common headers to the store API.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpInterceptorTest {

    private static final String DATE_A = "Wed, 21 Oct 2015 07:28:00 GMT";
    /**
     * The millisecond time the clock is expected to hold after a response dated DATE_A.
     */
    private static final long TIME_A = 1445412480000L;
    private static final String DATE_B = "Thu, 22 Oct 2015 07:28:00 GMT";
    /**
     * DATE_B falls one day after DATE_A, so its time is TIME_A plus 24 × 3600 × 1000 = 86,400,000
     * ms.
     */
    private static final long TIME_B = TIME_A + 24 * 3600 * 1000L;

    /**
     * Every request that reaches the made-up answer, as the store interceptors left it.
     */
    private final List<Request> requests = new ArrayList<>();
    private int code = 200;
    private String date = DATE_A;

    private OkHttpClient client() {
        // The store's own client, with an in-process server answering behind its interceptors.
        return StoreHttpClient.createClient(0L, chain -> {
            requests.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code)
                    .message("m").header("Content-type", "application/json").header("Date", date)
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        });
    }

    /**
     * Calls a store API path under the configured host and closes the response at once; only the
     * effects on the clock and on requests are checked.
     */
    private void call(OkHttpClient client) throws IOException {
        client.newCall(new Request.Builder().url(UrlConfig.ENV.serverApiHost + "configs/web/bubble").build())
                .execute().close();
    }

    private static void assertServerTime(long expected) {
        assertTrue(Math.abs(TimeSynCheck.getInstance().getServerTime() - expected) < 5000);
    }

    @Test
    public void clockFollowsTheDateOfTheFastestResponseOrOfA400() throws IOException {
        OkHttpClient client = client();
        // With Long.MAX_VALUE as the fastest time, any response is faster, so this first call sets
        // the clock from DATE_A.
        TimeSynCheck.minResponseTime = Long.MAX_VALUE;
        call(client);
        assertServerTime(TIME_A);

        // Slower than the fastest response seen: the clock stays.
        TimeSynCheck.minResponseTime = 0L;
        // The answer now carries DATE_B; with minResponseTime at 0, no response counts as faster.
        date = DATE_B;
        call(client);
        assertServerTime(TIME_A);

        // A 400 always sets it.
        code = 400;
        // Still dated DATE_B and still slower than 0, yet the 400 moves the clock on by one day to
        // TIME_B.
        call(client);
        assertServerTime(TIME_B);
    }

    @Test
    public void storeApiRequestsCarryTheCommonHeaders() throws IOException {
        call(client());
        Request sent = requests.get(0);
        // The store interceptors add is_encryption as false to a request that lacks it.
        assertEquals("false", sent.header("is_encryption"));
    }

    @Test
    public void aHeaderTheRequestAlreadyCarriesIsSentOnce() throws IOException {
        // The request already carries both headers with its own values. Each must reach the server
        // exactly once, with the caller's value kept.
        client().newCall(new Request.Builder().url(UrlConfig.ENV.serverApiHost + "configs/web/bubble")
                .header("is_encryption", "true").header("constToken", "t1").build()).execute().close();
        assertEquals(Collections.singletonList("true"), requests.get(0).headers("is_encryption"));
        assertEquals(Collections.singletonList("t1"), requests.get(0).headers("constToken"));
    }

    @Test
    public void aFailedAnswerKeepsItsBodyForTheCaller() throws IOException {
        code = 500;
        // With the fastest-time threshold at zero, a 500 leaves the clock alone; the test reads
        // only the body.
        TimeSynCheck.minResponseTime = 0L;
        try (Response response = client().newCall(
                new Request.Builder().url(UrlConfig.ENV.serverApiHost + "configs/web/bubble").build()).execute()) {
            // The body must still be readable after the interceptors saw a 500, so they must not
            // consume it.
            assertEquals("{}", response.body().string());
        }
    }
}
