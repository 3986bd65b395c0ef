/*
 * Resumes the card view holders visible in a staggered-grid RecyclerView and pauses the ones that
 * have left view. findCardViewHolder takes the visible range from the layout manager, and
 * findFocusItem hands each CardOperatorInterface holder in it to a callback. resumeView compares
 * this pass with the holders cached from its previous call, so the cache carries state between
 * calls. onScrollStateChanged runs it once scrolling goes idle.
 */
package com.heytap.store.product_support.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recycler.CrashCatchStaggeredGridLayoutManager

class CardOperator{

    /**
     * Holders resumed by the last resumeView call; pauseView leaves this list untouched.
     */
    private val cacheResumeViewHolderLists = mutableListOf<CardOperatorInterface>()

    private fun findCardViewHolder(
        recyclerView: RecyclerView?,
        callback: (CardOperatorInterface) -> Unit
    ) {
        recyclerView ?: return
        val layoutManager = recyclerView.layoutManager
        // Only CrashCatchStaggeredGridLayoutManager is handled; with any other layout manager no
        // callback runs.
        when (layoutManager) {
            is CrashCatchStaggeredGridLayoutManager -> {
                val firstVisibilityPositions =
                    layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))
                val lastVisibilityPositions =
                    layoutManager.findLastVisibleItemPositions(IntArray(layoutManager.spanCount))
                // Sorting puts the largest last position at the end, e.g. [12, 9] becomes [9, 12]
                // and the range ends at 12.
                lastVisibilityPositions.sort()
                findFocusItem(
                    firstVisibilityPositions[0],
                    lastVisibilityPositions[lastVisibilityPositions.size - 1],
                    recyclerView,
                    callback
                )
            }
            else -> {

            }
        }
    }

    /**
     * 查找当前ViewHolder
     */
    private fun findFocusItem(
        start: Int,
        end: Int,
        recyclerView: RecyclerView,
        callback: (CardOperatorInterface) -> Unit
    ) {
        // The scan starts one position before the first visible one but not below 0, so a start of
        // 5 scans from 4.
        val findStart = 0.coerceAtLeast(start - 1)
        for (i in findStart..end) {
            val findVH = recyclerView.findViewHolderForAdapterPosition(i)
            if (findVH != null && findVH is CardOperatorInterface) {
                // When position 0 is visible, each holder in the range must have an on-screen area
                // before the callback runs.
                if (start == 0) { //有头部 要检查是否显示出来
                    val firstHeader = findVH.itemView
                    if (viewCheckOnScreen(firstHeader)) {
                        callback.invoke(findVH)
                    }
                } else callback.invoke(findVH)
            }
        }
    }

    /**
     * View是否在屏幕内
     */
    private fun viewCheckOnScreen(v: View): Boolean {
        val globalHitRect = Rect()
        return v.getGlobalVisibleRect(globalHitRect) && globalHitRect.height() > 0 && globalHitRect.width() > 0
    }

    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            resumeView(recyclerView)
        }
    }


    fun pauseView(recyclerView: RecyclerView?) {
        findCardViewHolder(recyclerView, {
            it.onPause()
        })
    }

    fun resumeView(recyclerView: RecyclerView?, isReset: Boolean = false) {
        val currentResumeViewHolders = mutableListOf<CardOperatorInterface>()
        findCardViewHolder(recyclerView, {
            it.onResume(isReset)
            currentResumeViewHolders.add(it)
        })
        // Holders resumed last time but not found in this pass get paused.
        for (coi in cacheResumeViewHolderLists) {
            if (!currentResumeViewHolders.contains(coi)) {
                coi.onPause()
            }
        }
        cacheResumeViewHolderLists.clear()
        cacheResumeViewHolderLists.addAll(currentResumeViewHolders)
    }
}
