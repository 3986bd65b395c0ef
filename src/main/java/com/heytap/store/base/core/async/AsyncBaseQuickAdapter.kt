/*
 * Gives a single-layout quick adapter the same background inflation. onCreateDefViewHolder wraps
 * each row in an AsyncContainer built from layoutId and hands it to createBaseViewHolder before
 * the layout is ready. convert forwards to the subclass only once the container holds its inflated
 * view. Earlier calls are parked in cachePairMap and replayed after the container callback binds
 * DataBinding and fires the onItemViewHolderCreated hook.
 */
package com.heytap.store.base.core.async

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.HashMap

abstract class AsyncBaseQuickAdapter<T>(private val layoutId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutId, data) {

    private val cachePairMap: HashMap<AsyncContainer, Pair<BaseViewHolder, T>> = HashMap()

    override fun convert(holder: BaseViewHolder, item: T) {
        val container = holder.itemView as? AsyncContainer
        if (container?.inflatedView != null) {
            container.inflatedView?.let {
                convert(DataBindingUtil.getBinding(it), holder, item)
            }
        } else {
            container?.let { cachePairMap[it] = Pair(holder, item) }
        }
    }

    abstract fun convert(viewDataBinding: ViewDataBinding?, viewHolder: BaseViewHolder, item: T)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return onCreateDefViewHolder(parent, viewType, true)
    }

    /**
     * Both inflate paths deliver the view later through a callback, so this forwards only if
     * inflatedView already exists; otherwise the container callback calls the hook.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        (viewHolder.itemView as? AsyncContainer)?.inflatedView?.let {
            onItemViewHolderCreated(it, viewType)
        }
    }

    open fun onItemViewHolderCreated(itemView: View, viewType: Int) {

    }


    /**
     * 创建view的holder
     * @param parent 父布局
     * @param viewType item的viewType
     * @param async 是否异步加载布局，默认true
     */
    protected fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int,
        async: Boolean = true
    ): BaseViewHolder {
        val asyncContainer = AsyncContainer(context) { container ->
            container.inflatedView?.let {
                // Binding happens before the hook and the replayed convert, so getBinding in
                // convert returns this binding.
                DataBindingUtil.bind<ViewDataBinding>(it)
                onItemViewHolderCreated(it, viewType)
            }
            cachePairMap.remove(container)?.let {
                convert(it.first, it.second)
            }
        }
        asyncContainer.inflate(layoutId,async)
        return super.createBaseViewHolder(asyncContainer)
    }

}
