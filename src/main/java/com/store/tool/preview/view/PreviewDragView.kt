/*
 * A text view that shows previewTime as "yyyy-MM-dd HH:mm", moves by its own translation when
 * dragged, and on a tap runs the click callback and then opens PreViewOperateManager's time picker
 * at the current preview time. A confirmed choice updates the shown text first and then goes to
 * timeSelectCallback; a cancelled choice changes nothing. The touch handling keeps the down point
 * and the starting translation, and treats the gesture as a drag once a move passes the touch
 * slop. The drag state lives in fields, and each ACTION_DOWN resets it.
 */
package com.store.tool.preview.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import com.store.tool.preview.PreViewOperateManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * The floating preview button (PreviewDragHelper): shows the preview time, can be dragged over
 * its container, and a tap opens the time picker; a confirmed time goes to the time callback.
 */
class PreviewDragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timeSelectCallback: ((Long) -> Unit)? = null
    private var dragViewClickCallBack: (() -> Unit)? = null
    /**
     * Stays 2 until setPreViewType is called.
     */
    private var previewType = 2
    /**
     * Starts at construction time, so the text shows the current minute before any time is set.
     */
    private var previewTime = System.currentTimeMillis()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * The translation at the down, so a drag adds the finger's offset to where the view already
     * sits, not to its layout position.
     */
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var dragging = false

    init {
        val density = resources.displayMetrics.density
        gravity = Gravity.CENTER
        textSize = 12f
        setTextColor(Color.WHITE)
        setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC1F6FE5"))
            cornerRadius = 18 * density
        }
        // showTime runs at construction, so the view shows a time even when setPreviewTime is
        // never called.
        showTime()
    }

    fun setTimeSelectCallback(callback: ((Long) -> Unit)?) {
        timeSelectCallback = callback
    }

    fun setMDragViewClickCallBack(callback: (() -> Unit)?) {
        dragViewClickCallBack = callback
    }

    /** The preview kind the button stands for (PreviewDragHelper.attach; 2 when not given). */
    fun setPreViewType(type: Int) {
        previewType = type
    }

    fun setPreviewTime(time: Long) {
        previewTime = time
        showTime()
    }

    private fun showTime() {
        // A new formatter in the default locale is made on each call. The pattern has no seconds,
        // so the shown time is cut to the minute while previewTime keeps its full milliseconds.
        text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(previewTime))
    }

    private fun onTap() {
        dragViewClickCallBack?.invoke()
        // The picker opens at previewTime. When it reports isSet as false, neither the text nor
        // the callback changes.
        PreViewOperateManager.showTimeSelectDialog(context, previewTime) { isSet, time ->
            if (isSet) {
                // The view is updated before the callback, so the listener already sees the new
                // time shown.
                setPreviewTime(time)
                timeSelectCallback?.invoke(time)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startTranslationX = translationX
                startTranslationY = translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // With a slop of 8 px, a 5 px move leaves the view still, and a 12 px move starts
                // the drag. After that the view follows every move, even back under the slop.
                if (dragging || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    dragging = true
                    translationX = startTranslationX + dx
                    translationY = startTranslationY + dy
                }
            }
            // Only a gesture that never became a drag counts as a tap.
            MotionEvent.ACTION_UP -> if (!dragging) onTap()
        }
        // Every event is consumed and super is not called. The down therefore keeps the later
        // events coming here, and taps reach the callbacks only through onTap, not through a click
        // listener.
        return true
    }
}
