/*
 * Shows a bottom-anchored bubble that switches between two states by sliding one view down out of
 * sight while the other slides up into place. The large state is an image with an optional product
 * banner over it, and the small state is a single image. setImageData rebuilds both children from
 * scratch, and their starting visibility follows isShowBig at that moment. updateImgState then
 * drives the switch: it flips isShowBig and runs hideAnim on the outgoing view and showAnim on the
 * incoming one together. isDoingAnim blocks further switches until the show animation ends.
 */
package com.heytap.store.homemodule.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.widget.OStoreProductBannerView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil

class HomeBottomImgAnimView : FrameLayout {
    private var bigBubbleImg: AppCompatImageView? = null
    private var smallBubbleImg: AppCompatImageView? = null
    private var bigBubbleLayout: FrameLayout? = null
    /**
     * Current state. Setting it before setImageData decides which child starts visible, while
     * updateImgState changes it only together with an animation.
     */
    var isShowBig = true
    /**
     * Set while a switch runs and cleared only in showAnim, either when its animation ends or when
     * there is no view to show.
     */
    internal var isDoingAnim = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {}

    fun setImageData(bigImgUrl: String, smallImgUrl: String, productLists: List<String>) {
        // Drops the previous children so repeated calls don't stack bubbles. The big layout is
        // added before the small image, so in this FrameLayout the small image draws on top.
        removeAllViews()
        createBigImageView(bigImgUrl, productLists)
        createSmallImageView(smallImgUrl)
    }

    private fun createProductBannerView(productLists: List<String>) {
        val productBannerView = OStoreProductBannerView(context)
        // The banner is a 56 dp square pinned to the bottom center of the big layout, 26 dp above
        // its bottom edge, so it sits over the lower part of the big image.
        val width = DisplayUtil.dip2px(context, 56f)
        val productParams = LayoutParams(width, width)
        productParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        productParams.setMargins(0, 0, 0, DisplayUtil.dip2px(26f))
        productBannerView.layoutParams = productParams
        productBannerView.setBannerData(productLists)
        bigBubbleLayout?.addView(productBannerView)
    }

    /**
     * Returns false only when a switch is still running, so the caller can retry later. A request
     * for the state already shown returns true with no animation.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun updateImgState(showBig: Boolean): Boolean {
        if (isDoingAnim) {
            return false
        }
        if (isShowBig == showBig) {
            return true
        }
        // The show animation's end clears this flag. At 350 ms it outlasts the 300 ms hide that
        // starts at the same moment, so by then the outgoing view is already GONE.
        isDoingAnim = true
        isShowBig = showBig
        if (isShowBig) {
            hideAnim(smallBubbleImg)
            showAnim(bigBubbleLayout)
        } else {
            showAnim(smallBubbleImg)
            hideAnim(bigBubbleLayout)
        }
        return true
    }

    private fun hideAnim(view: View?) {
        if (view == null) return
        // 创建动画，开始值是y轴位置0，结束值是整个View的高度
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat())
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // 确保View在开始动画时是可见的
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后隐藏View
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()
    }

    private fun showAnim(view: View?) {
        if (view == null) {
            // With nothing to show, no animation would ever clear the flag, so it is released
            // here. hideAnim needs no such step because it never touches the flag.
            isDoingAnim = false
            return
        }
        // Slides up from one view height below its rest position. A view that has never been laid
        // out, such as a child that started GONE, reports height 0 here, so it appears without
        // visible movement.
        val animator = ObjectAnimator.ofFloat(view, "translationY",  view.height.toFloat(),0f)
        animator.duration = 350
        // Ends any hide still running on this view before it is shown again.
        animator.setAutoCancel(true)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // 确保View在开始动画时是可见的
                view.visibility = View.VISIBLE

            }

            override fun onAnimationEnd(animation: Animator) {
                Log.d("updateImgState", "onAnimationEnd---${isShowBig}")
                isDoingAnim = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()
    }


    private fun createSmallImageView(smallImgUrl: String?) {
        if (smallImgUrl.isNullOrEmpty()) return
        smallBubbleImg = AppCompatImageView(context)
        setImageLayout(smallImgUrl, smallBubbleImg!!)
        addView(smallBubbleImg)
        // Starts opposite to the big layout, so only one of the two is visible at rest.
        smallBubbleImg?.visibility = if (isShowBig) GONE else VISIBLE
    }

    private fun createBigImageView(bigImgUrl: String?, productLists: List<String>) {
        // Created on every call, even with no image URL and no products, so updateImgState always
        // has a container to animate.
        bigBubbleLayout = FrameLayout(context)
        bigBubbleLayout?.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        bigBubbleLayout?.apply {
            (layoutParams as LayoutParams).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
        }
        if (!bigImgUrl.isNullOrEmpty()) {

            bigBubbleImg = AppCompatImageView(context)

            setImageLayout(bigImgUrl, bigBubbleImg!!)

            bigBubbleLayout?.addView(bigBubbleImg)
        }
        // Added after the image, so the banner draws over it.
        if (productLists.isNotEmpty()) {
            createProductBannerView(productLists)
        }
        bigBubbleLayout?.visibility = if (isShowBig) VISIBLE else GONE
        addView(bigBubbleLayout)
    }

    private fun setImageLayout(bigImgUrl: String?, bigBubbleImg: AppCompatImageView) {
        val imgHeight = ImageSizeUtil.getImageOriginalHeight(bigImgUrl)
        val imgWight = ImageSizeUtil.getImageOriginalWight(bigImgUrl)
        // Pads use a fixed 200 dp width. Other devices take the screen width minus 160 dp, so the
        // image scales with the screen.
        val originStyleWidth =
            if (isPad(context)) {
                DisplayUtil.dip2px(200f)
            } else {
                DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 160f)
            }
        // If either original dimension reads as 0, no ratio can be formed, so the height falls
        // back to WRAP_CONTENT.
        val height = if (imgHeight == 0 || imgWight == 0) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // Keeps the image's aspect ratio at the chosen width. For example, a 900 px slot and a
            // 600x300 image give 900 * 300 / 600 = 450 px. Multiplying before dividing keeps
            // integer division from discarding the ratio's fraction.
            originStyleWidth * imgHeight / imgWight
        }
        val bigImgLayoutParams = LayoutParams(originStyleWidth, height)
        bigImgLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        bigBubbleImg.layoutParams = bigImgLayoutParams;
        ImageLoader.load(bigImgUrl).into(bigBubbleImg)
    }
}
