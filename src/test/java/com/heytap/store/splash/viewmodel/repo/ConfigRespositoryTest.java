/*
 * Serves one announcement with id 7 from an in-process interceptor and fetches it through
 * ConfigRespository. It records the announcement twice in the local database, then fetches again.
 * The database must hold a single banner row and the second fetch must be empty. So recording the
 * same detail twice adds only one row, and fetched announcements are filtered against what is
 * stored. Io work runs on the trampoline, so blockingFirst returns without waiting on another
 * thread.
 */
package com.heytap.store.splash.viewmodel.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.network.RetrofitManager;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.db.manager.DaoManager;
import com.heytap.store.entity.HomeConfigDetailBean;
import com.heytap.store.platform.tools.ContextGetterUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The SDK home's announcement: offered until it is recorded as shown. Own sandbox: the store's API client is process-wide. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.heytap.store.splash.viewmodel")
public class ConfigRespositoryTest {

    /**
     * A single detail with id 7, used both for the first offer and for the row written to the
     * database.
     */
    private static final String AD = "{\"code\":200,\"data\":[{\"details\":[{\"id\":\"7\",\"pic\":\"p.png\",\"link\":\"l\"}]}]}";

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void anAnnouncementOnceRecordedIsNotOfferedAgain() {
        // Set inside the test itself and undone by resetSchedulers afterwards.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Every request gets the same answer, so both fetches see the announcement from the
        // server. Only the stored record can change the second result.
        RetrofitManager.INSTANCE.init(UrlConfig.ENV.serverApiHost, new OkHttpClient.Builder().addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("m")
                        .body(ResponseBody.create(AD, MediaType.get("application/json"))).build()), null);
        ConfigRespository repository = new ConfigRespository();

        List<HomeConfigDetailBean> offered = repository.getAdvertisement().blockingFirst();
        assertEquals("7", offered.get(0).getId());
        repository.insertAdvertisementDetailIntoDB(offered.get(0));
        // The repeated insert of the same detail must not add a row, as the count of 1 below
        // checks.
        repository.insertAdvertisementDetailIntoDB(offered.get(0));

        // Counts stored rows by reading the announce banners table directly through DaoManager.
        assertEquals(1, DaoManager.INSTANCE.getDaoSession(RuntimeEnvironment.getApplication()).getAnnounceBannersDao().loadAll().size());
        assertTrue(repository.getAdvertisement().blockingFirst().isEmpty());
    }
}
