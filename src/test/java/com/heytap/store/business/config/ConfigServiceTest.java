/*
 * Sets up the network client with an interceptor that records each request and answers with a
 * fixed config body, registers the config module's generated router tables, and gets the config
 * service from the router. It checks the switch before any pull, moves the clock on, requests the
 * common_config scenario, and then checks the request path and the values read back. The Rx io and
 * main-thread schedulers are replaced with trampoline, so the request and its result run on the
 * test thread before the assertions; the After method resets both.
 */
package com.heytap.store.business.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.heytap.network.RetrofitManager;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.business.configservice.IConfigService;
import com.heytap.store.platform.htrouter.core.WareHouse;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Providers$$config_impl;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Root$$config_impl;
import com.heytap.store.platform.tools.ContextGetterUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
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

/**
 * A config the store pulls from its config centre is read back through the router's config service. The router keeps
 * the config service it made first, with the API client of its time, so the test runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.heytap.store.business.config")
public class ConfigServiceTest {

    @After
    public void resetSchedulers() {
        // Resetting the plugins keeps the trampoline schedulers from reaching later tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void pulledConfigIsReadThroughTheRouterService() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        List<String> paths = new ArrayList<>();
        String body = "{\"data\":{\"configValueByKeyDTOList\":["
                + "{\"keyStr\":\"SDK_PERMISSION_INFORM_SWITCH\",\"value\":\"1\"},"
                + "{\"keyStr\":\"TITLE\",\"value\":\"store\"}]}}";
        // The interceptor answers every request itself with status 200, so no network is used; the
        // body holds two keys: a switch with value 1 and a TITLE string.
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(chain -> {
            paths.add(chain.request().url().encodedPath() + "?" + chain.request().url().encodedQuery());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        });
        // The client is registered for the URL config's server API host, so requests made against
        // that host go through the interceptor.
        RetrofitManager.INSTANCE.init(UrlConfig.ENV.serverApiHost, client, null);
        // Loading the generated group and provider indexes into the warehouse by hand makes the
        // config module's routes known before the router is initialized.
        new HTRouter$$Root$$config_impl().loadInto(WareHouse.getGroupsIndex());
        new HTRouter$$Providers$$config_impl().loadInto(WareHouse.getProvidersIndex());
        HTAliasRouter.init(RuntimeEnvironment.getApplication(), false);
        IConfigService service = HTAliasRouter.getInstance().getService(IConfigService.class);

        // No config has been pulled yet, so the switch reads as the caller's default, false.
        assertFalse(service.getSwitchConfig("common_config", "SDK_PERMISSION_INFORM_SWITCH", false));
        // The request interval is counted from the last request, first from 0 on the wall clock; the test's clock
        // starts near 0, a device's at today's time.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        service.getConfigViewModel().requestConfig("common_config");

        // The first recorded request carries the channel and the scenario name as query
        // parameters.
        assertEquals("/fuxi/config/v1/queryConfigCenterValuesV2?channel=android_app&scenario=common_config", paths.get(0));
        // The value 1 reads as true for the switch, TITLE reads back as its string, and a key
        // absent from the answer gives the caller's default.
        assertTrue(service.getSwitchConfig("common_config", "SDK_PERMISSION_INFORM_SWITCH", false));
        assertEquals("store", service.getStringConfig("common_config", "TITLE", "none"));
        assertEquals("none", service.getStringConfig("common_config", "MISSING", "none"));
    }
}
