/*
 * Replaces the store API client with an OkHttp interceptor that records each request and answers
 * with a protobuf OrderCartInsertForm. It also forces RxJava's io and main schedulers onto the
 * trampoline, so a dispatcher's call and result callback finish before finallyAction returns.
 * Tests create dispatchers through ProductDispatcherFactory, read the form body of the first
 * recorded request, and check the OrderResponseData given to the result callback. The shop-cart
 * case adds a parameter through the parameter callback. The purchase case loops over subtypes and
 * expects quickbuy=1 with a subtype-specific order type.
 */
package com.heytap.store.product_support.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.network.RetrofitManager;
import com.heytap.store.product_support.data.OrderParamsData;
import com.heytap.store.product_support.data.OrderResponseData;
import com.heytap.store.product_support.data.OrderType;
import com.heytap.store.product_support.data.protobuf.Meta;
import com.heytap.store.product_support.data.protobuf.OrderCartInsertForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** A product button's dispatcher sends the product to the cart API and answers with the cart's reply. */
@RunWith(RobolectricTestRunner.class)
public class ProductDispatcherFactoryTest {
    /** Static: the store API client keeps the first test's interceptor for its host. */
    private static final List<Request> requests = new ArrayList<>();

    @Before
    public void setUp() {
        // The list is static and shared across tests, so it is cleared before each one.
        requests.clear();
        // Trampoline runs scheduled work on the calling thread, so requests and answers exist once
        // finallyAction returns. tearDown resets both plugins.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The reply carries meta code 200, cartId cart-1 and draft mark draft, the values the
        // answer assertions read back.
        byte[] reply = OrderCartInsertForm.ADAPTER.encode(new OrderCartInsertForm.Builder()
                .meta(new Meta.Builder().code(200).errorMessage("ok").build())
                .cartId("cart-1").cartDraftMark("draft").build());
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("m")
                    .body(ResponseBody.create(reply, MediaType.get("application/x-protobuf"))).build();
        });
        // The interceptor builds every response itself and never calls proceed, so no request
        // leaves the JVM.
        RetrofitManager.INSTANCE.init("http://product-order.test/", client, null);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void shopCartButtonAddsTheProductAndAnswersTheCartEntry() throws Exception {
        BaseDispatcher dispatcher = ProductDispatcherFactory.Companion.createDispatcher(ProductActionType.SHOP_CART, 0);
        List<OrderResponseData> answers = new ArrayList<>();
        dispatcher.setResultCallback(data -> {
            answers.add(data);
            return Unit.INSTANCE;
        });
        // Entries put into the map here end up in the request form, as quantity=2 in the body
        // shows.
        dispatcher.setParameterCallback(map -> {
            map.put("quantity", "2");
            return Unit.INSTANCE;
        });

        // The second OrderParamsData argument, 1001, appears in the form as id=1001.
        dispatcher.finallyAction(new HashMap<>(), new OrderParamsData("", "1001"));

        Buffer body = new Buffer();
        requests.get(0).body().writeTo(body);
        String form = body.readUtf8();
        // A shop-cart button must send quickbuy=0. Passing the form as the message shows the whole
        // body when the check fails.
        assertTrue(form, form.contains("id=1001") && form.contains("quickbuy=0") && form.contains("quantity=2"));
        OrderResponseData answer = answers.get(0);
        assertEquals(OrderType.ORDER_TYPE_ADD_CART, answer.getType());
        assertTrue(answer.getSuccess());
        assertEquals(200, answer.getCode());
        assertEquals("cart-1", answer.getCartId());
        assertEquals("draft", answer.getCartDraftMark());
    }

    @Test
    public void buyNowSubtypesPlaceTheOrderAtOnceUnderTheirOwnType() throws Exception {
        Map<Integer, OrderType> types = new HashMap<>();
        types.put(PurchaseType.SEC_KILL.getValue(), OrderType.ORDER_TYPE_SEC_KILL);
        // The SEC_KILL value should give the seckill order type, and key 99 the plain buy type.
        types.put(99, OrderType.ORDER_TYPE_BUY);
        for (Map.Entry<Integer, OrderType> entry : types.entrySet()) {
            // Each pass reads requests.get(0), so the list is cleared per pass to keep an earlier
            // subtype's request from being read.
            requests.clear();
            BaseDispatcher dispatcher = ProductDispatcherFactory.Companion.createDispatcher(ProductActionType.PURCHASE, entry.getKey());
            List<OrderResponseData> answers = new ArrayList<>();
            dispatcher.setResultCallback(data -> {
                answers.add(data);
                return Unit.INSTANCE;
            });

            dispatcher.finallyAction(new HashMap<>(), new OrderParamsData("", "7"));

            Buffer body = new Buffer();
            requests.get(0).body().writeTo(body);
            // Every purchase subtype must send quickbuy=1, placing the order at once.
            assertTrue(body.readUtf8().contains("quickbuy=1"));
            assertEquals(entry.getValue(), answers.get(0).getType());
        }
    }
}
