/*
 * Serves both endpoints from one in-process answer that returns protobuf or JSON bytes according
 * to the path suffix. The API is built through RetrofitManager, and each response is decoded into
 * the same Meta type. The two bodies carry different values, 403/login versus 200/ok, so each
 * assertion shows which decoding path produced the object.
 */
package com.heytap.network;

import static org.junit.Assert.assertEquals;

import com.heytap.network.http.ResponseFormat;
import com.heytap.store.base.core.protobuf.Meta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The store API client reads each response in the format its method names (@ResponseFormat). */
@RunWith(RobolectricTestRunner.class)
public class JsonOrPbConvertFactoryTest {

    interface Api {
        @GET("meta/pb")
        @ResponseFormat("pb")
        Observable<Meta> pb();

        @GET("meta/json")
        @ResponseFormat("json")
        Observable<Meta> json();
    }

    @Test
    public void pbMethodsReadProtobufAndJsonMethodsReadJson() {
        StoreApiTestSupport server = new StoreApiTestSupport();
        byte[] pb = Meta.ADAPTER.encode(new Meta.Builder().code(403).errorMessage("login").build());
        // Only one answer is queued, so StoreApiTestSupport reuses it for both calls; the path
        // ending picks the body.
        server.answers.add(request -> request.url().encodedPath().endsWith("pb")
                ? StoreApiTestSupport.respond(request, 200, "application/x-protobuf", pb, null)
                : StoreApiTestSupport.respond(request, 200, "application/json",
                "{\"code\":200,\"errorMessage\":\"ok\"}".getBytes(StandardCharsets.UTF_8), null));
        RetrofitManager.INSTANCE.init("http://store.test/", server.client(), null);
        Api api = RetrofitManager.INSTANCE.getApiService(Api.class, "");

        // blockingFirst subscribes and waits on this thread for the single emitted Meta.
        Meta fromPb = api.pb().blockingFirst();
        Meta fromJson = api.json().blockingFirst();

        assertEquals(Integer.valueOf(403), fromPb.code);
        assertEquals("login", fromPb.errorMessage);
        assertEquals(Integer.valueOf(200), fromJson.code);
        assertEquals("ok", fromJson.errorMessage);
    }
}
