/*
 * Contract for switching a page between its content and state views made by registered
 * StateViewService creators. Creators are stored under string keys, and showStateView later looks
 * a view up by one of those keys. The default methods map the fixed keys onto showStateView.
 * Showing content or hiding loading just hides the whole state layout.
 */
package com.heytap.store.base.core.state

import android.view.ViewGroup

import com.heytap.store.base.widget.state.data.StateEmptyBean
import com.heytap.store.base.widget.state.data.StateErrorBean
import com.heytap.store.base.widget.state.data.StateLoadBean

/**
 * The loading / empty / error / content states of a page. The no-argument forms show the state
 * registered under its key ("loading", "empty", "error", "network_error").
 */
interface IStateViewHelper {
    fun addEmptyViewCreator(creator: StateViewService)

    fun addErrorViewCreator(creator: StateViewService)

    fun addLoadingViewCreator(creator: StateViewService)

    fun addNetworkErrorViewCreator(creator: StateViewService)

    /**
     * Registers a creator under any key; a later showStateView or containsStateView call uses the
     * same key.
     */
    fun addCreator(stateViewKey: String, creator: StateViewService)

    fun bindStateLayout(
        stateLayout: ViewGroup?,
        logicTag: String?,
        stateBgColor: Int?,
        stateClickAction: ((String, String) -> Unit)?,
        isCustomLayout: Boolean,
        isFullScreenCenter: Boolean
    )

    fun containsNoneStateView(): Boolean

    fun containsStateView(stateViewKey: String): Boolean

    fun showStateLayout()

    fun hideStateLayout()

    fun showStateView(stateViewKey: String)

    fun hideStateView(stateViewKey: String)

    fun showLoadingView() {
        showStateView("loading")
    }

    /**
     * Hides the whole state layout rather than only the loading view, so any other state shown at
     * that moment goes too.
     */
    fun hideLoadingView() {
        hideStateLayout()
    }

    fun showEmptyView() {
        showStateView("empty")
    }

    fun showErrorView() {
        showStateView("error")
    }

    fun showNetWorkErrorView() {
        showStateView("network_error")
    }

    /**
     * Content is shown simply by hiding the state layout; no state view is asked for content.
     */
    fun showContentView() {
        hideStateLayout()
    }

    fun showEmptyView(emptyBean: StateEmptyBean?)

    fun showErrorView(errorBean: StateErrorBean?)

    fun showNetWorkErrorView(errorBean: StateErrorBean?)

    fun showErrorStateView(e: Exception)

    fun showLoadView(loadBean: StateLoadBean?)

    fun updateEmptyRes(emptyBean: StateEmptyBean)

    fun updateLoadRes(loadBean: StateLoadBean)
}
