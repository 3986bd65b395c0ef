/*
 * Linear layout manager for a strip of cards whose widths shrink and grow with their left edge,
 * with an automatic carousel on top. After each layout pass, changeViewStatus snaps the visible
 * items to the full or the narrow width by position. While scrolling, a caller passes the scroll
 * offset to changeViewStatusScroll, which hands each visible view to changeViewWidth; per-view
 * offsets and minimum widths are kept in view tags. Scroll-state changes drive the carousel: going
 * idle posts a delayed TaskRunnable that scrolls one card width, and any other state cancels it.
 * Nothing can be posted until onAttachedToWindow has stored the RecyclerView.
 */
package com.heytap.store.business.component.widget.assist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R
import java.lang.ref.WeakReference

class AssistLinearLayoutManager @JvmOverloads constructor(
    val context: Context,
    orientation: Int,
    reverseLayout: Boolean = false
) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Set in onAttachedToWindow. While it is null, reset, startLoop and stopLoop post nothing, and
     * changeViewStatus skips its pass.
     */
    private var mRecyclerView: RecyclerView? = null
    /**
     * True while a loop runnable is pending. It is cleared by stopLoop, or by the runnable itself
     * when it runs.
     */
    private var isLoop = false
    private val loopDelay = 3000L
    /**
     * True while the scroll state is anything but idle. The delayed scroll and reset check it when
     * they run, so neither starts during a drag or fling.
     */
    private var isScroll = false
    private var loopTaskRunnable = TaskRunnable(this)
    /**
     * Full and narrow card widths, converted from the given values by
     * getAssistCardWidthChangeValue with this context. offsetMax sets the upper bound of the
     * left-edge range that changeViewWidth handles in its first branch.
     */
    val maxWidth = getWidthForValue(168f)
    val minWidth = getWidthForValue(70f)
    var offsetMax = getWidthForValue(308f)
    /**
     * First visible position seen by the previous changeViewStatusScroll call. The initial -1
     * makes the first call count as a change.
     */
    private var mFirstVisiblePos = -1
    var isCanScroll = true

    override fun canScrollHorizontally(): Boolean {
        return super.canScrollHorizontally()
    }


    /**
     * Snaps widths after layout. A view flush at left 0 gets maxWidth, and a view starting at or
     * beyond maxWidth gets minWidth. Views with a negative left, or a left between 1 and maxWidth
     * - 1, keep their width. Layout params are reassigned only when the width differs. The pass
     * needs more than one item and an attached RecyclerView.
     */
    private fun changeViewStatus(mLayoutManager: AssistLinearLayoutManager) {
        if (mLayoutManager.itemCount > 1 && mRecyclerView != null) {
            val firstVisiblePos: Int = mLayoutManager.findFirstVisibleItemPosition()//找到可见的第一个view
            val lastVisiblePos: Int = mLayoutManager.findLastVisibleItemPosition()//找到可见的最后一个view
            for (j in firstVisiblePos..lastVisiblePos) {

                // Positions in the visible range that have no view are skipped.
                val tempChild: View = mLayoutManager.findViewByPosition(j)  ?: continue
                val leftOffset = tempChild.left //被隐藏起来的屏幕的宽度,负数、0、正数
                val tempChildLayoutParams =
                    tempChild.layoutParams as? ViewGroup.LayoutParams ?: continue
                if (leftOffset == 0) {
                    if (tempChildLayoutParams.width != maxWidth) {
                        tempChildLayoutParams.width = maxWidth
                        tempChild.layoutParams = tempChildLayoutParams
                        LogUtils.d(
                            "changeViewStatus",
                            "position:" + j + ",----leftOffset为0设置宽度" + tempChildLayoutParams.width
                        )
                    }
                } else if (leftOffset >= maxWidth) {
                    if (tempChildLayoutParams.width != minWidth) {
                        tempChildLayoutParams.width = minWidth
                        tempChild.layoutParams = tempChildLayoutParams
                        LogUtils.d(
                            "changeViewStatus",
                            "position:" + j + ",----leftOffset为" + leftOffset + "设置宽度" + tempChildLayoutParams.width
                        )
                    }
                }
            }
        }
    }

    /**
     * Resizes one visible view by the region its left edge falls in: within 0..offsetMax, off the
     * start while the offset is negative, or anywhere else. Every path except the early return
     * updates tag_offset, the smallest absolute left seen, which starts at the view width. Those
     * same paths finally pass currentOffset to any view implementing IAssistScrollView.
     */
    private fun changeViewWidth(
        view: View,
        index: Int,
        maxWidth: Int,
        minWidth: Int,
        currentOffset: Int,
        firstLeft: Int,
        isFirst: Boolean,
        lastPos: Boolean
    ) {
        val leftOffset = view.left
        when {
            leftOffset in 0..offsetMax -> {
                if (leftOffset <= maxWidth) {
                    // Linear shrink from maxWidth at left 0 to minWidth at left maxWidth. For
                    // example, with maxWidth 168 and minWidth 70, a left of 84 gives 168 - 98 * 84
                    // / 168 = 119. Views whose left lies between maxWidth and offsetMax keep their
                    // width.
                    val width: Int = maxWidth - (maxWidth - minWidth) * leftOffset / maxWidth
                    LogUtils.d(
                        "changeLeft",
                        "index:" + index + ",leftOffset:" + leftOffset + ",maxWidth:" + maxWidth + ",minWidth:" + minWidth + "--当前view的宽度:" +
                            view.width + ",改变后的width:" + width + ",firstViewLeft:" + firstLeft + ",isFirstView:" + isFirst
                    )

                    val currentLayoutParams = view.layoutParams
                    if (currentLayoutParams != null) {
                        if (!isFirst) {
                            //第一个之后的item需要firstView的left是在0偏移了才开始，不在0偏移前其他view还是静止的
                            if (firstLeft != 0) {
                                if (currentLayoutParams.width != width) {
                                    currentLayoutParams.width = width
                                    view.layoutParams = currentLayoutParams
                                    LogUtils.d(
                                        "changeLeft",
                                        "index:" + index + "---设置了宽度：" + width
                                    )
                                }
                            }
                        } else {
                            //firstView相应了scroll事件才开始变化宽度,静止也要给第一个view设置宽度
                            if (currentLayoutParams.width != width) {
                                currentLayoutParams.width = width
                                view.layoutParams = currentLayoutParams
                                LogUtils.d(
                                    "changeLeft",
                                    "index:" + index + "---设置了宽度：" + width
                                )
                            }
                        }
                    }
                }
                //记录可展示的最大offset
                val maxOffset: Int = (view.getTag(R.id.tag_offset) as? Int) ?: view.width
                view.setTag(R.id.tag_offset, Math.abs(leftOffset).coerceAtMost(maxOffset))
            }
            // The view is partly off the start while the offset is negative, so it is coming back
            // into view.
            leftOffset < 0 && currentOffset < 0 -> {
                //右边view已经移动到最后一个了
                if (view.width == maxWidth) {
                    val maxOffset: Int = (view.getTag(R.id.tag_offset) as? Int) ?: view.width
                    view.setTag(R.id.tag_offset, Math.abs(leftOffset).coerceAtMost(maxOffset))

                } else {
                    var saveOffset: Int = (view.getTag(R.id.tag_offset) as? Int) ?: view.width
                    view.getTag(R.id.tag_offset)

                    // Here lastPos is true when the first visible position changed since the
                    // previous call. The view is then laid out from -maxWidth, widened to
                    // maxWidth, and the method returns without notifying IAssistScrollView.
                    if (lastPos) {
                        //如果最后是静止的
                        LogUtils.d(
                            "右滑",
                            "index:" + index + ",最大偏移量小于最大滑动距离"
                        )
                        view.layout(- maxWidth,view.top, view.right, view.bottom)
                        val layoutParams = view.layoutParams as? ViewGroup.LayoutParams ?: return
                        layoutParams.width = maxWidth
                        view.layoutParams = layoutParams
                        return
                    }

                    if (Math.abs(saveOffset) > view.width) {
                        saveOffset = view.width
                    }
                    //当前偏移
                    val realOffset = Math.abs(leftOffset)
                    // For example, saveOffset 100 and realOffset 60 give maxOffset 60, which makes
                    // percent 100 - 6000 / 60 = 0 and leaves paramsWidth at viewMinWidth.
                    val maxOffset: Int = saveOffset.coerceAtMost(realOffset)
                    view.setTag(R.id.tag_offset, maxOffset)
                    // tag_min_width only grows: it keeps the largest width this view has had in
                    // this branch.
                    val viewMinWidth: Int =
                        (view.getTag(R.id.tag_min_width) as? Int
                            ?: view.width).coerceAtLeast(view.width)
                    view.setTag(R.id.tag_min_width, viewMinWidth)
                    val distanceWidth = maxWidth - viewMinWidth
                    val percent = 100 - realOffset * 100 / maxOffset
                    val paramsWidth: Int = viewMinWidth + distanceWidth * percent / 100
                    LogUtils.d(
                        "ceshi",
                        "第" + index + "个saveOffset:" + saveOffset + "--currentOffset：" + realOffset + "--maxOffset:" + maxOffset + "--viewMinWidth:" + viewMinWidth + "--distanceWidth:" + distanceWidth + "--percent:" + percent + "--paramsWidth:" + (if (paramsWidth > maxWidth) maxWidth else paramsWidth)
                    )
                    val currentLayoutParams = view.layoutParams
                    if (currentLayoutParams != null) {
                        // The result is clamped to maxWidth.
                        currentLayoutParams.width =
                            if (paramsWidth > maxWidth) maxWidth else paramsWidth
                        view.layoutParams = currentLayoutParams
                    }

                }
            }
            else -> {
                //向左滑动 ，找的是屏幕右边的view，它的offset不变
                val maxOffset: Int = (view.getTag(R.id.tag_offset) as? Int) ?: view.width
                view.setTag(R.id.tag_offset, Math.abs(leftOffset).coerceAtMost(maxOffset))
            }
        }

        (view as? IAssistScrollView)?.onScrollChange(currentOffset)
    }

    /**
     * Entry point for scroll updates. For each visible position it forwards currentOffset
     * unchanged, along with the first visible view's left edge and whether this view is that first
     * one. The comparison must read mFirstVisiblePos before the field is overwritten.
     */
    fun changeViewStatusScroll(currentOffset: Int) {
        val firstVisibleItem: Int = findFirstVisibleItemPosition()
        val endVisibleItem: Int = findLastVisibleItemPosition()

        val lastPos = firstVisibleItem == mFirstVisiblePos
        // 记录第一个可见item的位置，判断是静止还是滑动的
        mFirstVisiblePos = firstVisibleItem
        for (index in firstVisibleItem..endVisibleItem) {
            val view = findViewByPosition(index)
            val firstView = findViewByPosition(firstVisibleItem)
            if (view != null && firstView != null) {
                changeViewWidth(
                    view,
                    index,
                    maxWidth,
                    minWidth,
                    currentOffset,
                    firstView.left,
                    index == firstVisibleItem,
                    !lastPos
                )
            }
        }
    }

    /**
     * Kept so the loop and reset tasks can be posted on the list.
     */
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    /**
     * Exceptions from the base layout pass are caught and dropped.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        try {
            super.onLayoutCompleted(state)
            // Runs after every completed layout, so new or rebound views start at the snapped
            // widths.
            changeViewStatus(this)
        } catch (e: Exception) {
        }
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)

    }

    private fun getWidthForValue(value: Float): Int {
        return getAssistCardWidthChangeValue(value, context)
    }

    /**
     * Closes the carousel cycle. The runnable's smoothScrollBy takes the list out of idle, which
     * stops the loop, and the return to idle schedules the next step.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            //SCROLL_STATE_IDLE
            startLoop()
            isScroll = false

        } else {

            isScroll = true
            stopLoop()
        }
    }

    /**
     * Posts a one-pixel horizontal scroll with zero duration, skipped while a scroll is in
     * progress, so scroll callbacks run again on the current layout.
     */
    fun reset() {
        mRecyclerView?.post {
            if (!isScroll) {
                mRecyclerView?.smoothScrollBy(1, 0, null, 0)
            }
        }
    }

    /**
     * 开启自动循环
     */
    fun startLoop() {
        // isLoop stays true until the runnable fires or stopLoop clears it, so repeated idle
        // states never queue the runnable twice.
        if (isLoop) {
            return
        }
        isLoop = true
        // loopTaskRunnable is a single instance, so the removeCallbacks in stopLoop cancels
        // exactly this post.
        mRecyclerView?.postDelayed(loopTaskRunnable, loopDelay)
    }

    /**
     * 停止自动循环
     */
    fun stopLoop() {
        isLoop = false
        mRecyclerView?.removeCallbacks(loopTaskRunnable)
    }


    /**
     * Holds the manager weakly, so a pending post on the RecyclerView does not keep the manager
     * reachable.
     */
    private class TaskRunnable(reference: AssistLinearLayoutManager) : Runnable {
        private val loopScrollTime: Int = 500
        var mReference: WeakReference<AssistLinearLayoutManager> = WeakReference(reference)

        override fun run() {
            val manager: AssistLinearLayoutManager = mReference.get() ?: return
            // Cleared first, so the next idle state can schedule again even if this run exits
            // early.
            manager.isLoop = false
            if (manager.itemCount <= 1 || manager.mRecyclerView == null) return
            // isScroll is checked again on the animation frame, since a drag may begin between
            // posting and running.
            manager.mRecyclerView?.postOnAnimation {
                if (!manager.isScroll) {
                    val firstView =
                        manager.findViewByPosition(manager.findFirstVisibleItemPosition())
                    // Scrolls by the first visible view's width over 500 ms; with no such view the
                    // distance is 0.
                    manager.mRecyclerView?.smoothScrollBy(
                        firstView?.width ?: 0,
                        0,
                        AccelerateInterpolator(),
                        loopScrollTime
                    )
                }

            }
        }

    }
}
