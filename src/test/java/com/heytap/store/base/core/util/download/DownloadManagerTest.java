/*
 * Points RetrofitManager at an OkHttp client whose interceptor serves fixed bytes with status 200,
 * and empties the manager's Retrofit cache first so that this client is the one used. The first
 * test downloads through DownloadManager and pumps the main looper until the listener has reported
 * twice. The second runs a DownLoadTask directly on the test thread against a partly written file.
 */
package com.heytap.store.base.core.util.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.network.RetrofitManager;
import com.heytap.store.platform.tools.ContextGetterUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's download lands in the folder and name it asks for, and its listener hears of it on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /** The store's Retrofit instances are cached per host: none of this test's may outlive it. */
    @After
    public void clearRetrofitCache() throws Exception {
        // retrofitMap is private, so it is reached by reflection on the singleton instance.
        Field cache = RetrofitManager.class.getDeclaredField("retrofitMap");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(RetrofitManager.INSTANCE)).clear();
    }

    @Test
    public void downloadWritesTheFileAndTellsTheListener() throws Exception {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        byte[] content = "picture bytes".getBytes(StandardCharsets.UTF_8);
        List<String> urls = new ArrayList<>();
        // The file server answers in-process; nothing leaves the JVM.
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Records each requested URL to show that the file came from the CDN address, not the
            // base URL given to init.
            urls.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(content, MediaType.get("image/png"))).build();
        });
        // Also emptied here so that an instance cached by an earlier test, built with another
        // client, is not reused.
        clearRetrofitCache();
        RetrofitManager.INSTANCE.init("https://api.store.example/", client, null);

        List<String> events = new ArrayList<>();
        // Slot 0 holds the last current value and slot 1 the last total; both should end at 13,
        // the byte length of "picture bytes".
        long[] progress = new long[2];
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads");
        DownloadManager.getInstance().download(null, "https://cdn.store.example/img/pic.png", new DownLoadTask.DownLoadListener<Object>() {
            @Override
            public void onDownLoadStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(Object filePath, int statusCode) {
                // If onSuccess ran on another thread, this AssertionError would stop the "success"
                // entry from being added, and the list check below would fail.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                events.add("success " + filePath);
            }

            @Override
            public void updateProgress(Object filePath, long current, long total) {
                progress[0] = current;
                progress[1] = total;
            }

            @Override
            public void onFailure(Object filePath, Throwable throwable) {
                events.add("failure " + throwable);
            }
        }, dir.getPath(), "pic.png");

        File file = new File(dir, "pic.png");
        // Waits up to 250 rounds of 20 ms, about 5 s, idling the main looper each round so
        // callbacks posted there run, and stops as soon as two events have arrived.
        for (int i = 0; i < 250 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The success entry carries the full path: dir plus the requested name.
        assertEquals(List.of("start", "success " + file.getPath()), events);
        assertEquals(List.of("https://cdn.store.example/img/pic.png"), urls);
        assertEquals("picture bytes", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(content.length, progress[0]);
        assertEquals(content.length, progress[1]);
    }

    @Test
    public void resumeFromAServerThatIgnoresTheRangeRewritesTheFile() throws Exception {
        // The server sends the whole file with 200, whatever Range was asked.
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create("whole file", MediaType.get("text/plain"))).build());
        clearRetrofitCache();
        RetrofitManager.INSTANCE.init("https://api.store.example/", client, null);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part.txt");
        // Five bytes are already present, so a resume would begin past them. The server ignores
        // that and sends all ten bytes with 200, and the file must hold them once, not appended to
        // the old part.
        Files.write(file.toPath(), "whole".getBytes(StandardCharsets.UTF_8));

        DownLoadTask task = new DownLoadTask("https://cdn.store.example/part.txt", true, null);
        task.setFileSavePath(file.getPath());
        // run is called directly, so the download finishes on this thread before the assertion.
        task.run();
        assertEquals("whole file", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
