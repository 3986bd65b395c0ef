/*
 * Request is a builder: load creates it with the path, the three setters return the same Request
 * for chaining, and intoTarget starts the load through ImageLoader with a listener that resizes
 * the view before telling the caller.
 */
package com.heytap.store.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.imageloader.RequestListener
import com.heytap.store.platform.tools.DisplayUtil

/**
 * Loads a picture into an ImageView and tells a listener. With needReLayout the view is sized to
 * the picture: the screen's width less edgeOffset dp, and the picture's aspect ratio.
 */
object GlideHolder {

    @JvmStatic
    fun load(path: String?): Request = Request(path)

    class Request internal constructor(private val path: String?) {
        private var needReLayout = false
        private var edgeOffset = 0
        private var listener: IProductLoadImgListener? = null

        fun needReLayout(needReLayout: Boolean) = apply { this.needReLayout = needReLayout }

        fun edgeOffset(edgeOffsetDp: Int) = apply { edgeOffset = edgeOffsetDp }

        fun listener(listener: IProductLoadImgListener?) = apply { this.listener = listener }

        fun intoTarget(view: ImageView) {
            ImageLoader.load(path).into(view, object : RequestListener {
                override fun onReady(bitmap: Bitmap?) {
                    // A ready result without a bitmap is routed to onFailure, so the listener
                    // never receives a null picture.
                    if (bitmap == null) return onFailure(IllegalStateException("no picture"))
                    // The width check keeps the height division below from dividing by zero.
                    if (needReLayout && bitmap.width > 0) {
                        val width = DisplayUtil.getScreenWidth(view.context) - DisplayUtil.dip2px(edgeOffset)
                        // Setting layoutParams back, rather than only changing them, makes the
                        // view request a new layout.
                        view.layoutParams = view.layoutParams.apply {
                            this.width = width
                            // Integer arithmetic: a 1080 px screen, edgeOffset 0 and a 750 by 500
                            // picture give width 1080 and height 1080 × 500 / 750 = 720 px.
                            height = width * bitmap.height / bitmap.width
                        }
                    }
                    listener?.onSuccess(bitmap)
                }

                override fun onFailure(e: Throwable?) {
                    listener?.onFailure()
                }
            })
        }
    }
}
