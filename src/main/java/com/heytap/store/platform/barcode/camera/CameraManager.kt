package com.heytap.store.platform.barcode.camera

import android.hardware.Camera
import android.view.SurfaceHolder
import java.io.IOException

/** The back camera while the scan screen shows: its preview on the screen's surface and single preview frames to decode. */
@Suppress("DEPRECATION")
class CameraManager {
    private var camera: Camera? = null
    private var previewSize: Camera.Size? = null

    /** Opens the camera onto [holder]; throws IOException when there is no camera to open. */
    fun openDriver(holder: SurfaceHolder) {
        if (camera != null) return
        val opened = Camera.open() ?: throw IOException("no back camera")
        try {
            opened.setPreviewDisplay(holder)
            opened.setDisplayOrientation(90)
            previewSize = opened.parameters.previewSize
        } catch (e: Exception) {
            opened.release()
            throw e
        }
        camera = opened
    }

    fun startPreview() {
        camera?.startPreview()
    }

    /** Hands the next preview frame (NV21, width, height) to [callback]. */
    fun requestPreviewFrame(callback: (ByteArray, Int, Int) -> Unit) {
        val size = previewSize ?: return
        camera?.setOneShotPreviewCallback { data, _ -> callback(data, size.width, size.height) }
    }

    fun closeDriver() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }
}
