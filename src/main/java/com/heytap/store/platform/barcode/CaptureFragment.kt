/*
 * Runs a camera scan screen that decodes codes through a CaptureHelper and can also decode a code
 * from a picked gallery image. onCreateView inflates the layout and builds the helper with the
 * chosen decode formats. The lifecycle callbacks then forward create, resume, pause and destroy to
 * it, so the helper must exist before any of them run. While resumed, a looping scan-line
 * animation plays, and a 30-second timer pauses scanning and shows a no-code hint that resumes it
 * on tap. Decoded text from the camera or a photo is handed to scanCallback.
 */
package com.heytap.store.platform.barcode

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.google.zxing.BarcodeFormat
import com.heytap.store.platform.barcode.camera.CameraManager
import com.heytap.store.platform.barcode.util.CodeUtils
import com.heytap.store.platform.barcode.util.UriUtils
import com.oplus.member.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.EnumSet
import java.util.concurrent.TimeUnit

/**
 * 拍照扫码界面
 */

class CaptureFragment : Fragment(), OnCaptureCallback {

    companion object {
        const val KEY_RESULT = "SCAN_RESULT"

        @JvmStatic
        fun newInstance(): CaptureFragment {
            val bundle = Bundle()
            val fragment = CaptureFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val TAG: String = CaptureFragment::class.java.simpleName

    private var surfaceView: SurfaceView? = null
    private var viewfinderView: ViewfinderView? = null
    private var ivTorch: View? = null

    var rootView: View? = null
    /**
     * Created in initCaptureHelper during onCreateView; the lifecycle overrides dereference it
     * with !!, so they throw if the view was never created.
     */
    var captureHelper: CaptureHelper? = null
        private set

    private var albumEnter: ImageView? = null
    private var closeBtn: ImageView? = null
    private var scanLine: ImageView? = null

    /**
     * Kept non-null only while the scan line loops; onPause clears it so the end listener stops
     * restarting it.
     */
    var scanLineAnimator: AnimatorSet? = null

    var parsePhotoSubscribe: Disposable? = null
    var countDownSubscribe: Disposable? = null

    var scanCallback: IScanCallback? = null

    /**
     * 2 selects one-dimensional barcode formats; any other value, including the default 1, selects
     * the two-dimensional formats.
     */
    var codeFormat: Int = 1

    var fromActivityResult = false

    val layoutId: Int
        @LayoutRes
        get() = R.layout.fragment_capture


    private val surfaceViewId: Int
        @IdRes
        get() = R.id.surfaceView

    private val viewfinderViewId: Int
        @IdRes
        get() = R.id.viewfinder_view

    private val ivTorchId: Int
        get() = 0


    /**
     * Throws if read before initCaptureHelper has run.
     */
    val cameraManager: CameraManager
        get() = captureHelper!!.cameraManager

    /**
     * 初始化扫码相关操作
     */
    private fun initCaptureHelper() {
        // The format set must be given before scanning starts, so it is built right after the
        // helper. For example, codeFormat 2 adds PRODUCT_FORMATS and INDUSTRIAL_FORMATS, while 1
        // adds the QR, Data Matrix, Aztec and PDF417 groups.
        captureHelper = CaptureHelper(this, surfaceView, viewfinderView, ivTorch)

        val decodeFormats = EnumSet.noneOf(BarcodeFormat::class.java)
        if (codeFormat == 2) {
            Log.i(TAG, "\u8bc6\u522b\u683c\u5f0f\u6761\u5f62\u7801")
            // 条形码
            decodeFormats.addAll(DecodeFormatManager.PRODUCT_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS)
        } else {
            Log.i(TAG, "\u8bc6\u522b\u683c\u5f0f\u4e8c\u7ef4\u7801")
            // 二维码
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.AZTEC_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.PDF417_FORMATS)
        }
        captureHelper!!.decodeFormats(decodeFormats)
        captureHelper!!.setOnCaptureCallback(this)
        captureHelper!!.fullScreenScan(true)

    }


    private fun isContentView(@LayoutRes layoutId: Int): Boolean {
        return true
    }

    /**
     * 解析相册二维码
     *
     */

    private fun parsePhoto(intent: Intent) {
        // An empty path ends here silently, and scanning keeps running.
        val path = UriUtils.getImagePath(activity, intent)
        if (TextUtils.isEmpty(path)) {
            return
        }
        // Drops any decode still in progress, so only the latest picked photo can report a result.
        parsePhotoSubscribe?.dispose()
        // Decoding runs on the io scheduler and the result is delivered on the main thread; the
        // camera is paused on subscribe so it cannot report a result while the photo is decoded.
        // Any exception thrown by the decode ends in the error branch.
        parsePhotoSubscribe = Observable.just("")
            .map(io.reactivex.functions.Function<kotlin.String, kotlin.String> { CodeUtils.parseCode(path) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { t -> captureHelper?.onPause() })
            .subscribe({ s ->
                if (scanCallback == null) {
                    Log.e(TAG, "解析相册二维码成功，但是回调对象为空,关闭Activity")
                    activity?.finish()
                } else {
                    scanCallback?.onCall(s)
                }
            }, { e ->
                showNoCode()
                e.printStackTrace()
            })
    }

    //未识别到二维码时显示提示，点击后恢复扫码
    private fun showNoCode() {
        // Throws if the layout has no album_no_code_view. A tap resumes the camera, hides the hint
        // and restarts the 30-second timer.
        val noCodeView = rootView!!.findViewById<View>(R.id.album_no_code_view)!!
        noCodeView.visibility = View.VISIBLE
        noCodeView.setOnClickListener { v ->
            captureHelper?.onResume()
            v.visibility = View.GONE
            countDown()
        }
    }

    //相册选择二维码
    private fun startPhotoCode() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 1 is the value onActivityResult checks before decoding the picked image.
        startActivityForResult(intent, 1)
    }

    /**
     *启动扫描线运动
     */
    private fun startScanLineAnim() {
        if (scanLineAnimator == null) {
            scanLine?.let {
                // Posted so the view has been laid out and height is non-zero. For example, a 10
                // px line moves from -49 to 70.9 px.
                it.post {
                    val translateAnim = ObjectAnimator.ofFloat(it, "translationY", -(it.height * 4.9f), it.height * 7.09f).setDuration(2067)
                    translateAnim.interpolator = LinearInterpolator()

                    // The alpha phases add up to 367 + 1400 + 300 = 2067 ms, the same as the
                    // translation, so each pass fades in, holds and fades out exactly once.
                    val showAnim = ObjectAnimator.ofFloat(it, "alpha", 0.0f, 1.0f).setDuration(367)
                    showAnim.interpolator = LinearInterpolator()

                    val showDurationAnim = ObjectAnimator.ofFloat(it, "alpha", 1.0f, 1.0f).setDuration(1400)
                    showDurationAnim.interpolator = LinearInterpolator()


                    val hideAnim = ObjectAnimator.ofFloat(it, "alpha", 1.0f, 0.0f).setDuration(300)
                    hideAnim.interpolator = LinearInterpolator()

                    val alphaAnim = AnimatorSet()
                    alphaAnim.playSequentially(showAnim, showDurationAnim, hideAnim)

                    scanLineAnimator = AnimatorSet()
                    scanLineAnimator?.playTogether(translateAnim, alphaAnim)
                    scanLineAnimator?.start()
                    scanLineAnimator?.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Restarting on end makes the loop endless. onPause nulls the field
                            // before cancelling, so the end callback that cancel triggers finds
                            // null and does not restart.
                            scanLineAnimator?.start()
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationStart(animation: Animator) {

                        }
                    })
                }
            }
        }
    }

    //扫码界面倒计时30秒自动停止扫码
    fun countDown() {
        // Disposing first keeps only one timer alive when this is called again from a tap on the
        // hint or from onResume.
        countDownSubscribe?.dispose()

        countDownSubscribe = Observable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    captureHelper!!.onPause()
                    showNoCode()
                }
    }


    fun initUI() {

        surfaceView = rootView!!.findViewById(surfaceViewId)
        // Optional views are looked up only when their id is non-zero.
        if (viewfinderViewId != 0) {
            viewfinderView = rootView!!.findViewById(viewfinderViewId)
        }
        if (ivTorchId != 0) {
            ivTorch = rootView!!.findViewById(ivTorchId)
            ivTorch?.visibility = View.INVISIBLE
        }
        scanLine = rootView?.findViewById(R.id.scan_line)
        albumEnter = rootView?.findViewById(R.id.dcim_enter)
        albumEnter?.setOnClickListener { v ->
            if (checkAndRequestReadExternalStoragePermission(v.context as Activity)) {
                startPhotoCode()
            }
        }
        closeBtn = rootView?.findViewById(R.id.close_btn)
        closeBtn?.setOnClickListener { v -> activity?.finish() }
        initCaptureHelper()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on onCreateView having already created the helper.
        captureHelper!!.onCreate()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request code 1 with data is decoded.
            if (data != null && requestCode == 1) {
                parsePhoto(data)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = layoutId
        if (isContentView(layoutId)) {
            rootView = inflater.inflate(layoutId, container, false)
        }
        initUI()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        captureHelper!!.onDestroy()
        parsePhotoSubscribe?.dispose()
    }


    override fun onPause() {
        super.onPause()
        captureHelper!!.onPause()
        val animator = scanLineAnimator
        scanLineAnimator = null
        animator?.cancel()
        countDownSubscribe?.dispose()
    }


    /**
     * Returns true only when a callback was set and has received the text; otherwise returns
     * false.
     */
    override fun onResultCallback(result: String): Boolean {
        return if (scanCallback != null) {
            scanCallback!!.onCall(result)
            true
        } else {
            false
        }
    }


    override fun onResume() {
        super.onResume()
        captureHelper!!.onResume()
        startScanLineAnim()
        // A true flag skips the timer once and is then cleared; otherwise every resume starts a
        // fresh 30-second countdown.
        if (fromActivityResult) {
            fromActivityResult = false
        } else {
            countDown()
        }
    }

}
