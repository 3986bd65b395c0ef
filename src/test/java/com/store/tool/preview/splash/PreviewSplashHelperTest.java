/*
 * Runs OStorePreViewActivity's splash preview against a LocalAnswerServer. The preview-code check
 * is answered with one detail whose video URL points at a path on that same server that has no
 * answer. The case passes once the activity ends up finishing.
 */
package com.store.tool.preview.splash;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.heytap.network.RetrofitManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.platform.usercenter.LocalAnswerServer;
import com.store.tool.preview.ui.OStorePreViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;

/** A splash preview whose video can't be fetched closes the preview. Own sandbox: the store's API client is process-wide. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.store.tool.preview.splash")
public class PreviewSplashHelperTest {

    @Test
    public void videoThatCannotBeFetchedClosesThePreview() throws Exception {
        // The try-with-resources closes the local server even when the assertion fails.
        try (LocalAnswerServer server = new LocalAnswerServer()) {
            server.answer("/preview/code/check", "{\"data\":[{\"details\":[{\"id\":1,\"video\":\""
                    + server.url() + "video/gone.mp4\"}]}]}");
            ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
            // The downloader takes its context from its provider, which the OS creates with the app.
            Robolectric.setupContentProvider(OkDownloadProvider.class);
            // Points the process-wide RetrofitManager at the local server. This must happen before
            // the activity is built, so that the preview check the activity makes reaches this
            // server.
            RetrofitManager.INSTANCE.init(server.url(), new OkHttpClient.Builder(), null);
            Intent intent = new Intent().putExtra("KEY_PREVIEW_CODE", 200003);
            OStorePreViewActivity activity = Robolectric.buildActivity(OStorePreViewActivity.class, intent).setup().get();

            // Lets the asynchronous check and video fetch run until the activity reports
            // finishing. The assertion below then confirms that it did.
            LocalAnswerServer.settleUntil(activity::isFinishing);

            assertTrue(activity.isFinishing());
        }
    }
}
