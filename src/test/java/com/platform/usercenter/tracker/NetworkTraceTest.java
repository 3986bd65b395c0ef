/*
 * Puts NetworkTraceInterceptor ahead of a stub interceptor that answers every call itself, and
 * collects what AutoEventTracker uploads into a list. The first test creates a service through
 * RetrofitInjector with a biz and a feature name. It checks that an @IgnoreApiTrace method
 * produces no event, and that a traced method produces one event tagged with its service, its path
 * and the code that TracedResponse writes. The second test sends a plain OkHttp call that gets a
 * 500. It checks that one event carries the error code but holds neither the authorization header
 * value nor the request body.
 */
package com.platform.usercenter.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.platform.usercenter.network.trace.ITraceController;
import com.platform.usercenter.network.trace.LogScope;
import com.platform.usercenter.tracker.annotation.IgnoreApiTrace;
import com.platform.usercenter.tracker.annotation.TraceController;
import com.platform.usercenter.tracker.inject.RetrofitInjector;
import com.platform.usercenter.tracker.network.NetworkTraceInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/** A Retrofit service made through the tracer's injector: its calls go through the network tracer as events. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTraceTest {

    /**
     * TracedResponse is named as this service's response type; in the first test the stub body
     * {"code":7} ends up as code 7 in the event through its traceControl.
     */
    @TraceController(response = TracedResponse.class)
    interface MemberApi {
        /**
         * The query string is not part of the reported api, which comes out as /api/member/info.
         */
        @GET("/api/member/info?from=home")
        Call<ResponseBody> info();

        /**
         * Calling this method must leave the event list empty.
         */
        @IgnoreApiTrace
        @GET("api/member/secret")
        Call<ResponseBody> secret();
    }

    public static class TracedResponse implements ITraceController {
        /**
         * Read from the response body's code field, 7 in the first test.
         */
        int code;

        @Override
        public LogScope logControl() {
            // Asks for full logging; the first test expects the event to include a non-empty
            // response.
            return LogScope.LOG_ALL;
        }

        @Override
        public boolean traceControl(Map<String, String> eventParams) {
            // The code is written into the event parameters before the decision is returned, so it
            // appears in the event as the string 7.
            eventParams.put("code", String.valueOf(code));
            // Returns true for any non-zero code, such as 7.
            return code != 0;
        }
    }

    @Test
    public void tracedCallsAreReportedWithTheirServiceAndIgnoredOnesAreNot() throws Exception {
        List<Map<String, String>> events = new ArrayList<>();
        // The tracker is a singleton, so each test installs its own list as the uploader.
        AutoEventTracker.getInstance().setUploader(events::add);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetworkTraceInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create("{\"code\":7}", MediaType.get("application/json"))).build())
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://member.test/").client(client).build();
        // The service is created through the injector with biz "member" and feature "home", and
        // the event carries both back.
        MemberApi api = RetrofitInjector.injectCreateRetrofit(retrofit, MemberApi.class, "member", "home");

        // The ignored call runs first, so an empty list at this point shows that it produced
        // nothing.
        api.secret().execute();
        assertTrue(events.isEmpty());

        api.info().execute();
        assertEquals(1, events.size());
        Map<String, String> event = events.get(0);
        assertEquals("member", event.get(AutoEventTracker.KEY_BIZ));
        assertEquals("home", event.get(AutoEventTracker.KEY_FEATURE));
        // KEY_CLASS holds the simple name of the service interface.
        assertEquals("MemberApi", event.get(AutoEventTracker.KEY_CLASS));
        assertEquals("/api/member/info", event.get("api"));
        assertEquals("7", event.get("code"));
        assertFalse(event.get("response").isEmpty());
    }

    @Test
    public void aFailedCallIsReportedWithoutItsHeadersOrBody() throws Exception {
        List<Map<String, String>> events = new ArrayList<>();
        AutoEventTracker.getInstance().setUploader(events::add);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetworkTraceInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(500).message("Server Error")
                        .body(ResponseBody.create("", MediaType.get("text/plain"))).build())
                .build();

        // Sent straight through the client, without the injector, to a login path with an
        // authorization header and a form body.
        client.newCall(new Request.Builder().url("http://member.test/api/member/login")
                .header("Authorization", "Bearer t0ken")
                .post(RequestBody.create("password=s3cret", MediaType.get("application/x-www-form-urlencoded")))
                .build()).execute();

        // A failed call still yields one event, with the HTTP status as error_code.
        assertEquals(1, events.size());
        assertEquals("500", events.get(0).get("error_code"));
        // The whole event map is searched as text, so neither the token nor the password may
        // appear under any key.
        assertFalse(events.get(0).toString().contains("t0ken"));
        assertFalse(events.get(0).toString().contains("s3cret"));
    }
}
