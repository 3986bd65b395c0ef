/*
 * Shows that CloudVersionCheckerInterceptor does not let a failing update handler break a call.
 * The local versions supplier reports version 1 for one product and the response header reports
 * version 2 for it. That gives the interceptor a newer version to hand to the handler, and the
 * handler throws.
 */
package com.platform.usercenter.net;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A newer cloud config version reported by a response. No request leaves the client. */
@RunWith(RobolectricTestRunner.class)
public class CloudVersionCheckerInterceptorTest {

    @Test
    public void aFailingUpdateHandlerStillSendsTheRequestOnce() throws Exception {
        // Counts how often the request reaches the last interceptor; a lost request or a second
        // attempt would move it away from 1.
        int[] sent = {0};
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CloudVersionCheckerInterceptor(() -> Collections.singletonMap("mdp_291", "1"),
                        (productId, version) -> {
                            throw new IllegalStateException("config centre not ready");
                        }))
                .addInterceptor(chain -> {
                    sent[0]++;
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .header(CloudVersionCheckerInterceptor.CLOUD_CONFIG_VER, "mdp_291:2")
                            .body(ResponseBody.create("{}", null)).build();
                })
                .build();

        client.newCall(new Request.Builder().url("https://api.example/api/x").build()).execute().close();

        assertEquals(1, sent[0]);
    }
}
