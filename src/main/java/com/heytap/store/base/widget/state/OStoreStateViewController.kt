/*
 * Swaps a parent ViewGroup between loading, empty and error views according to an entity's type.
 * showStateView clears the parent, records the type, passes isScreenCenter into the entity's data
 * and calls one show method. That method adds a lazily created, reused view as INVISIBLE, then
 * makes it VISIBLE and binds the data. Only one state view is a child of the parent at a time.
 */
package com.heytap.store.base.widget.state

import android.view.View
import android.view.ViewGroup
import com.heytap.store.base.widget.state.data.OStoreStateEntity
import com.heytap.store.base.widget.state.data.StateEmptyBean
import com.heytap.store.base.widget.state.data.StateErrorBean
import com.heytap.store.base.widget.state.data.StateLoadBean
import com.heytap.store.base.widget.state.view.OStoreStateEmptyView
import com.heytap.store.base.widget.state.view.OStoreStateErrorView
import com.heytap.store.base.widget.state.view.OStoreStateLoadingView

class OStoreStateViewController(
    private val parentView: ViewGroup,
    var isScreenCenter: Boolean = false,
    private var clickAction: ((String, String) -> Unit)? = null
) {
    private var loadView: OStoreStateLoadingView? = null
    private var errorView: OStoreStateErrorView? = null
    private var emptyView: OStoreStateEmptyView? = null
    /**
     * -1 until the first showStateView. After that it holds the last entity type, even a type that
     * shows no view.
     */
    var currentState = -1

    /**
     * Fills the parent with MATCH_PARENT sizes. The view starts hidden so it is shown only after
     * the index check in the callers.
     */
    private fun addViewInParent(view: View?) {
        parentView.addView(view, ViewGroup.LayoutParams(-1, -1))
        view?.visibility = View.INVISIBLE
    }

    private fun showLoading(loadBean: StateLoadBean?, view: View? = null) {
        if (view != null) {
            // A caller-supplied loading view is added as it is, with its visibility unchanged.
            // loadView and loadBean are not used in this case.
            parentView.addView(view, ViewGroup.LayoutParams(-1, -1))
        } else {
            if (loadView == null) {
                loadView = OStoreStateLoadingView(parentView.context)
            }
            addViewInParent(loadView)
            loadView?.let {
                // Skips showing when adding did not attach the view to the parent.
                if (parentView.indexOfChild(loadView) == -1) return
                it.visibility = View.VISIBLE
                loadBean?.also { bean ->
                    it.show(bean)
                }
            }
        }
    }

    private fun showError(errBean: StateErrorBean?) {
        if (errorView == null) {
            errorView = OStoreStateErrorView(parentView.context)
        }
        // Set again on every show, so a changed callback reaches the reused view.
        errorView?.clickAction = clickAction
        addViewInParent(errorView)
        errorView?.let {
            if (parentView.indexOfChild(errorView) == -1) return
            it.visibility = View.VISIBLE
            errBean?.also { bean ->
                it.showView(bean)
            }
        }
    }

    private fun showEmpty(emptyBean: StateEmptyBean?) {
        if (emptyView == null) {
            emptyView = OStoreStateEmptyView(parentView.context)
        }
        emptyView?.mClickAction = clickAction
        addViewInParent(emptyView)
        emptyView?.let {
            if (parentView.indexOfChild(emptyView) == -1) return
            it.visibility = View.VISIBLE
            emptyBean?.also { bean ->
                it.show(bean)
            }
        }
    }

    fun showStateView(entity: OStoreStateEntity, view: View? = null) {
        // Detaches the views from earlier calls. Without this, adding a reused view again would
        // fail because it already has a parent.
        parentView.removeAllViews()
        currentState = entity.type
        when (entity.type) {
            1 -> {
                // 显示加载布局
                entity.loadData?.also {
                    // Writes the controller's centering flag into the bean before it is bound.
                    it.isFullScreenCenter = isScreenCenter
                }
                showLoading(entity.loadData, view)
            }
            4 -> {
                // 显示空布局
                entity.emptyData?.also {
                    it.isFullScreenCenter = isScreenCenter
                }
                showEmpty(entity.emptyData)
            }
            2, 3 -> {
                // 显示加载失败布局
                entity.errorData?.also {
                    it.isFullScreenCenter = isScreenCenter
                }
                showError(entity.errorData)
            }
        }
    }
}
