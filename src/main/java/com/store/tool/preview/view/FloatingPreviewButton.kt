/*
 * Floats a "预览时间" text button over an activity by adding it to the window's decor view and placing
 * it with translation. posX and posY hold the last position given to updatePosition, which both
 * dragging and callers go through, so getLocation reports where the user left the button. The
 * touch listener tells a drag from a tap by the touch slop: once a move passes it, the gesture is
 * a drag and its release is not a tap. show and hide add and remove the same view, and isShowing
 * reads whether it has a parent.
 */
package com.store.tool.preview.view

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.abs

/**
 * The preview time button PreviewTimeButtonManager floats over an activity's window: shown at a
 * position, dragged by the user (getLocation tells where it was left), a tap goes to the listener.
 */
class FloatingPreviewButton(private val activity: Activity) {

    /** Told when the button is tapped (not dragged). */
    interface ButtonClickListener {
        fun onButtonClick()
    }

    private var clickListener: ButtonClickListener? = null
    /**
     * These mirror the button's translation, so they start at 0,0, the decor's top-left corner,
     * until updatePosition is called.
     */
    private var posX = 0
    private var posY = 0
    /**
     * The distance in px a finger may move on either axis before the gesture counts as a drag; the
     * value comes from the device configuration.
     */
    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop

    @SuppressLint("ClickableViewAccessibility")
    private val button = TextView(activity).apply {
        val density = resources.displayMetrics.density
        text = "预览时间"
        textSize = 12f
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding((10 * density).toInt(), (8 * density).toInt(), (10 * density).toInt(), (8 * density).toInt())
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC1F6FE5"))
            cornerRadius = 18 * density
        }
        // These locals are captured by the touch listener below, so they hold one gesture's state
        // and are reset on each ACTION_DOWN.
        var downRawX = 0f
        var downRawY = 0f
        var startX = 0
        var startY = 0
        var dragging = false
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    // The drag starts from the stored position, not from the finger, so the
                    // finger's offset is added to where the button already was.
                    startX = posX
                    startY = posY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // With a slop of 8 px, a 5 px move leaves the button still, and a 12 px move
                    // sets dragging and places the button at startX + 12. Later moves keep
                    // following the finger even back under the slop, because dragging stays true.
                    if (dragging || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        dragging = true
                        updatePosition(startX + dx.toInt(), startY + dy.toInt())
                    }
                }
                // A release after a drag reports nothing, so dragging the button never counts as a
                // tap.
                MotionEvent.ACTION_UP -> if (!dragging) clickListener?.onButtonClick()
            }
            // Returning true consumes every event, so the moves and the release after a down keep
            // arriving here.
            true
        }
    }

    val isShowing: Boolean
        get() = button.parent != null

    fun setOnPreviewTimeButtonClickListener(listener: ButtonClickListener?) {
        clickListener = listener
    }

    /** Puts the button's top-left corner at ([x], [y]) px of the window. */
    fun updatePosition(x: Int, y: Int) {
        posX = x
        posY = y
        button.translationX = x.toFloat()
        button.translationY = y.toFloat()
    }

    /** Where the button is now: [x, y] px. */
    fun getLocation(): IntArray = intArrayOf(posX, posY)

    fun show() {
        // The early return keeps the same view from being added a second time while it already has
        // a parent.
        if (isShowing) return
        // When the activity has no window, or its decor view is not a ViewGroup, show does
        // nothing.
        val decor = activity.window?.decorView as? ViewGroup ?: return
        decor.addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * When the button is not shown, its parent is null and nothing happens. The translation stays
     * on the view, so the next show puts the button back where it was left.
     */
    fun hide() {
        (button.parent as? ViewGroup)?.removeView(button)
    }
}
