package com.heytap.store.base.widget.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * An image view that shows a picture URL, or a Lottie animation when the URL is a JSON file:
 * `view.loadUrl(url).autoPlay().intoTarget()`.
 */
open class LoadImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    fun loadUrl(url: String?): Request = Request(url)

    /** Shows the picture or animation at url; an empty url clears the view (the home cards reset with ""). */
    fun setImageResource(url: String) {
        if (url.isEmpty()) setImageDrawable(null) else loadUrl(url).autoPlay().intoTarget()
    }

    inner class Request(private val url: String?) {

        private var autoPlay = false

        /** Starts an animation as soon as it is loaded. */
        fun autoPlay(): Request = apply { autoPlay = true }

        fun intoTarget() {
            val target = url
            if (target.isNullOrEmpty()) return
            if (target.substringBefore('?').endsWith(".json", ignoreCase = true)) {
                setAnimationFromUrl(target)
                if (autoPlay) playAnimation()
            } else {
                ImageLoader.load(target).into(this@LoadImageView)
            }
        }
    }
}
