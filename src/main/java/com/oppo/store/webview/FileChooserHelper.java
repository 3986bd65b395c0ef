package com.oppo.store.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Lets a page's file input pick a file or an image: opens the system picker and hands the chosen
 * files (none when cancelled) to the page's callback when the result comes back through
 * handleActivityResult. In capture mode the picker offers the camera too, which writes its photo
 * to a cache file shared through the app's FileProvider; that file goes to the page.
 */
public class FileChooserHelper {
    public static final int REQUEST_CODE_CHOOSE = 0x3E01;

    private final Activity activity;
    private ValueCallback<Uri[]> fileCallback;
    private boolean capture;
    private Uri captureUri;

    public FileChooserHelper(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void setFileCallback(ValueCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    /** allowAll: any file type; capture: offer the camera as well. */
    public void setChooserMode(boolean allowAll, boolean capture) {
        this.capture = capture;
    }

    public void showChooser() {
        start("*/*");
    }

    public void showImageChooser() {
        start("image/*");
    }

    private void start(String type) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
        Intent chooser = Intent.createChooser(pick, null);
        captureUri = capture ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg")) : null;
        if (capture) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)});
        }
        try {
            activity.startActivityForResult(chooser, REQUEST_CODE_CHOOSE);
        } catch (ActivityNotFoundException e) {
            deliver(null);
        }
    }

    /** Whether this result was the picker's; the page hears the chosen files either way. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSE) return false;
        Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        deliver(uris == null && resultCode == Activity.RESULT_OK && captureUri != null ? new Uri[]{captureUri} : uris);
        return true;
    }

    private void deliver(Uri[] uris) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uris);
            fileCallback = null;
        }
    }
}
