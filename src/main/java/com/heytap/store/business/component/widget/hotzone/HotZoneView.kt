/*
 * Holds a full-size background picture with tap areas, pictures, carousels and reserve buttons
 * laid over it. setData stores the tap areas and the click callback, and onTouchEvent tests each
 * touch against them. The add methods put views at pixel offsets through addOverlay, which records
 * them so reset can take them away. Carousels are also kept in their own list so startBanner and
 * stopBanner can run or pause their timers. reset stops those timers before it drops the views.
 */
package com.heytap.store.business.component.widget.hotzone

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.heytap.store.business.component.entity.HotZoneCarouserEntity
import com.heytap.store.business.component.entity.HotZoneItemEntity
import com.heytap.store.business.component.entity.HotZonePicEntity
import com.heytap.store.business.component.view.OStoreReserveView
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * The picture of a hot zone and what lies on it: tap areas (a tap inside one reports its
 * originalPosition; where areas overlap the highest level wins), pictures, small carousels and
 * reserve buttons, all placed in pixels from the top-left corner.
 */
class HotZoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is added first in init, so the FrameLayout draws every later overlay above it.
     */
    private val background = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
    private var items: List<HotZoneItemEntity> = emptyList()
    private var clickAction: ((Int) -> Unit)? = null
    /**
     * Only views added through addOverlay are kept here; reset removes reserve buttons separately,
     * by their type.
     */
    private val overlays = mutableListOf<View>()
    private val carousels = mutableListOf<Carousel>()

    init {
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Replaces the MATCH_PARENT params from init with an exact pixel size.
     */
    fun setBackgroundParams(width: Int, height: Int) {
        background.layoutParams = LayoutParams(width, height)
    }

    fun setData(bgUrl: String?, itemLists: List<HotZoneItemEntity>?, clickAction: (Int) -> Unit) {
        // A null list leaves no tap areas, so every touch goes to super.
        items = itemLists ?: emptyList()
        this.clickAction = clickAction
        ImageLoader.load(bgUrl ?: "", background)
    }

    fun addPicView(list: List<HotZonePicEntity>) {
        list.forEach { pic ->
            val view = ImageView(context)
            val height = if (pic.imgHeight > 0) pic.imgHeight else LayoutParams.WRAP_CONTENT
            addOverlay(view, pic.startX, pic.startY, pic.imgWidth, height)
            ImageLoader.load(pic.url ?: "", view)
        }
    }

    fun addCarouserView(list: List<HotZoneCarouserEntity>) {
        list.forEach { entity ->
            val carousel = Carousel(context, entity.urlLists ?: emptyList())
            addOverlay(carousel, entity.startX, entity.startY, entity.viewWidth, entity.viewWidth)
            carousels.add(carousel)
        }
    }

    fun removeAllReserveBtn() {
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<OStoreReserveView>().forEach { removeView(it) }
    }

    /** Takes away everything laid on the picture. */
    fun reset() {
        // Timers are stopped before the list is cleared, so no pending runnable keeps reloading a
        // carousel that has been removed.
        stopBanner()
        overlays.forEach { removeView(it) }
        overlays.clear()
        carousels.clear()
        removeAllReserveBtn()
    }

    fun startBanner() = carousels.forEach { it.start() }

    fun stopBanner() = carousels.forEach { it.stop() }

    private fun addOverlay(view: View, x: Float, y: Float, width: Int, height: Int) {
        // The position is set through the top and left margins, and the fraction is cut off, so x
        // = 12.7 gives a 12 px margin.
        addView(view, LayoutParams(width, height).apply { setMargins(x.toInt(), y.toInt(), 0, 0) })
        overlays.add(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Bounds are inclusive. If a point lies in areas of level 1 and level 3, the level-3
        // item's originalPosition is reported.
        val hit = items.filter { event.x in it.startX..it.endX && event.y in it.startY..it.endY }
            .maxByOrNull { it.level } ?: return super.onTouchEvent(event)
        // Returning true on ACTION_DOWN claims the gesture, so the later UP arrives here, and the
        // click fires only on that UP.
        if (event.action == MotionEvent.ACTION_UP) {
            performClick()
            clickAction?.invoke(hit.originalPosition)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** Shows its pictures one after another, [INTERVAL] ms each, while started. */
    private class Carousel(context: Context, private val urls: List<String>) : ImageView(context) {
        private var index = 0
        private val next = object : Runnable {
            override fun run() {
                // The index wraps round, so with three urls it goes 0, 1, 2, 0.
                index = (index + 1) % urls.size
                ImageLoader.load(urls[index], this@Carousel)
                // The runnable posts itself again, so it keeps cycling until stop removes it.
                postDelayed(this, INTERVAL)
            }
        }

        init {
            scaleType = ScaleType.CENTER_CROP
            urls.firstOrNull()?.let { ImageLoader.load(it, this) }
        }

        fun start() {
            // Clearing first means a second start call does not queue a second runnable, which
            // would double the speed.
            stop()
            // With zero or one url no timer is posted, so run's modulo never divides by an empty
            // size.
            if (urls.size > 1) postDelayed(next, INTERVAL)
        }

        fun stop() {
            removeCallbacks(next)
        }
    }

    private companion object {
        const val INTERVAL = 3000L
    }
}
