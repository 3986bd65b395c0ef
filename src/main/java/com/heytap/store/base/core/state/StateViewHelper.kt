/*
 * Shows loading, empty, error and network-error states over a host ViewGroup. bindStateLayout must
 * run first: it stores the layout and adds a full-size, hidden OStoreStateView that most show and
 * update calls delegate to. Keyed creators in stateCreators build extra views lazily through
 * getStateView, and those views are cached in stateViewMap. The host layout's own visibility is
 * toggled only when it is bound as a custom layout.
 */
package com.heytap.store.base.core.state

import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes

import com.heytap.store.base.widget.state.data.StateEmptyBean
import com.heytap.store.base.widget.state.data.StateErrorBean
import com.heytap.store.base.widget.state.data.StateLoadBean
import com.heytap.store.base.widget.state.view.OStoreStateView

import java.util.concurrent.ConcurrentHashMap

/**
 * 状态视图辅助类，实现统一的UI交互
 */
open class StateViewHelper : IStateViewHelper {

    /**
     * 状态布局
     */
    private lateinit var stateLayout: ViewGroup
    /**
     * Set only by bindStateLayout; when true, show and hide calls also switch stateLayout between
     * VISIBLE and GONE.
     */
    private var isCustomLayout = false

    /**
     * Null until a layout is bound, so the delegated show and update calls do nothing before then.
     */
    private var stateView: OStoreStateView? = null

    /**
     * 状态及对应的逻辑处理，若不添加，则替换为默认的
     */
    private val stateCreators = ConcurrentHashMap<String, StateViewService>()
    /**
     * Filled only by cacheStateView and never cleared here.
     */
    private val stateViewMap = ConcurrentHashMap<String, View>()

    /**
     * Re-adding a fixed key replaces its creator; of these keys, only "loading" ever has its view
     * built by this class.
     */
    override fun addEmptyViewCreator(creator: StateViewService) {
        stateCreators["empty"] = creator
    }

    override fun addErrorViewCreator(creator: StateViewService) {
        stateCreators["error"] = creator
    }

    override fun addLoadingViewCreator(creator: StateViewService) {
        stateCreators["loading"] = creator
    }

    override fun addNetworkErrorViewCreator(creator: StateViewService) {
        stateCreators["network_error"] = creator
    }

    /**
     * A registered key counts for containsStateView at once; its view is built only when
     * getStateView asks for that key.
     */
    override fun addCreator(stateViewKey: String, creator: StateViewService) {
        stateCreators[stateViewKey] = creator
    }

    override fun bindStateLayout(stateLayout: ViewGroup?, logicTag: String?, @IdRes stateBgColor: Int?, stateClickAction: ((String, String) -> Unit)?, isCustomLayout: Boolean, isFullScreenCenter: Boolean) {
        // A null layout leaves everything unbound and stateLayout uninitialized, so
        // showStateLayout would then throw.
        if (stateLayout == null) return
        this.stateLayout = stateLayout
        this.isCustomLayout = isCustomLayout
        this.stateView = OStoreStateView(stateLayout.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            initView(logicTag ?: "", isFullScreenCenter, stateBgColor, stateClickAction)
            visibility = View.GONE
        }
        // Appended last, so it draws after the layout's existing children.
        stateLayout.addView(this.stateView)
    }

    override fun containsNoneStateView(): Boolean {
        // Views are only cached from creators, so in practice an empty stateCreators decides this.
        return stateCreators.isEmpty() && stateViewMap.isEmpty()
    }

    override fun containsStateView(stateViewKey: String): Boolean {
        return stateCreators.containsKey(stateViewKey)
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    override fun hideStateLayout() {
        checkLayoutVisible(false)
        stateView?.hideStateView()
    }

    override fun hideStateView(stateViewKey: String) {
        // The custom layout is hidden even for an unknown key that returns early below.
        checkLayoutVisible(false)
        //由于用户没有添加，仅仅用于Activity UI交互的基本处理，打印警告
        if (!stateViewMap.containsKey(stateViewKey)) {
            Log.e("StateViewHelper", "Please add the StateView corresponding to $stateViewKey")
            return
        }

        stateViewMap[stateViewKey]?.apply {
            //已经是GONE了，直接返回
            if (visibility == View.GONE) return
            visibility = View.GONE
            stateCreators[stateViewKey]?.onStateViewVisibleChanged(false)
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
    }

    override fun showErrorView() {
        super.showErrorView()
    }

    override fun showNetWorkErrorView() {
        super.showNetWorkErrorView()
    }

    /**
     * Without a bound stateView, only the custom layout's visibility changes.
     */
    override fun showEmptyView(emptyBean: StateEmptyBean?) {
        stateView?.showEmptyView(emptyBean)
        checkLayoutVisible(true)
    }

    override fun showErrorView(errorBean: StateErrorBean?) {
        stateView?.showError(errorBean)
        checkLayoutVisible(true)
    }

    override fun showNetWorkErrorView(errorBean: StateErrorBean?) {
        stateView?.showNetWorkError(errorBean)
        checkLayoutVisible(true)
    }

    override fun showContentView() {
        super.showContentView()
    }

    override fun showErrorStateView(e: Exception) {
        stateView?.showErrorStateView(e)
        checkLayoutVisible(true)
    }

    override fun showLoadView(loadBean: StateLoadBean?) {
        stateView?.showLoadView(loadBean, getStateView("loading"))
        checkLayoutVisible(true)
    }

    override fun showLoadingView() {
        super.showLoadingView()
    }

    override fun showStateLayout() {
        if (stateLayout.visibility != View.VISIBLE) {
            stateLayout.visibility = View.VISIBLE
        }
    }

    override fun showStateView(stateViewKey: String) {
        checkLayoutVisible(true)
        // Unlisted keys only reveal the custom layout; "loading" passes no bean.
        when (stateViewKey) {
            "network_error" -> stateView?.showNetWorkError()
            "empty" -> stateView?.showEmptyView()
            "error" -> stateView?.showError()
            "loading" -> {
                stateView?.showLoadView(null, getStateView(stateViewKey))
            }
        }
    }

    /**
     * Keeps the first view cached per key; null views and later duplicates are dropped.
     */
    @Synchronized
    private fun cacheStateView(stateViewKey: String, stateView: View?) {
        if (!stateViewMap.containsKey(stateViewKey)) {
            stateView?.apply {
                stateViewMap[stateViewKey] = stateView
            }
        }
    }

    private fun checkLayoutVisible(isVisible: Boolean) {
        if (isCustomLayout) {
            stateLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun getStateView(stateViewKey: String): View? {
        // On a cache miss, the creator builds a view from stateLayout's context and that view is
        // cached; the final lookup returns whatever the cache holds, which is null when no creator
        // exists or it returned null.
        stateViewMap[stateViewKey].apply {
            if (this == null) {
                val creator = stateCreators[stateViewKey]
                creator?.createStateView(stateLayout.context).apply {
                    cacheStateView(stateViewKey, this)
                }
            } else {
                return this
            }
        }
        return stateViewMap[stateViewKey]
    }

    override fun updateEmptyRes(emptyBean: StateEmptyBean) {
        stateView?.updateEmptyRes(emptyBean)
    }

    override fun updateLoadRes(loadBean: StateLoadBean) {
        stateView?.updateLoadRes(loadBean, getStateView("loading"))
    }

}
