/*
 * Shows or removes a PreviewDragView inside a host ViewGroup, based on the server's preview-button
 * state. Call attach first, then the callback setters, then checkIsShowDrag. That call queries
 * PreViewOperateManager and adds the view on true or removes it on false or failure. Times picked
 * in the view update previewTime and reach timeSelectCallback. The visibility callback reports
 * true when the view is added and false when it is removed.
 */
package com.store.tool.preview

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.store.tool.preview.view.PreviewDragView

class PreviewDragHelper {
    private var container: ViewGroup? = null
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var dragView: PreviewDragView? = null
    private var dragVisibilityCallback: ((Boolean) -> Unit)? = null
    private var dragClickCallback: (() -> Unit)? = null
    private var timeSelectCallback: ((Long) -> Unit)? = null
    /**
     * Defaults to 2; attach falls back to 2 as well when given null.
     */
    private var previewType: Int = 2
    private var previewTime: Long = System.currentTimeMillis()


    init {
        // Replaces the construction-time clock value with the manager's preview time, which is
        // itself the clock if none was set.
        previewTime = PreViewOperateManager.getPreViewTime()
    }

    private fun addPreviewTimeDragView() {
        val currentDragView = container ?: return
        // Repeated checks never stack a second view; with no container this does nothing.
        if (dragView == null) {
            val particleView = PreviewDragView(currentDragView.context)
            // Params passed to attach win over the WRAP_CONTENT defaults.
            val params = layoutParams ?: createDefaultLayoutParams()
            particleView.layoutParams = params
            particleView.setTimeSelectCallback {
                previewTime = it
                // The callback is read at pick time, so one set after the view exists is still
                // called.
                getTimeSelectCallback()?.invoke(it)
            }
            particleView.setMDragViewClickCallBack(dragClickCallback)
            // Type and time are applied only when the view is created; a later attach does not
            // update an existing view.
            particleView.setPreViewType(previewType)
            particleView.setPreviewTime(previewTime)
            dragView = particleView
            currentDragView.addView(particleView)
            dragVisibilityCallback?.invoke(true)
        }
    }

    private fun createDefaultLayoutParams(): ViewGroup.LayoutParams {
        // Picks the LayoutParams subclass that matches the container type, and uses plain
        // ViewGroup params for any other container.
        return when(container) {
            is LinearLayout -> LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            is RelativeLayout -> RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            is FrameLayout -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            is ConstraintLayout -> ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            else -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun getTimeSelectCallback(): ((Long) -> Unit)? {
        return timeSelectCallback
    }

    fun attach(
        container: ViewGroup?,
        previewType: Int?,
        layoutParams: ViewGroup.LayoutParams?,
    ) {
        // Only stores values; nothing is added until checkIsShowDrag.
        this.container = container
        this.previewType = previewType ?: 2
        this.layoutParams = layoutParams
    }

    fun removeDragView() {
        // Does nothing without a view, so false is reported only when a view was actually removed.
        dragView?.also {
            container?.removeView(it)
            dragView = null
            dragVisibilityCallback?.invoke(false)
        }
    }

    fun setTimeSelectCallback(callback: ((Long) -> Unit)?) {
        timeSelectCallback = callback
    }

    fun setDragVisibilityCallback(callback: ((Boolean) -> Unit)?) {
        dragVisibilityCallback = callback
    }

    fun checkIsShowDrag() {
        PreViewOperateManager.checkIsShowPreViewBtn { isShow, message ->
            if (isShow) {
                addPreviewTimeDragView()
            } else {
                removeDragView()
            }
        }
    }
}
