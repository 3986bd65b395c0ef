/*
 * Plays a one-shot guide animation that pushes the home container down and back while a guide view
 * slides in above it. onViewBinding must run first to capture the views, and subFragment must be
 * set for the list to be scrolled to the top beforehand. While it runs, the start listener turns
 * off touch on the refresh layout and hides the top bar background and the tab layout. The end
 * listener restores them.
 */
package com.heytap.store.homemodule.delegate

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.heytap.store.home.databinding.PfHomeSubFragmentLayoutBinding
import com.heytap.store.homemodule.HomeSubFragment
import com.heytap.store.homemodule.data.twolevel.TwoLevelBean
import com.heytap.store.homemodule.view.ArcConstraintLayout
import com.heytap.store.homemodule.view.OStoreSmartRefreshLayout
import com.heytap.store.homemodule.view.TwoLevelGuideView
import com.heytap.store.platform.tools.SizeUtils

class TwoLevelGuideDelegate(delegateEnv: DelegateEnv) : IHomeSubFragmentDelegate(delegateEnv) {
    var twoLevelView: TwoLevelGuideView? = null
    var topBarImageBg: View? = null
    var subRecommendRefresh: OStoreSmartRefreshLayout? = null
    var homeStoreContainer: ArcConstraintLayout? = null
    var subFragment: HomeSubFragment? = null
    var canShowTabLayout: ((Boolean) -> Unit)? = null

    override fun initArgs(args: Bundle) {
    }
    override fun onViewCreated() {
    }

    override fun onDestroy() {
    }
    /**
     * A null binding clears all four views, which turns the animation's view steps into no-ops.
     */
    fun onViewBinding(binding: PfHomeSubFragmentLayoutBinding?) {
        twoLevelView = binding?.twoGuideView
        topBarImageBg = binding?.topBarImageBg
        subRecommendRefresh = binding?.subRecommendRefresh
        homeStoreContainer = binding?.homeStoreContainer
    }

    fun startGuideAnim(bean: TwoLevelBean?) {
        subFragment?.let {
            delegateManagement?.recycleDelegate?.scrollToTop(it)
        }
        twoLevelView?.setGuideText(bean?.guideEffectText, bean?.tipColor)
        // Keyframes 0, 80dp, 66dp, 80dp, 0 over 2400 ms with linear timing give four equal 600 ms
        // segments: down, a dip to 66dp, back to 80dp, then back to 0.
        val valueAnimator = ValueAnimator
            .ofFloat(
                0f,
                SizeUtils.dp2px(80f).toFloat(),
                SizeUtils.dp2px(66).toFloat(),
                SizeUtils.dp2px(80f).toFloat(), 0f
            )
        valueAnimator.duration = 2400L
        valueAnimator.interpolator = LinearInterpolator()
        val subRecommendGoods = delegateManagement?.recycleDelegate?.subRecommendGoods
        // Start is queued with post, so when called on the UI thread the listeners below are
        // attached before it runs; if subRecommendGoods is null the animation never starts.
        subRecommendGoods?.post {
            valueAnimator.start()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                subRecommendRefresh?.canTouch = false
                homeStoreContainer?.isNeedClip(true)
                twoLevelView?.visibility = View.VISIBLE
                topBarImageBg?.alpha = 0f
                canShowTabLayout?.invoke(false)
            }

            override fun onAnimationEnd(animation: Animator) {
                subRecommendRefresh?.canTouch = true
                twoLevelView?.visibility = View.GONE
                topBarImageBg?.alpha = 1f
                homeStoreContainer?.isNeedClip(false)
                canShowTabLayout?.invoke(true)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            homeStoreContainer?.translationY = animatedValue
            // The guide view starts 80dp above its place, so at the 80dp peak it sits at offset 0,
            // and at 66dp it is 14dp up.
            twoLevelView?.translationY = SizeUtils.dp2px(-80) + animatedValue
            delegateManagement?.refreshAndBgDelegate?.setTwoLevelHeaderTranslate(animatedValue.toInt())
        }
    }
}
