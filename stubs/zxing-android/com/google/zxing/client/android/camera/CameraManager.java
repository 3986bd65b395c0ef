// Stand-in for the ZXing scanner app's camera manager (the app's source is not served; ZXing core
// is). A camera is a device this host doesn't have: the driver never opens, so the scan screen shows
// its camera-error dialog, and there is no torch.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    public CameraManager(Context context) {
    }

    public boolean isOpen() {
        return false;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("No camera on this host");
    }

    public void closeDriver() {
    }

    /** No camera, so no flash modes either. */
    public boolean isNoFlashModes() {
        return true;
    }

    public void setTorch(boolean newSetting) {
    }
}
