/*
 * Pauses detection on ExposureConstraintLayout views while the RecyclerView holding them is
 * dragged or settling, and resumes it 300 ms after scrolling goes idle. register finds that
 * RecyclerView by walking up the parent chain, files the view in a group for it and attaches one
 * scroll listener per RecyclerView. unregister removes the view and detaches the listener once its
 * group is empty. Views are held by weak references, and collected ones are pruned whenever a
 * group is touched. The shared maps have no synchronization.
 */
package com.heytap.store.product_support.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

internal object ExposureManager {
    private val registeredViews = mutableSetOf<WeakReference<ExposureConstraintLayout>>()
    /**
     * Keys are strong references, so a RecyclerView stays reachable until its group empties in
     * unregister or clear runs.
     */
    private val scrollListeners = mutableMapOf<RecyclerView, RecyclerView.OnScrollListener>()
    private val viewsByRecyclerView =
        mutableMapOf<RecyclerView, MutableSet<WeakReference<ExposureConstraintLayout>>>()

    private fun createScrollListener(recyclerView: RecyclerView): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The group is read when the event arrives, so views registered after the listener
                // was attached are covered too.
                val viewSet = viewsByRecyclerView[recyclerView] ?: return
                viewSet.removeAll { it.get() == null }
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The set is pruned again inside the delayed block because views can be
                        // collected during the 300 ms wait.
                        recyclerView.postDelayed({
                            viewSet.removeAll { it.get() == null }
                            viewSet.forEach { it.get()?.resumeDetection() }
                        }, 300)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        viewSet.forEach { it.get()?.pauseDetection() }
                    }
                }
            }
        }
    }

    /**
     * Collects RecyclerView ancestors nearest first, then scans from the outermost. For
     * view→A→inner→B→outer the result is outer, because B sits between the view and outer; inner
     * is checked only if the view's own parent is outer.
     */
    private fun findRecyclerView(view: ExposureConstraintLayout): RecyclerView? {
        val recyclerViews = mutableListOf<RecyclerView>()
        var parent = view.parent
        while (parent != null) {
            if (parent is RecyclerView) {
                recyclerViews.add(parent)
            }
            parent = parent.parent
        }
        if (recyclerViews.isEmpty()) return null
        if (recyclerViews.size == 1) return recyclerViews[0]

        for (i in recyclerViews.indices.reversed()) {
            val recyclerView = recyclerViews[i]
            if (isDirectChildOfRecyclerView(view, recyclerView)) {
                return recyclerView
            }
        }
        return recyclerViews.last()
    }

    /**
     * True when some ancestor strictly below recyclerView has recyclerView as its parent. False
     * when the view's own parent is recyclerView or recyclerView is not on the chain.
     */
    private fun isDirectChildOfRecyclerView(
        view: ExposureConstraintLayout,
        recyclerView: RecyclerView
    ): Boolean {
        var parent = view.parent
        while (parent != null && parent != recyclerView) {
            if (parent is View && parent.parent == recyclerView) {
                return true
            }
            parent = parent.parent
        }
        return false
    }

    /**
     * Views must be registered again after this, since all listeners and groups are dropped.
     */
    fun clear() {
        scrollListeners.forEach { (recyclerView, listener) ->
            recyclerView.removeOnScrollListener(listener)
        }
        scrollListeners.clear()
        viewsByRecyclerView.clear()
        registeredViews.clear()
    }

    fun register(view: ExposureConstraintLayout) {
        // WeakReference compares by identity, so registering a view twice adds two entries; the
        // removals in unregister match by referent and drop both.
        registeredViews.add(WeakReference(view))
        // A view with no RecyclerView ancestor is recorded but never paused.
        val recyclerView = findRecyclerView(view) ?: return
        val viewSet = viewsByRecyclerView.getOrPut(recyclerView) { mutableSetOf() }
        viewSet.add(WeakReference(view))

        if (!scrollListeners.containsKey(recyclerView)) {
            val listener = createScrollListener(recyclerView)
            scrollListeners[recyclerView] = listener
            recyclerView.addOnScrollListener(listener)
        }
    }

    fun unregister(view: ExposureConstraintLayout) {
        registeredViews.removeAll { it.get() == view || it.get() == null }
        // If the view is already detached, no RecyclerView is found, so the else branch searches
        // every group instead.
        val recyclerView = findRecyclerView(view)
        if (recyclerView != null) {
            viewsByRecyclerView[recyclerView]?.removeAll { it.get() == view || it.get() == null }

            val viewSet = viewsByRecyclerView[recyclerView]
            if (viewSet.isNullOrEmpty()) {
                viewsByRecyclerView.remove(recyclerView)
                scrollListeners[recyclerView]?.let {
                    recyclerView.removeOnScrollListener(it)
                    scrollListeners.remove(recyclerView)
                }
            }
        } else {
            // An explicit iterator lets empty groups be removed during the loop without a
            // ConcurrentModificationException.
            val iterator = viewsByRecyclerView.entries.iterator()
            while (iterator.hasNext()) {
                val (recyclerView, viewSet) = iterator.next()
                viewSet.removeAll { it.get() == view || it.get() == null }
                if (viewSet.isEmpty()) {
                    iterator.remove()
                    scrollListeners[recyclerView]?.let {
                        recyclerView.removeOnScrollListener(it)
                        scrollListeners.remove(recyclerView)
                    }
                }
            }
        }
    }
}
