/*
 * Sends one exposure statistics event once the view has been more than half visible on screen for
 * over a second. sensorsStatistics supplies the event name and payload and starts AutoLoopTask.
 * The task posts itself again every 100 ms, tracks how long the view has stayed majority-visible,
 * sends once, and then stops by clearing enableReport. The view observes its activity's lifecycle
 * so that ON_RESUME re-arms reporting. While enableScrollPause is on, it registers with
 * ExposureManager while attached, and pauseDetection and resumeDetection stop polling and restart
 * it with a fresh streak.
 */
package com.heytap.store.product_support.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.platform.tools.DeviceUtils

@SuppressLint("CustomViewStyleable")
class ExposureConstraintLayout : ConstraintLayout, LifecycleObserver {
    /**
     * Set only by pauseDetection. While it is true, the task returns at once and sensorsStatistics
     * does not post it.
     */
    private var isPaused = false
    /**
     * Cleared once the event is sent, which ends polling. sensorsStatistics, attaching to a window
     * and ON_RESUME set it again.
     */
    private var enableReport = true
    /**
     * Visibility seen on the previous tick, and the time the current majority-visible streak
     * began. The time is 0 when no streak is running.
     */
    private var lastVisibility = false
    private var lastVisibleTime = 0L
    private var sensorsBean: SensorsBean? = null
    private var event: String = ""

    /**
     * Outside the layout editor, the context must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            (context as AppCompatActivity).lifecycle.addObserver(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            (context as AppCompatActivity).lifecycle.addObserver(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (!isInEditMode) {
            (context as AppCompatActivity).lifecycle.addObserver(this)
        }
    }

    private val task = AutoLoopTask()

    /**
     * 每100ms检测一次，连续大部分可见超过1秒后上报一次曝光
     */
    inner class AutoLoopTask : Runnable {
        // Example: the first majority-visible tick at 0 ms starts the streak. At about 1100 ms the
        // elapsed time exceeds 1000, so the event is sent. Any tick that is not majority-visible
        // resets the streak.
        override fun run() {
            if (isPaused) {
                return
            }
            if (!enableReport) {
                return
            }

            val visibility = checkIsMajorityVisible()
            if (visibility && lastVisibility.not()) {
                lastVisibleTime = System.currentTimeMillis()
            } else if (visibility && lastVisibility) {
                if (System.currentTimeMillis() - lastVisibleTime > 1000) {
                    if (sensorsBean != null && enableReport) {
                        // Cleared before sending, so no later tick sends again until something
                        // re-enables reporting.
                        enableReport = false
                        StatisticsUtil.sensorsStatistics(event, sensorsBean!!)
                        // Returning here skips the re-post, so polling stops after a send.
                        return
                    }
                }
            } else {
                lastVisibleTime = 0L
            }
            lastVisibility = visibility

            if (isPaused.not() && enableReport) {
                postDelayed(this, 100)
            }
        }

    }

    /**
     * The threshold is strictly above 50, so a view exactly half visible does not count.
     */
    private fun checkIsMajorityVisible(): Boolean {
        val visibilityPercents = this.getVisibilityPercents()
        if (visibilityPercents < 0) {
            enableReport = true
        }
        return visibilityPercents > 50
    }

    /**
     * 计算控件在屏幕内可见高度的百分比
     */
    private fun View.getVisibilityPercents(): Int {
        val currentViewRect = Rect()
        val location = IntArray(2)
        this.getLocalVisibleRect(currentViewRect)
        val percent = 100
        this.getLocationOnScreen(location)
        val height = this.height

        val isShown = this.isShown
        // A view off-screen below or to the right, or not shown because it or an ancestor is
        // hidden, counts as 0.
        if (currentViewRect.bottom <= 0 ||
            location[1] >= DeviceUtils.getScreenHeight() ||
            location[0] > DeviceUtils.getScreenWidth() ||
            isShown.not()
        ) {
            return 0;
        }
        return when {
            currentViewRect.top == 0 && currentViewRect.bottom == height -> {
                percent
            }
            currentViewRect.top > 0 -> {
                percent * (height - currentViewRect.top) / height
            }
            1 <= currentViewRect.bottom && currentViewRect.bottom < height -> {
                percent * (currentViewRect.bottom) / height
            }
            else -> percent
        }
    }

    @get:JvmName("isEnableScrollPause")
    var enableScrollPause: Boolean = false
        set(value) {
            // Registration changes only on a transition. Turning the flag off unregisters at once.
            // Turning it on registers in a posted runnable, and only if the view is still
            // attached; otherwise onAttachedToWindow does it.
            val oldValue = field
            if (oldValue == value) {
                return
            }
            field = value
            if (oldValue && value.not()) {
                ExposureManager.unregister(this)
            } else if (oldValue.not() && value && this.isAttachedToWindow) {
                post {
                    if (isAttachedToWindow) {
                        ExposureManager.register(this)
                    }
                }
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a fresh streak with reporting allowed.
        enableReport = true
        lastVisibility = false
        lastVisibleTime = 0

        if (enableScrollPause) {
            post {
                if (isAttachedToWindow) {
                    ExposureManager.register(this)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (enableScrollPause) {
            ExposureManager.unregister(this)
        }
        // Drops any pending tick so polling stops once the view leaves the window.
        removeCallbacks(task)
        super.onDetachedFromWindow()
        (context as AppCompatActivity).lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Re-arms reporting but posts nothing. Polling restarts only through sensorsStatistics or
        // resumeDetection.
        enableReport = true
    }

    internal fun pauseDetection() {
        if (isPaused) {
            return
        }
        isPaused = true
        removeCallbacks(task)
    }

    internal fun resumeDetection() {
        if (isPaused.not()) {
            return
        }
        isPaused = false
        this@ExposureConstraintLayout.lastVisibility = false
        lastVisibleTime = 0L
        // Restarts polling only when a payload has been set, with the streak reset to zero.
        if (sensorsBean != null) {
            postDelayed(task, 100)
        }
    }

    fun sensorsStatistics(event: String, sensorsBean: SensorsBean) {
        this.event = event
        this.sensorsBean = sensorsBean
        // Writes the experiment id into the same bean the caller passed in.
        this.sensorsBean?.setValue("experiment_id", StatisticsUtil.getExperimentId())
        enableReport = true
        lastVisibility = false
        lastVisibleTime = 0L
        // While paused, nothing is posted here. resumeDetection starts the task later because the
        // payload is now set.
        if (isPaused) {
            return
        }
        postDelayed(task, 100)
    }
}
