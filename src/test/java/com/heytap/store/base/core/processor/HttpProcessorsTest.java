/*
 * Runs RxFilter's processors against hand-made responses and errors, with every collaborator kept
 * in-process. A dynamic-proxy IAppService is registered directly in the router's static tables,
 * and RxJava's io and main schedulers are swapped for trampoline so each chain finishes before
 * test() returns. Each test then checks the emitted value or error, how often the upstream was
 * subscribed, which service methods were called, the latest toast and any RxBus event. tearDown
 * removes the registrations and resets the scheduler hooks.
 */
package com.heytap.store.base.core.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.heytap.store.base.core.bean.HttpMallResponse;
import com.heytap.store.base.core.bean.TokenResponse;
import com.heytap.store.base.core.http.error.Errors;
import com.heytap.store.base.core.rx.RxFilter;
import com.heytap.store.base.core.rxbus.RxEvent;
import com.heytap.store.base.core.service.IAppService;
import com.heytap.store.base.core.util.RxBus;
import com.heytap.store.platform.htrouter.core.WareHouse;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.tools.ContextGetterUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The store's response processors: each server error code gets its handling. */
@RunWith(RobolectricTestRunner.class)
public class HttpProcessorsTest {

    /**
     * Route path the fake service is registered under; the same value goes into both the RouteMeta
     * and the routes table.
     */
    private static final String PATH = "/test/appService";
    /**
     * Method names seen by the proxy, in call order; the list is new for each test because JUnit
     * makes a new instance each time.
     */
    private final List<String> serviceCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        HTAliasRouter.init(RuntimeEnvironment.getApplication(), false);
        // Trampoline runs scheduled work on the calling thread, so test() observers hold their
        // results at once without waiting.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The app service the processors ask the router for: it answers a new token and records its calls.
        Object service = Proxy.newProxyInstance(IAppService.class.getClassLoader(), new Class[]{IAppService.class},
                (proxy, method, args) -> {
                    serviceCalls.add(method.getName());
                    switch (method.getName()) {
                        case "getAccessTokenFromApi": return Observable.just(new TokenResponse());
                        case "isAccessTokenExpired": return false;
                        // null serves void methods such as handleOnePlusVersionException, whose
                        // call is checked only through serviceCalls.
                        default: return null;
                    }
                });
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, IAppService.class, PATH, "test", -1, Integer.MIN_VALUE);
        // Registered in three places: HTRouter's providers index by interface name, ARouter's
        // routes table by path, and the ready instance in its providers table, so a lookup returns
        // this proxy instead of constructing one.
        WareHouse.getProvidersIndex().put(IAppService.class.getName(), meta);
        warehouse("routes").put(PATH, meta);
        warehouse("providers").put(IAppService.class, service);
    }

    @After
    public void tearDown() throws Exception {
        // The tables are static and live for the whole JVM, so the entries are removed for the
        // sake of other test classes.
        WareHouse.getProvidersIndex().remove(IAppService.class.getName());
        warehouse("routes").remove(PATH);
        warehouse("providers").remove(IAppService.class);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> warehouse(String name) throws Exception {
        // Reflection reaches ARouter's Warehouse statics by class name; get(null) works because
        // the fields are static.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, Object>) field.get(null);
    }

    private static TestObserver<HttpMallResponse<String>> common(HttpMallResponse<String> response) {
        // Wraps one response in a single-item Observable, runs it through commonProcessor and
        // subscribes at once.
        return Observable.just(response).compose(RxFilter.<HttpMallResponse<String>>commonProcessor()).test();
    }

    @Test
    public void successfulResponsePassesThrough() {
        HttpMallResponse<String> ok = new HttpMallResponse<>(1, "", "", "data");
        common(ok).assertValue(ok).assertComplete();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void accessTokenErrorFetchesNewTokenAndRetries() {
        AtomicInteger requests = new AtomicInteger();
        // defer reruns the lambda on each subscription, so requests counts attempts. The first
        // attempt gets the access-token error, the processor fetches one token from the proxy and
        // resubscribes, and the second attempt gets "answer".
        Observable<String> request = Observable.defer(() -> requests.incrementAndGet() == 1
                ? Observable.<String>error(new Errors.OnePlusAccessTokenException("auth.unauthorized-request", "expired", null))
                : Observable.just("answer"));
        request.compose(RxFilter.<String>accessTokenRetryProcessor()).test().assertValue("answer");
        assertEquals(2, requests.get());
        assertEquals(1, serviceCalls.stream().filter("getAccessTokenFromApi"::equals).count());
    }

    @Test
    public void accessTokenErrorWithoutAppServiceEndsInThatError() throws Exception {
        // The interface is removed from both provider tables, and the asserted result is then the
        // original access-token error rather than a retry.
        WareHouse.getProvidersIndex().remove(IAppService.class.getName());
        warehouse("providers").remove(IAppService.class);
        Observable.<String>error(new Errors.OnePlusAccessTokenException("auth.unauthorized-request", "expired", null))
                .compose(RxFilter.<String>accessTokenRetryProcessor()).test()
                .assertError(Errors.OnePlusAccessTokenException.class);
    }

    @Test
    public void otherErrorIsNotRetried() {
        AtomicInteger requests = new AtomicInteger();
        Observable<String> request = Observable.defer(() -> {
            requests.incrementAndGet();
            // A general API error, not a token error, so it passes through: one attempt and no
            // token request.
            return Observable.<String>error(new Errors.OnePlusApiResponseException("E", "bad", null));
        });
        request.compose(RxFilter.<String>accessTokenRetryProcessor()).test().assertError(Errors.OnePlusApiResponseException.class);
        assertEquals(1, requests.get());
        assertTrue(!serviceCalls.contains("getAccessTokenFromApi"));
    }

    @Test
    public void mustUpdateCodeRunsVersionHandlerWithoutToast() {
        // The must-update code ends in OnePlusNotShowToastException after the service's version
        // handler is called, and no toast appears.
        common(new HttpMallResponse<>(0, "APK_MUST_UPDATE", "update", null))
                .assertError(Errors.OnePlusNotShowToastException.class);
        assertTrue(serviceCalls.contains("handleOnePlusVersionException"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void authorizationCodeBroadcastsTokenErrorAndShowsMessage() {
        List<String> events = new ArrayList<>();
        // Registered before the response is processed so the broadcast is caught, and unregistered
        // afterwards so the subscription does not outlive the test.
        Observable<RxEvent> bus = RxBus.get().register(RxEvent.class);
        bus.subscribe(event -> events.add(event.first));
        common(new HttpMallResponse<>(0, "auth.user-token-illegal", "sign in again", null))
                .assertError(Errors.OnePlusAuthorizationException.class);
        RxBus.get().unregister(RxEvent.class, bus);
        // Exactly one token-error event is expected, and the toast shows the response's own
        // message.
        assertEquals(List.of("rx_event_token_error"), events);
        assertEquals("sign in again", ShadowToast.getTextOfLatestToast());
    }
}
