/*
 * Builds a NetworkBoundResource over in-memory LiveData: a mutable "db" source, a call source the
 * test sets by hand, and lists that record observed states and saved items. One test sends a
 * successful reply and expects the cached value while loading, then SUCCESS with the saved
 * "fresh". The other sends a 503 and expects the failure hook, nothing saved, and ERROR with code,
 * body text and cached data. Saving and reloading hop between the disk executor and the main
 * thread, so both tests settle before checking.
 */
package com.platform.usercenter.mcbasic.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** The cached-then-network request every member repository builds on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBoundResourceTest {

    /**
     * Stands in as the database; saveCallResult posts to it, so a saved item appears only after
     * the main looper runs.
     */
    private final MutableLiveData<String> db = new MutableLiveData<>();
    private final List<Resource<String>> seen = new ArrayList<>();
    private final List<String> saved = new ArrayList<>();
    /**
     * Set by onFetchFailed so the error test can check that the hook ran.
     */
    private boolean fetchFailed;

    /**
     * Returned from createCall, so each test decides when the network answers and with what.
     */
    private final MutableLiveData<ApiResponse<String>> call = new MutableLiveData<>();

    private NetworkBoundResource<String, String> resource() {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected void saveCallResult(String item) {
                saved.add(item);
                db.postValue(item);
            }

            @Override
            protected boolean shouldFetch(String data) {
                // Fetching every time means both tests reach createCall even though a cached value
                // exists.
                return true;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                return db;
            }

            @Override
            protected LiveData<ApiResponse<String>> createCall() {
                return call;
            }

            @Override
            protected void onFetchFailed() {
                fetchFailed = true;
            }
        };
    }

    /** Lets the disk executor finish what it has, then runs the main looper. */
    private static void settle() throws InterruptedException {
        // Three rounds, each waiting up to 5 s for a marker task queued on the disk executor after
        // earlier work and then idling the main looper, so chained hops between the two threads
        // complete.
        for (int i = 0; i < 3; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            AppExecutors.getInstance().diskIO().execute(latch::countDown);
            assertTrue(latch.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheCacheWhileLoadingThenTheSavedReply() throws Exception {
        db.setValue("cached");
        resource().asLiveData().observeForever(seen::add);
        // Observing starts the load; the latest state must be LOADING and already carry the cached
        // value.
        Resource<String> loading = seen.get(seen.size() - 1);
        assertEquals(Status.LOADING, loading.status);
        assertEquals("cached", loading.data);

        // The reply is set on the main thread, which is the thread the test runs on.
        call.setValue(new ApiResponse<>(Response.success("fresh")));
        settle();

        assertEquals(List.of("fresh"), saved);
        Resource<String> last = seen.get(seen.size() - 1);
        assertEquals(Status.SUCCESS, last.status);
        assertEquals("fresh", last.data);
    }

    @Test
    public void aFailedReplyKeepsTheCacheAndReportsTheHttpError() throws Exception {
        db.setValue("cached");
        ApiResponse<String> error = new ApiResponse<>(Response.error(503,
                ResponseBody.create("busy", MediaType.get("text/plain"))));
        resource().asLiveData().observeForever(seen::add);
        // The error body "busy" should become the state's message and 503 its code, with the
        // cached data kept.
        call.setValue(error);
        settle();

        assertTrue(fetchFailed);
        assertTrue(saved.isEmpty());
        Resource<String> last = seen.get(seen.size() - 1);
        assertEquals(Status.ERROR, last.status);
        assertEquals(503, last.code);
        assertEquals("busy", last.message);
        assertEquals("cached", last.data);
    }
}
