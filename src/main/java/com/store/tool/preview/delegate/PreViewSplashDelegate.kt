/*
 * Overlays a splash ad on the host activity's content area, shows either a bitmap or a muted video
 * in it, runs a skip countdown, and removes the overlay again. show() inflates the layout and adds
 * it hidden, so it must run before showImageAd or showVideoAd, which make it visible and start a
 * two-second fallback timer that hides everything if loading stalls. A loaded image goes through
 * onImageLoaded into showCountDown, which also binds the ad label and button; video playback
 * cancels its fallback once real progress is seen. The binding, player, countdown, fallback timer
 * and Glide target are fields shared by these paths, and onDestroy cancels and stops them when the
 * activity is destroyed. hideSplash detaches the overlay, restores the saved system UI flags,
 * notifies the helper's listeners and then the optional hideCallback.
 */
package com.store.tool.preview.delegate

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FileUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.postDelayed
import com.heytap.store.splash.data.SplashAdData.data.DetailsBean
import com.oplus.member.R
import com.store.tool.preview.databinding.PreviewSplashLayoutBinding
import com.store.tool.preview.splash.PreviewSplashHelper
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import java.math.BigDecimal

/**
 * Subclasses decide what a click on the ad link does (onAdLinkClicked) and what happens when the
 * countdown or the video ends (onAdFinished); hideCallback, if given, runs as the last step of
 * hideSplash.
 */
abstract class PreViewSplashDelegate(
    private val activity: AppCompatActivity,
    private val hideCallback: (() -> Unit)?
) : LifecycleObserver, PreviewSplashHelper.SplashListener {
    private val TAG = "SplashDelegate"
    protected fun getActivity() = activity

    /**
     * Captured in show() before the overlay is added and written back to the decor view in
     * hideSplash.
     */
    private var savedSystemUiVisibility = 0
    private var binding: PreviewSplashLayoutBinding? = null
    private var isPaused: Boolean = false
    private var isResumed: Boolean = false

    private var player: TXVodPlayer? = null
    /**
     * Holds whichever two-second fallback timer the latest showImageAd or showVideoAd started, so
     * onDestroy can cancel it.
     */
    private var fallbackTimer: CountDownTimer? = null
    /**
     * Kept so SplashTimer can clear this Glide request when the fallback fires before the bitmap
     * arrives.
     */
    private var imageTarget: SplashImageTarget? = null

    /**
     * Nulls the field as well as cancelling it, so a later cancel through the field does nothing.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Shows the skip label, starts a one-second-tick countdown and then binds the ad label and
     * button views through bindAdViews.
     */
    private fun showCountDown(details: DetailsBean?, skipDelay: Long) {
        LogUtils.d(TAG, "initCountDownText")
        // skipDelay is scaled to seconds, rounded to one decimal and then truncated: 3000 gives
        // 3.0 and 3, but 2550 gives 2.55, then 2.6, then 2, so fractional seconds are dropped.
        val totalTimeSecond =
            BigDecimal(skipDelay).divide(BigDecimal(1000L)).setScale(1, BigDecimal.ROUND_HALF_UP).toInt()
        val tv = binding?.splashCountDown
        tv?.visibility = View.VISIBLE
        // Skipping notifies every live listener, stops the countdown so onAdFinished is not
        // reached, and calls onSplashHide.
        tv?.setOnClickListener {
            PreviewSplashHelper.getInstance().getListeners().forEach { ref -> ref?.get()?.onSkip() }
            cancelCountDown()
            onSplashHide()
        }
        tv?.text = String.format("跳过 %d", totalTimeSecond)

        val timer = object :
            CountDownTimer(totalTimeSecond * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // millisUntilFinished falls slightly below each whole second, so adding one keeps
                // the label on the current second: 2999 shows 3 and 1999 shows 2.
                val currentSecond = millisUntilFinished / 1000 + 1
                tv?.text = String.format("跳过 %d", currentSecond)

            }

            override fun onFinish() {
                tv?.text = String.format("跳过 %d", 0)
                // onAdFinished runs 100 ms after the label reads zero; a one-shot flag on the
                // details is passed as its argument.
                postDelayed(100) {
                    onAdFinished(details?.isSupportOneShot == true)
                }
            }
        }
        countDownTimer = timer
        timer.start()
        bindAdViews(details)
    }

    /**
     * The click cancels the skip countdown without nulling it, so its onFinish and onAdFinished
     * never run; listeners then get onClickAd and the subclass gets the ad link.
     */
    private fun bindAdClick(view: View?, details: DetailsBean?, isButtonMode: Boolean) {
        view?.setOnClickListener {
            countDownTimer?.cancel()

            PreviewSplashHelper.getInstance().getListeners().forEach { ref -> ref?.get()?.onClickAd() }
            onAdLinkClicked(details?.link)
        }
    }

    private fun bindAdViews(details: DetailsBean?) {
        if (details?.isShowAdvertLabel == true) {
            binding?.adTipsTv?.visibility = View.VISIBLE
        }
        // Without a non-empty link, no button text, width limit or click handler is set, though
        // the ad label above may already be shown.
        details?.link?.takeIf { it.isNotEmpty() } ?: return
        // The same description goes to both the static and the animated button text, because only
        // one of the two layouts is made visible below.
        details?.buttonDesc?.takeIf { it.isNotEmpty() }?.let {
            binding?.adText?.text = details?.buttonDesc
            binding?.adTextAnimation?.text = details?.buttonDesc
            if (DisplayUtil.isPadWindow()) {
                binding?.adTextAnimation?.textSize = 16f
            }
        }
        // On pad windows both button layouts are capped at 287 dp wide.
        if (DisplayUtil.isPadWindow()) {
            val width = SizeUtils.dp2px(287f)
            (binding?.adLayoutAnimation?.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxWidth =
                width
            (binding?.adLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxWidth =
                width
        }
        // The animated button always gets a click handler; the static layout gets one only in the
        // fallback branch.
        val lottieAnimationView = binding?.adButton ?: return
        bindAdClick(lottieAnimationView, details, true)
        // Effect 1 loops the breathing asset, effect 2 loops the sweep asset, and any other value,
        // including null, shows the static layout and hides the animated one.
        when (details?.buttonEffect) {
            1 -> {
                playAnimation(details, lottieAnimationView, "breathing.json")
            }
            2 -> {
                playAnimation(details, lottieAnimationView, "sweep.json")
            }
            else -> {
                binding?.adLayout?.let {
                    bindAdClick(it, details, false)
                    it.visibility = View.VISIBLE
                }
                binding?.adLayoutAnimation?.visibility = View.GONE
            }
        }

    }

    /**
     * Swaps the static button layout for the animated one and restarts the Lottie view on the
     * given asset with infinite repeats.
     */
    private fun playAnimation(
        details: DetailsBean?,
        lottieAnimationView: LottieAnimationView?,
        assetName: String
    ) {
        binding?.adLayout?.visibility = View.GONE
        binding?.adLayoutAnimation?.visibility = View.VISIBLE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.setAnimation(assetName)
        lottieAnimationView?.repeatCount = LottieDrawable.INFINITE
        lottieAnimationView?.playAnimation()
    }

    /**
     * Marks the splash visible in the helper and attaches the inflated overlay to
     * android.R.id.content, but leaves it GONE until an image or video ad is shown.
     */
    open fun show() {
        PreviewSplashHelper.getInstance().setVisible(true)
        val window = activity.window
        val decorView = window.decorView
        val contentRoot = decorView.findViewById<FrameLayout>(android.R.id.content)
        savedSystemUiVisibility = decorView.systemUiVisibility
        val inflate = LayoutInflater.from(decorView.context)

        binding = DataBindingUtil.inflate<PreviewSplashLayoutBinding>(
            inflate,
            R.layout.preview_splash_layout,
            null,
            false
        )
        val rootView = binding?.root
        // A very high translationZ draws the overlay above the other children of the content
        // frame.
        rootView?.translationZ = 10000F
        rootView?.visibility = View.GONE
        contentRoot?.addView(rootView)

        onWindowReady(activity.window)
    }

    private fun onWindowReady(window: Window?) {
    }

    abstract fun onAdLinkClicked(url: String?)

    private fun beforeImageShown() {
    }

    abstract fun onAdFinished(showAgain: Boolean)

    fun getBinding(): PreviewSplashLayoutBinding? {
        return binding
    }

    fun getPlayer() = player

    /**
     * Returns early when show() never ran. Removing the root, restoring the UI flags, clearing the
     * helper's visible flag and stopping the player all happen before listeners get
     * onFinish(false) and hideCallback runs.
     */
    fun hideSplash() {
        if (binding == null) {
            return
        }
        val decorView = activity.window.decorView
        val contentRoot = decorView.findViewById<FrameLayout>(android.R.id.content)
        contentRoot?.removeView(binding?.getRoot())
        decorView.systemUiVisibility = savedSystemUiVisibility
        PreviewSplashHelper.getInstance().setVisible(false)
        player?.stopPlay(true)
        PreviewSplashHelper.getInstance().getListeners().forEach {
            it?.get()?.onFinish(false)
        }
        hideCallback?.invoke()
    }

    /**
     * Clears the helper's listener list and splash view, and stops both timers and the player, so
     * no callback reaches a destroyed activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.d(TAG, "onDestroy" + activity)
        PreviewSplashHelper.getInstance().getListeners().clear()
        PreviewSplashHelper.getInstance().setSplashView(null)
        isResumed = false
        cancelCountDown()
        fallbackTimer?.cancel()
        player?.stopPlay(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isPaused = true
        isResumed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        LogUtils.d(TAG, "onResume" + activity)
        isResumed = true
    }

    /**
     * Two-second fallback for image ads; ticks do nothing, and finishing clears the pending Glide
     * target before hiding the splash.
     */
    class SplashTimer(private val delegate: PreViewSplashDelegate) :
        CountDownTimer(2000L, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            delegate.imageTarget?.let { Glide.with(ContextGetterUtils.getApp()).clear(it) }
            delegate.hideSplash()
            delegate.onSplashHide()
        }

    }

    /**
     * The fallback timer is started before the load, so a load that neither succeeds nor fails
     * within two seconds still hides the splash.
     */
    fun showImageAd(details: DetailsBean?, iconPath: String?) {
        binding?.root?.visibility = View.VISIBLE
        val countDownTimer = SplashTimer(delegate = this)
        fallbackTimer = countDownTimer
        countDownTimer.start()

        // The target holds the timer so that either load outcome can cancel it.
        val target = SplashImageTarget(countDownTimer, this, details)
        imageTarget = target
        val glide = Glide.with(ContextGetterUtils.getApp())
        glide.asBitmap()
            .load(Uri.parse(iconPath ?: ""))
            .into(target)
    }

    /**
     * Glide bitmap target: success cancels the fallback and hands the bitmap to onImageLoaded, and
     * failure cancels it and hides the splash.
     */
    class SplashImageTarget(
        private val timer: SplashTimer?,
        private val delegate: PreViewSplashDelegate,
        private val details: DetailsBean?
    ) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            timer?.cancel()
            delegate.beforeImageShown()
            delegate.onImageLoaded(details, resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            timer?.cancel()
            delegate.hideSplash()
            delegate.onSplashHide()
        }
    }

    /**
     * Reuses one player across calls, configures it for a single cached item, muted and without
     * audio focus, and drives the splash from its play events. The player view is read with !!, so
     * show() must have run first.
     */
    fun showVideoAd(details: DetailsBean?, videoUrl: String?) {
        binding?.root?.visibility = View.VISIBLE
        // Hides the splash if playback has not taken over within two seconds
        val hideTimer = object : CountDownTimer(2000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                player?.stopPlay(true)
                hideSplash()
                onSplashHide()
            }
        }
        // A local, nullable copy of the fallback timer, so the loading-end event can drop it once
        // it is cancelled; the field keeps it for onDestroy.
        var timer: CountDownTimer? = hideTimer
        fallbackTimer = hideTimer
        hideTimer.start()

        // One-element holder for the wall-clock time at which playback first reached 1000 ms; zero
        // means that point has not been seen yet.
        val ls = longArrayOf(0)
        if (player == null) {
            player = TXVodPlayer(activity)
        }
        val playConfig = TXVodPlayConfig()
        playConfig.setCacheFolderPath(FileUtils.VIDEO_CACHE_STORAGE_PATH)
        playConfig.setMaxCacheItems(1)
        player?.setConfig(playConfig)
        player?.setMute(true)
        player?.setRequestAudioFocus(false)
        player?.setPlayerView(binding?.splashVideoView!!)
        player?.setVodListener(object : ITXVodPlayListener {

            override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
            }

            override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle?) {
                LogUtils.d("Splash-onPlayEvent", event.toString())
                when (event) {
                    TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                        // Once the 1000 ms mark has been recorded, each later progress event only
                        // cancels the fallback.
                        if (ls[0] > 0) {
                            timer?.cancel()
                            return
                        }
                        val progress = param?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) ?: 0
                        if (progress != 0) {
                            binding?.splashLogoView?.visibility = View.GONE
                        }
                        // The first progress event at or past 1000 ms stores the time. For
                        // example, events at 500 and 1200 ms record at 1200, and the next progress
                        // event cancels the timer.
                        if (progress >= 1000 && ls[0] == 0L) {
                            ls[0] = System.currentTimeMillis()
                        }
                    }
                    // A loading stall that ends after the 1000 ms mark also cancels the fallback
                    // and drops the local reference.
                    TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                        if (ls[0] > 0) {
                            timer?.cancel()
                            timer = null
                        }
                    }
                    // Normal end of the video hides the splash and reports the one-shot flag to
                    // onAdFinished; a failing stopPlay only logs its stack trace.
                    TXLiveConstants.PLAY_EVT_PLAY_END -> {
                        LogUtils.d("Splash-onPlayEvent", "stop PLAY_EVT_PLAY_END: ")
                        timer?.cancel()
                        try {
                            player.stopPlay(true)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        hideSplash()
                        onAdFinished(details?.isSupportOneShot == true)
                    }
                    TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> {
                        LogUtils.d("Splash-onPlayEvent", "stop PLAY_ERR_NET_DISCONNECT: ")
                        timer?.cancel()
                        try {
                            player.stopPlay(true)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        hideSplash()
                        onSplashHide()
                    }
                }
                // Negative event codes cancel the fallback timer, whatever the when branch above
                // did.
                if (event < 0) {
                    timer?.cancel()
                }
            }

        })
        player?.startVodPlay(videoUrl)
    }

    /**
     * Hides the logo and video views, shows the bitmap, and records the ad id with the helper
     * before starting the countdown.
     */
    open fun onImageLoaded(details: DetailsBean?, resource: Bitmap) {
        PreviewSplashHelper.getInstance().setVisible(true)
        binding?.splashLogoView?.visibility = View.GONE
        binding?.splashVideoView?.visibility = View.GONE
        binding?.splashImgView?.visibility = View.VISIBLE
        binding?.splashImgView?.setImageBitmap(resource)
        PreviewSplashHelper.getInstance().recordSplashShown(details?.id)

        // A fixed 3000 ms delay, so the skip label counts down from 3.
        showCountDown(
            details,
            3000
        )
    }
}
