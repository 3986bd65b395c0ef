/*
 * Drives the splash screen by observing the activity lifecycle and passing image and video ad
 * events to the base delegate's display methods. A skipped ad clips the splash view down to the
 * on-screen rectangle of SplashHelper's bannerView while fading it, then hides it. A finished ad
 * or an explicit hide simply hides it. A link click opens the deep link first.
 */
package com.store.tool.preview.delegate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Outline
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.PathInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.splash.SplashHelper
import com.heytap.store.splash.data.SplashAdData
import kotlin.math.abs

class NormalPreviewSplashDelegate(activity: AppCompatActivity, splashHideCallBack: (() -> Unit)?) :
    PreViewSplashDelegate(activity, splashHideCallBack) {

    init {
        activity.lifecycle.addObserver(this)
    }

    private val TAG = "NormalSplashDelegate"

    override fun onAdFinished(skip: Boolean) {
        if(skip){
            playBannerTransition()
        }else{
            hideSplash()
        }
    }

    override fun onAdLinkClicked(link: String?) {
        // The deep link is handed to the activity before the splash is hidden.
        DeepLinkInterpreter(link).operate(getActivity(), null)
        hideSplash()
    }

    override fun onSplashHide() {
        hideSplash()
    }

    override fun onSplashImageShow(detailsBean: SplashAdData.data.DetailsBean?, url: String?) {
        showImageAd(detailsBean,url)
    }

    override fun onSplashVideoShow(detailsBean: SplashAdData.data.DetailsBean?, url: String?) {
        showVideoAd(detailsBean,url)
    }

    /**
     * 开屏页收缩到 banner 位置的过渡动画，条件不满足时直接隐藏开屏页
     */
    private fun playBannerTransition() {
        // A missing binding, root or banner view falls back to a plain hide, which keeps the
        // non-null assertions below from throwing.
        if(getBinding() == null || SplashHelper.get().bannerView == null || getBinding()?.root == null){
            hideSplash()
            return
        }

        animateToBanner(getBinding()?.root!!, SplashHelper.get().bannerView!!)

    }

    private fun animateToBanner(splashView: View, bannerView: View) {
        val splashViewLocation = IntArray(2)
        splashView.getLocationOnScreen(splashViewLocation)
        val bannerLocation = IntArray(2)
        bannerView.getLocationOnScreen(bannerLocation)
        // An off-screen banner x is replaced by the x that centres the banner horizontally in the
        // splash view.
        if (bannerLocation[0] < 0) {
            bannerLocation[0] = (splashView.width - bannerView.width) / 2
        }
        var bannerViewHeight = bannerView.height
        // When the banner's top is above the screen, only its visible part counts: top -100 with
        // height 600 gives height 500 at y 0.
        if (bannerLocation[1] < 0) {
            bannerViewHeight = bannerView.height - abs(bannerLocation[1])
            bannerLocation[1] = 0
        }
        Log.d(TAG, "bannerView: " + bannerView.left + " " + bannerView.right + " " + bannerView.top + " " + bannerView.bottom)
        Log.d(
            TAG, "playAnimation: " +
                    " splashViewSize[" + splashView.width + "," + splashView.height + "] " +
                    " bannerViewSize[" + bannerView.width + ", " + bannerViewHeight + "] " +
                    " splashViewLocation = [" + splashViewLocation[0] + ", " + splashViewLocation[1] + "] " +
                    " bannerLocation =[" + bannerLocation[0] + ", " + bannerLocation[1] + "]"
        )

        // beyondY is the gap between the two tops and beyondY2 the gap between the two bottoms.
        // For example, a splash at y 0 with height 2400 and a banner at y 300 with height 600 give
        // beyondY 300 and beyondY2 1500.
        val beyondX = abs(bannerLocation[0] - splashViewLocation[0])
        val beyondY = abs(bannerLocation[1] - splashViewLocation[1])
        val beyondY2 = abs(bannerLocation[1] + bannerViewHeight - splashViewLocation[1] - splashView.height)

        val bottomLine = splashView.bottom



        // This animator moves no view; its value, 0 to beyondY2 over 500 ms, only drives
        // updateOutline.
        val translationY = ValueAnimator.ofFloat(0f, beyondY2.toFloat()).setDuration(500)

        val bezier = PathInterpolator(0.41f, 0.17f, 0.17f, 1f)

        // 透明隐藏
        val hide = ObjectAnimator.ofFloat(splashView, "alpha", 1.0f, 0f).apply {
            // The fade runs from 300 to 500 ms, ending with the outline animation. The set's
            // interpolator applies the bezier curve to both animators.
            startDelay = 300
            duration = 200
        }
        translationY.addUpdateListener { animation: ValueAnimator ->
            updateOutline(
                beyondY2, beyondY, splashView, bottomLine, animation
            )
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(hide, translationY)
        animatorSet.setInterpolator(bezier)
        animatorSet.start()

        // Hiding the splash waits for the outline animator to end.
        translationY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hideSplash()
            }
        })
        // 显示banner


        splashView.postDelayed({
            // Banner listeners are told at 300 ms, as the fade starts. Weak references already
            // cleared are skipped by the safe calls.
            SplashHelper.get().splashStatusListener.forEach {
                it?.get()?.onBannerShow()
            }
        }, 300)
    }

    /**
     * The caller passes its beyondY2 as beyondY here and its beyondY as beyondY2, so ratio runs
     * from 0 to 1. With the numbers above, a value of 750 gives ratio 0.5, top 150 and bottom
     * bottomLine - 750. At the end, with bottomLine 2400, the clip spans rows 300 to 900, the
     * banner's rows. A new provider with corner radius 24 is set on each frame.
     */
    private fun updateOutline(
        beyondY: Int, beyondY2: Int, splashView: View, bottom: Int, animation: ValueAnimator
    ) {
        val animatedValue = animation.animatedValue as Float
        val ratio = animatedValue / beyondY
        val top = (beyondY2 * ratio).toInt()
        val bottom = (bottom - ratio * beyondY).toInt()
        splashView.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    if (outline != null) {
                        outline.setRoundRect(0, view.top + top, view.right, bottom, 24f)
                    }
                    view.clipToOutline = true
                }
            }
        })
    }
}
