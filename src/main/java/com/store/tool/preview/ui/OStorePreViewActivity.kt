/*
 * Runs a transparent screen that reads a preview code and timestamp from its launching intent and
 * shows a splash preview only when the code is 200003, finishing at once if no code arrives.
 * onCreate makes the status and navigation bars transparent and sets a looping Lottie view. It
 * must call readIntentExtras before showSplashIfNeeded, because the check reads previewCode. The
 * PreviewSplashHelper singleton's listener list is shared state: showSplash clears it and
 * registers a weak reference to this screen's listener, and onDestroy clears it again and resets
 * the requesting flag.
 */
package com.store.tool.preview.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R
import com.store.tool.preview.delegate.NormalPreviewSplashDelegate
import com.store.tool.preview.delegate.PadPreviewSplashDelegate
import com.store.tool.preview.delegate.PreViewSplashDelegate
import com.store.tool.preview.splash.PreviewSplashHelper
import java.lang.ref.WeakReference
import java.util.Locale

class OStorePreViewActivity : AppCompatActivity() {
    //预览验证码
    private var previewCode = 0
    private var lottieView: LottieAnimationView? = null
    /**
     * Starts as the creation time and is replaced by the KEY_PREVIEW_TIME extra when the intent
     * has one.
     */
    private var previewTime = System.currentTimeMillis() //预览时间戳


    class PreviewSplashListener : PreviewSplashHelper.SplashAdListener {

        override fun onFinish(clicked: Boolean) {

        }

        override fun onClickAd() {

        }

        override fun onSkip() {

        }
    }


    /**
     * Kept as a field so the WeakReference registered in showSplash stays reachable while the
     * activity lives.
     */
    private val splashListener = PreviewSplashListener()

    private fun showSplashIfNeeded() {
        // Only this code shows the splash; any other nonzero code leaves the transparent screen
        // open with nothing shown.
        if (previewCode == 200003) {
            showSplash()
        }
    }

    private fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            previewTime = intent.getLongExtra("KEY_PREVIEW_TIME", System.currentTimeMillis())
            previewCode = intent.getIntExtra("KEY_PREVIEW_CODE", 0)
        }
        // A missing extra leaves the default 0 and finishes the screen; finish() does not return
        // from onCreate, but showSplashIfNeeded then finds no match and does nothing.
        if (previewCode == 0) {
            finish()
        }
    }


    /**
     * 展示开机页
     */
    private fun showSplash() {

        // Picks the pad delegate only when the window is a real split window and the uppercased
        // store brand equals "OPPO"; both delegates get a callback that finishes this activity.
        val splashDelegate: PreViewSplashDelegate = if (DisplayUtil.isRealSpitWindow() && DeviceInfoUtil.getStoreBrand().uppercase(Locale.getDefault()) == "OPPO") {
            PadPreviewSplashDelegate(this) { finish() }
        } else {
            NormalPreviewSplashDelegate(this) { finish() }
        }
        // Clearing before adding leaves exactly one registered listener, this activity's.
        PreviewSplashHelper.getInstance().getListeners().clear()
        PreviewSplashHelper.getInstance().getListeners().add(WeakReference(splashListener))

        splashDelegate.show()

        // The delegate is shown first, then handed to the helper together with the preview
        // timestamp.
        PreviewSplashHelper.getInstance().showSplash(splashDelegate, previewTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preview_transparent_layout)
        //状态栏/导航栏透明
        window?.run {
            statusBarColor = Color.TRANSPARENT

            navigationBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        lottieView = findViewById(R.id.preview_lottie)
        lottieView?.loop(true)

        readIntentExtras()
        showSplashIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        PreviewSplashHelper.getInstance().run {
            this.getListeners().clear()
        }
        // Resets the helper's requesting state so a later preview request can start.
        PreviewSplashHelper.setRequesting(false)
    }
}
