/*
 * Keeps the camera open only while the screen is resumed and its surface exists. onResume and
 * surfaceCreated each set their own flag and start the camera when the other flag is already set,
 * and onPause closes it. Each preview frame is decoded on one background thread. The outcome is
 * then posted to the main thread, which asks for the next frame after a miss and hands the text on
 * after a hit, so at most one frame is in flight. The host calls onCreate to hook the surface,
 * onResume and onPause with its lifecycle, and onDestroy to stop decoding.
 */
package com.heytap.store.platform.barcode

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.heytap.store.platform.barcode.camera.CameraManager
import java.util.concurrent.Executors

/**
 * Runs a scan screen's camera: shows the preview on [surfaceView] while the screen is resumed and
 * decodes preview frames, one at a time off the main thread, until a code is read. The text goes to
 * the capture callback; when it doesn't take it, the screen's activity returns it to its caller
 * (extra CaptureFragment.KEY_RESULT) and closes.
 */
class CaptureHelper(
    private val fragment: Fragment,
    private val surfaceView: SurfaceView?,
    viewfinderView: ViewfinderView?,
    ivTorch: View?
) : SurfaceHolder.Callback {

    val cameraManager = CameraManager()

    private val reader = MultiFormatReader()
    /**
     * A single thread, so the shared reader is used by one decode at a time.
     */
    private val decoder = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: OnCaptureCallback? = null
    private var fullScreenScan = false
    private var hasSurface = false
    /**
     * Also read by posted results, so a decode that finishes after onPause is dropped.
     */
    private var resumed = false

    fun decodeFormats(formats: Collection<BarcodeFormat>) {
        // Replaces any earlier hints. For example, passing DecodeFormatManager.QR_CODE_FORMATS
        // makes the reader look only for QR codes.
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
    }

    fun setOnCaptureCallback(callback: OnCaptureCallback) {
        this.callback = callback
    }

    /** True reads the whole frame; false only its middle square, where the finder is. */
    fun fullScreenScan(fullScreen: Boolean) {
        fullScreenScan = fullScreen
    }

    fun onCreate() {
        surfaceView?.holder?.addCallback(this)
    }

    fun onResume() {
        resumed = true
        // The surface may not exist yet. In that case surfaceCreated starts the camera once it
        // appears.
        if (hasSurface) startCamera()
    }

    fun onPause() {
        resumed = false
        // Closing the camera also drops the pending one-shot frame request.
        cameraManager.closeDriver()
    }

    fun onDestroy() {
        // shutdownNow drops queued decodes. After this the helper cannot decode again.
        decoder.shutdownNow()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        hasSurface = true
        if (resumed) startCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The camera is not closed here; onPause closes it.
        hasSurface = false
    }

    private fun startCamera() {
        val holder = surfaceView?.holder ?: return
        try {
            cameraManager.openDriver(holder)
        } catch (e: Exception) {
            Log.w(TAG, "camera unavailable", e)
            return
        }
        cameraManager.startPreview()
        requestFrame()
    }

    private fun requestFrame() {
        // The camera callback only queues the work, and decode then runs on the decoder thread.
        cameraManager.requestPreviewFrame { data, width, height -> decoder.execute { decode(data, width, height) } }
    }

    private fun decode(data: ByteArray, width: Int, height: Int) {
        // The middle square has two thirds of the shorter side. For example, a 1280×720 frame
        // gives side 480 at left (1280−480)/2 = 400 and top (720−480)/2 = 120.
        val side = minOf(width, height) * 2 / 3
        val source = if (fullScreenScan) {
            PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        } else {
            PlanarYUVLuminanceSource(data, width, height, (width - side) / 2, (height - side) / 2, side, side, false)
        }
        val text = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        } finally {
            // Clears the state that decodeWithState kept, so the next frame starts fresh.
            reader.reset()
        }
        mainHandler.post {
            if (!resumed) return@post
            // A miss asks for exactly one more frame, which keeps the decode loop going until a
            // hit.
            if (text == null) requestFrame() else onResult(text)
        }
    }

    private fun onResult(text: String) {
        // When the callback takes the text, no further frame is requested, so scanning stops.
        if (callback?.onResultCallback(text) == true) return
        // A detached fragment has no activity, and then the text is dropped.
        fragment.activity?.run {
            setResult(Activity.RESULT_OK, Intent().putExtra(CaptureFragment.KEY_RESULT, text))
            finish()
        }
    }

    private companion object {
        const val TAG = "CaptureHelper"
    }
}
