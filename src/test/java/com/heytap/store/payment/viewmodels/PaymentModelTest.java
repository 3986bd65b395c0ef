/*
 * Runs PaymentModel.getPrepayOrder against a RetrofitManager whose OkHttp client ends in a
 * recording interceptor. That interceptor writes down each request's path and form body and
 * answers with an encoded protobuf Operation. Both Rx schedulers are trampolines, so the request
 * and its delivery finish before getPrepayOrder returns; the @After method resets them for later
 * tests.
 */
package com.heytap.store.payment.viewmodels;

import static org.junit.Assert.assertEquals;

import com.heytap.network.RetrofitManager;
import com.heytap.store.payment.api.PayParams;
import com.heytap.store.payment.data.Meta;
import com.heytap.store.payment.data.Operation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The cashier's pay button: the prepay request goes out as a form of the picked method, and its answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class PaymentModelTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void payPostsThePrepayFormAndHandsOnTheAnswer() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<String> requests = new ArrayList<>();
        // The made-up answer is an Operation with meta code 200 and msg pay-data, encoded into
        // protobuf bytes by its ADAPTER.
        byte[] answer = Operation.ADAPTER.encode(new Operation.Builder().meta(new Meta.Builder().code(200).build()).msg("pay-data").build());
        RetrofitManager.INSTANCE.init("http://store-pay.test/", new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // Copies the request body into a buffer to read it as text; the form-encoded fields
            // arrive joined by &.
            chain.request().body().writeTo(body);
            requests.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                    .body(ResponseBody.create(answer, MediaType.get("application/x-protobuf"))).build();
        }), null);
        PayParams params = new PayParams();
        params.setSerial("S1");
        params.setPayMethod("alipay");
        PaymentModel model = new PaymentModel();

        model.getPrepayOrder(params.toMap());

        // PayParams.toMap yields serial and payMethod in that order, followed by an isFree of 0
        // that the test never set.
        assertEquals("/payments/v1/payments/prepay serial=S1&payMethod=alipay&isFree=0", requests.get(0));
        // The answer's msg is already in the prepareOrder LiveData, because the trampolines ran
        // the whole chain in place.
        assertEquals("pay-data", model.getPrepareOrder().getValue().msg);
    }
}
