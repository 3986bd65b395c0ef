/*
 * Passes requests through HostInterceptImpl into a recording interceptor and compares the URL that
 * comes out. setUp points the base URL system property at a fixed host, and tearDown clears it so
 * the property cannot leak into other tests.
 */
package com.platform.usercenter.net;

import static org.junit.Assert.assertEquals;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.support.network.UCURLProvider;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member requests' host choice by business type. No request leaves the client. */
@RunWith(RobolectricTestRunner.class)
public class HostInterceptImplTest {

    private Request sent;

    @Before
    public void setUp() {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, "https://local.stand-in.test/");
    }

    @After
    public void tearDown() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
    }

    /**
     * Builds a new client for every request; sent holds the request as the last interceptor saw
     * it.
     */
    private Request send(Request request) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HostInterceptImpl())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create("{}", null)).build();
                })
                .build();
        client.newCall(request).execute().close();
        return sent;
    }

    @Test
    public void aBusinessTypeHeaderSendsTheRequestToThatServiceOverHttps() throws Exception {
        // The business_type vip swaps the scheme and host for those of the configured base URL,
        // and the path and the query a=1 are kept.
        Request out = send(new Request.Builder().url("http://any.example/api/x?a=1").header("business_type", "vip").build());
        assertEquals("https://local.stand-in.test/api/x?a=1", out.url().toString());
    }

    @Test
    public void withoutOneOnlyTheSchemeChanges() throws Exception {
        // Without a business_type header the host any.example stays and only http becomes https.
        Request out = send(new Request.Builder().url("http://any.example/api/x").build());
        assertEquals("https://any.example/api/x", out.url().toString());
    }

    @Test
    public void anUnknownBusinessTypeSendsTheRequestToTheMemberHost() throws Exception {
        // An unrecognised value is not an error; here it ends up at the same base URL that vip
        // uses.
        Request out = send(new Request.Builder().url("http://any.example/api/x").header("business_type", "other").build());
        assertEquals("https://local.stand-in.test/api/x", out.url().toString());
    }
}
