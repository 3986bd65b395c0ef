/*
 * One ImageView fills the frame and shows the first picture at once. A runnable that posts itself
 * again then moves to the next picture every two seconds, wrapping around. It is posted on attach,
 * removed on detach, and restarted when new data arrives.
 */
package com.heytap.store.business.component.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * A small picture that shows the given product pictures one after another, [INTERVAL] ms each,
 * while it is on screen.
 */
class OStoreProductBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var pictures: List<String> = emptyList()
    private var index = 0
    private val next = object : Runnable {
        override fun run() {
            // With fewer than two pictures the loop ends without posting again; setBannerData or a
            // new attach starts it again.
            if (pictures.size < 2) return
            // Wraps around: with three pictures, index goes 0, 1, 2, 0.
            index = (index + 1) % pictures.size
            ImageLoader.load(pictures[index], imageView)
            postDelayed(this, INTERVAL)
        }
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBannerData(productLists: List<String>) {
        // Removes any pending step first, so two loops do not run side by side.
        removeCallbacks(next)
        pictures = productLists
        index = 0
        pictures.firstOrNull()?.let { ImageLoader.load(it, imageView) }
        if (isAttachedToWindow) postDelayed(next, INTERVAL)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(next)
        postDelayed(next, INTERVAL)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL = 2000L
    }
}
