/*
 * Lets a RecyclerView adapter hand out placeholder containers when views are created and inflate
 * the real layout later, optionally asynchronously. A bind that arrives before inflation finishes
 * is parked in cachePairMap, keyed by its container. The container's completion callback binds the
 * inflated view, calls onHolderCreated, and then replays the parked holder and position through
 * onBindViewHolder. The subclass therefore always receives the data binding of an inflated layout.
 */
package com.heytap.store.base.core.async

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class AsyncAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Holds at most one pending holder and position per container. A second bind to the same
     * unfinished container overwrites the first, so only the newest position is replayed.
     */
    private var cachePairMap: HashMap<AsyncContainer, Pair<VH, Int>> = hashMapOf()

    abstract fun onHolderCreated(binding: ViewDataBinding?, viewType: Int)

    abstract fun onBindViewHolder(binding: ViewDataBinding?, viewHolder: VH, position: Int)

    protected fun onAsyncCreateHolder(parent: ViewGroup, viewType: Int, layoutId: Int = 0): View {
        return onAsyncCreateHolder(parent, viewType, layoutId, true)
    }

    protected fun onAsyncCreateHolder(parent: ViewGroup, viewType: Int, layoutId: Int = 0, async: Boolean = true): View {
        val container = AsyncContainer(parent.context) {
            it.inflatedView?.apply {
                DataBindingUtil.bind<ViewDataBinding>(this)
                onHolderCreated(DataBindingUtil.getBinding<ViewDataBinding>(this), viewType)
            }
            // bind the position that arrived before the layout finished inflating
            cachePairMap.remove(it)?.let { second ->
                onBindViewHolder(second.first, second.second)
            }
        }
        container.inflate(layoutId, async)
        return container
    }

    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        // If itemView is not an AsyncContainer, container is null and the bind is dropped without
        // reaching the subclass.
        val container = (viewHolder.itemView as? AsyncContainer)
        if (container?.inflatedView == null) {
            container?.let {
                cachePairMap[it] = Pair(viewHolder, position)
            }
            return
        }
        container.inflatedView?.apply {
            onBindViewHolder(DataBindingUtil.getBinding<ViewDataBinding>(this), viewHolder, position)
        }
    }

}
