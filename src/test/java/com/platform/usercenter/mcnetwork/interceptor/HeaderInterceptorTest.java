/*
 * Runs real OkHttp calls through HeaderInterceptor, with a last interceptor that records the
 * outgoing request and answers 200 without any network. The pushId field feeds the header manager,
 * so changing it between calls shows whether the interceptor reads the manager again. clearCache
 * is static, so the cache outlives any one client, and each test clears it before its first call.
 */
package com.platform.usercenter.mcnetwork.interceptor;

import static org.junit.Assert.assertEquals;

import com.platform.usercenter.mcnetwork.header.IBizHeaderManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member headers: built once, rebuilt after clearCache (consent change), never over the request's own. */
@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    private String pushId = "first";
    private Request sent;

    /**
     * Builds a new client for every call, so anything kept between calls lives in
     * HeaderInterceptor itself; it returns the request as the recording interceptor received it.
     */
    private Request send(Request request) throws Exception {
        IBizHeaderManager header = new IBizHeaderManager() {
            @Override
            public String pushId() {
                return pushId;
            }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(RuntimeEnvironment.getApplication(), header))
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create("", null)).build();
                })
                .build();
        client.newCall(request).execute().close();
        return sent;
    }

    @Test
    public void headersAreCachedUntilCleared() throws Exception {
        HeaderInterceptor.clearCache();
        Request request = new Request.Builder().url("https://any.example/a").build();
        assertEquals("first", send(request).header("X-Push-Id"));

        // The manager now answers "second", but nothing has cleared the cache yet.
        pushId = "second";
        assertEquals("first", send(request).header("X-Push-Id"));

        HeaderInterceptor.clearCache();
        assertEquals("second", send(request).header("X-Push-Id"));
    }

    @Test
    public void aHeaderTheRequestSetsIsKept() throws Exception {
        HeaderInterceptor.clearCache();
        // The request already carries X-Push-Id, so the interceptor must leave that value in place
        // rather than write the manager's "first" over it.
        Request request = new Request.Builder().url("https://any.example/a").header("X-Push-Id", "own").build();
        assertEquals("own", send(request).header("X-Push-Id"));
    }
}
