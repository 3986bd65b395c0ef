package com.oppo.store.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;

import java.lang.reflect.Field;
import java.util.Map;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The page's file input in capture mode: a photo the camera takes reaches the page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileChooserHelperTest.ShadowFileChooserParams.class)
public class FileChooserHelperTest {

    /** The WebView's own parse (absent here): the result's data Uri when OK, else none. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    /** FileProvider keeps an authority's folders from its first use, made by an earlier test with its own data folder. */
    @Before
    public void forgetEarlierFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void cameraPhotoGoesToThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FileChooserHelper helper = new FileChooserHelper(activity);
        Uri[][] received = new Uri[1][];
        helper.setFileCallback(uris -> received[0] = (Uri[]) uris);
        helper.setChooserMode(false, true);
        helper.showChooser();

        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        helper.handleActivityResult(FileChooserHelper.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, null);

        assertNotNull(output);
        assertArrayEquals(new Uri[]{output}, received[0]);
    }
}
