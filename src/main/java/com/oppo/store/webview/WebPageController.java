package com.oppo.store.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.heytap.store.platform.tools.LogUtils;

import app.webview2.FileChooserChromeClient;

/**
 * The page's video inputs and device-access requests (face verification pages): records or picks
 * a video for the page's callback, and grants a trusted page's camera/microphone request once the
 * app holds those permissions. Activity results reach it through handleActivityResult, and the
 * picker results of the chrome client's FileChooserHelper go on to it.
 */
public class WebPageController {
    public static final int REQUEST_CODE_VIDEO = 0x3E02;
    public static final int REQUEST_CODE_PERMISSION = 0x3E03;
    private static final String TAG = "WebPageController";
    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final Activity activity;
    private final FileChooserChromeClient chromeClient;
    private ValueCallback<Uri[]> fileCallback;
    private boolean capture;

    public WebPageController(Activity activity, FileChooserChromeClient chromeClient) {
        this.activity = activity;
        this.chromeClient = chromeClient;
    }

    public void setCapture(boolean capture) {
        this.capture = capture;
    }

    @SuppressWarnings("unchecked")
    public void setFileCallback(ValueCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    public void recordVideo(String acceptType, boolean frontCamera) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (frontCamera) intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        start(intent);
    }

    public void pickVideo(String acceptType, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(acceptType == null || acceptType.isEmpty() ? "video/*" : acceptType)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        start(intent);
    }

    /** A trusted page asks for the camera (and the microphone): granted at once when the app holds both, else asked for. */
    public void requestPermission(boolean camera, boolean microphoneOnly) {
        if (activity == null) return;
        boolean held = true;
        for (String permission : MEDIA_PERMISSIONS) {
            held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            chromeClient.handlePermissionOrBack();
        } else {
            ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, REQUEST_CODE_PERMISSION);
        }
    }

    /** An untrusted page asked for device access: it is not granted. */
    public void rejectPermission() {
        LogUtils.INSTANCE.i(TAG, "web permission request of an untrusted page not granted");
    }

    /** The app's answer to the media permissions asked for a trusted page: all granted grants the page's request. */
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION || grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        chromeClient.handlePermissionOrBack();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_VIDEO) {
            deliver(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        } else if (chromeClient != null && chromeClient.fileChooser != null) {
            chromeClient.fileChooser.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void start(Intent intent) {
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
        } catch (ActivityNotFoundException e) {
            deliver(null);
        }
    }

    private void deliver(Uri[] uris) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uris);
            fileCallback = null;
        }
    }
}
