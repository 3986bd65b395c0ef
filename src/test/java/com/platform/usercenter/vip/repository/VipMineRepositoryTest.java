/*
 * Checks the mine page's cache-then-network flow. It uses an in-memory Room database seeded with
 * one cached card list and a proxied API whose getMineListData returns a LiveData the test
 * completes. setUp subscribes and settles until the cached cards are emitted while the status is
 * still LOADING. Each test then pushes either a success or an HTTP error. Settling alternates
 * between draining the disk executor and idling the main looper, because a step on one can queue
 * work on the other.
 */
package com.platform.usercenter.vip.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.router.RouteTableRegister;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.db.entity.MineServicePo;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.api.VipApiService;
import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;

/** The mine page's card list: the Room cache first, then the network, which replaces the cache. */
@RunWith(RobolectricTestRunner.class)
public class VipMineRepositoryTest {
    /**
     * The cached card list in its stored JSON form; the failure test compares the stored content
     * to this exact string.
     */
    private static final String CACHED = "{\"cardList\":[{\"cardCode\":\"VIP_CARD\",\"pos\":1}]}";

    private VipDatabase database;
    /**
     * The single LiveData the proxied getMineListData returns; setting its value delivers the
     * server's answer to the repository.
     */
    private final MutableLiveData<ApiResponse<CoreResponse<MineServiceDto>>> call = new MutableLiveData<>();
    private final List<Resource<MineListVo>> seen = new ArrayList<>();

    @Before
    public void setUp() {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        RouteTableRegister.register(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        // allowMainThreadQueries lets the test seed and query the DAO directly on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VipDatabase.class)
                .allowMainThreadQueries().build();
        MineServicePo cached = new MineServicePo();
        cached.setContent(CACHED);
        database.getMineServiceDao().insert(cached);

        // Any API method other than getMineListData answers null.
        VipApiService api = (VipApiService) Proxy.newProxyInstance(VipApiService.class.getClassLoader(),
                new Class<?>[]{VipApiService.class},
                (proxy, method, args) -> "getMineListData".equals(method.getName()) ? call : null);
        VipMineRepository repository = new VipMineRepository(new VipMineRemoteDataSource(api),
                new VipMineLocalDataSource(database));
        repository.getMineListData(new MineServiceParam("dark")).observeForever(seen::add);
        // Waits only until the cached list has been emitted; call has no value yet, so the status
        // is still LOADING.
        settleUntil(() -> !seen.isEmpty() && last().data != null);
    }

    @After
    public void tearDown() {
        database.close();
    }

    /** Lets the disk executor finish what it has, then runs the main looper. */
    private static void settle() {
        // Each round queues a countdown on the disk executor and waits for it, then runs what the
        // main looper has queued. Three rounds cover work that passes back and forth between the
        // two.
        for (int i = 0; i < 3; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            AppExecutors.getInstance().diskIO().execute(latch::countDown);
            try {
                // A latch not released within five seconds fails the test instead of hanging it.
                assertTrue(latch.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                // settle declares no checked exceptions, so an interruption becomes a test
                // failure.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The account token comes from a worker thread: settles until the page's state is there. */
    private static void settleUntil(BooleanSupplier done) {
        // Settles at least once even when done already holds, and gives up after ten seconds. The
        // caller's assertions then report whatever state was reached.
        long end = System.currentTimeMillis() + 10_000;
        do {
            settle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private Resource<MineListVo> last() {
        return seen.get(seen.size() - 1);
    }

    /**
     * Code of the first card in the emitted list; data must not be null.
     */
    private static String cardCode(Resource<MineListVo> resource) {
        return resource.data.getMineBeans().get(0).cardCode;
    }

    @Test
    public void showsTheCachedCardsWhileLoadingThenTheFetchedOnes() {
        // The cached cards are emitted before the network answers.
        assertEquals(Status.LOADING, last().status);
        assertEquals("VIP_CARD", cardCode(last()));

        MineServiceDto fetched = new MineServiceDto();
        // cardList holds untyped objects; a map whose cardCode is SIGN_BUTTON must come out as a
        // SignButtonBean.
        Object signCard = Collections.singletonMap("cardCode", "SIGN_BUTTON");
        fetched.cardList = Collections.singletonList(signCard);
        call.setValue(new ApiResponse<>(Response.success(CoreResponse.success(fetched))));
        settleUntil(() -> last().status != Status.LOADING);

        assertEquals(Status.SUCCESS, last().status);
        assertEquals(1, last().data.getMineBeans().size());
        assertTrue(last().data.getMineBeans().get(0) instanceof MineListVo.SignButtonBean);
        // The fetched list replaces the cached row, so the stored content now contains
        // SIGN_BUTTON.
        assertTrue(database.getMineServiceDao().queryAll().getContent().contains("SIGN_BUTTON"));
    }

    @Test
    public void aFailedFetchReportsTheErrorWithTheCachedCardsAndKeepsTheCache() {
        // An HTTP 500 with a plain-text body, so no CoreResponse body is parsed.
        call.setValue(new ApiResponse<>(Response.<CoreResponse<MineServiceDto>>error(500,
                ResponseBody.create(MediaType.get("text/plain"), "down"))));
        settleUntil(() -> last().status != Status.LOADING);

        assertEquals(Status.ERROR, last().status);
        assertEquals(500, last().code);
        // The ERROR Resource still carries the cached cards, and the stored row stays exactly as
        // seeded.
        assertEquals("VIP_CARD", cardCode(last()));
        assertEquals(CACHED, database.getMineServiceDao().queryAll().getContent());
    }
}
