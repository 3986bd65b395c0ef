/*
 * Wraps a pluggable ImageEngine behind a process-wide singleton: a Builder collects the engine and
 * optional placeholder drawables, init builds and stores the ImageLoader, and get returns it.
 * Every display, download and pause or resume call is forwarded unchanged to the builder's engine,
 * so get must only be called after init.
 */
package com.heytap.store.base.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.heytap.store.base.core.widget.engine.ImageEngine
import com.heytap.store.base.core.widget.entity.ImageParam

class ImageLoader private constructor(private var builder: Builder) : ImageEngine {

    /**
     * Copied from the builder once at construction, so later changes to the builder's engine are
     * not picked up by this loader.
     */
    private val engine: ImageEngine
    val placeholder: Drawable?
    val errorPlaceholder: Drawable?

    init {
        engine = builder.engine
        placeholder = builder.placeholder
        errorPlaceholder = builder.errorPlaceholder
    }

    override fun displayImage(view: ImageView?, param: ImageParam) {
        engine.displayImage(view, param)
    }

    override fun displayRoundImage(view: ImageView?, param: ImageParam) {
        engine.displayRoundImage(view, param)
    }

    override fun displaySquareImage(view: ImageView?, param: ImageParam) {
        engine.displaySquareImage(view, param)
    }

    override fun displayCircleImage(view: ImageView?, param: ImageParam) {
        engine.displayCircleImage(view, param)
    }

    /**
     * Declared so Java callers see the InterruptedException the delegated engine may throw while
     * it blocks.
     */
    @Throws(InterruptedException::class)
    override fun downloadImage(context: Context?, param: ImageParam): Bitmap? {
        return engine.downloadImage(context, param)
    }

    override fun resumeLoadImage(context: Context?) {
        engine.resumeLoadImage(context)
    }

    override fun pauseLoadImage(context: Context?) {
        engine.pauseLoadImage(context)
    }

    companion object {
        private var instance: ImageLoader? = null

        @JvmStatic
        fun init(builder: Builder): ImageLoader {
            // Each call replaces the stored instance, so a second init swaps the engine and
            // placeholders for all later get callers.
            instance = builder.build()
            return instance!!
        }

        @JvmStatic
        fun get(): ImageLoader {
            // Throws when init has not run yet.
            return instance ?: throw IllegalStateException("Please initialize ImageHelper in Application")
        }
    }


    class Builder(engine: ImageEngine) {
        internal var engine: ImageEngine
        var placeholder: Drawable? = null
        var errorPlaceholder: Drawable? = null

        init {
            this.engine = engine
        }

        fun build(): ImageLoader {
            return ImageLoader(this)
        }
    }
}
