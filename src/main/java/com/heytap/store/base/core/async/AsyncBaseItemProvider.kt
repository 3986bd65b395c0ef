/*
 * Lets a multi-type item provider inflate its layout in the background. onCreateViewHolder wraps
 * each item in an AsyncContainer and returns the holder before the layout exists. Binds that
 * arrive early are parked in cachePairMap, keyed by container. They are replayed once the
 * container callback has attached DataBinding and run the onViewHolderCreated hook. The abstract
 * convert only runs against an inflated view.
 */
package com.heytap.store.base.core.async

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.HashMap

/**
 * 多类型异步加载基础模板适用
 */
abstract class AsyncBaseItemProvider<T> : BaseItemProvider<T>() {

    /**
     * Holds at most one pending holder and item per container; a second early bind for the same
     * container overwrites the first, so only the latest item is shown.
     */
    private val cachePairMap: HashMap<AsyncContainer, Pair<BaseViewHolder, T>> = HashMap()

    override fun convert(helper: BaseViewHolder, item: T) {
        val container = helper.itemView as? AsyncContainer
        if (container?.inflatedView != null) {
            container.inflatedView?.let {
                convert(DataBindingUtil.getBinding(it), helper, item)
            }
        } else {
            container?.let { cachePairMap[it] = Pair(helper, item) }
        }
    }

    abstract fun convert(viewDataBinding: ViewDataBinding?, viewHolder: BaseViewHolder, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return onCreateViewHolder(parent, viewType, true)
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {

        (viewHolder.itemView as? AsyncContainer)?.inflatedView?.let {
            onViewHolderCreated(it, viewType)
        }
    }

    open fun onViewHolderCreated(itemView: View, viewType: Int) {

    }

    /**
     * 创建view的holder
     * @param parent 父布局
     * @param viewType item的viewType
     * @param async 是否异步加载布局，默认true
     */
    protected fun onCreateViewHolder(parent: ViewGroup, viewType: Int, async: Boolean = true):
            BaseViewHolder {
        val asyncContainer = AsyncContainer(context) { container ->
            container.inflatedView?.let {
                DataBindingUtil.bind<ViewDataBinding>(it)
                onViewHolderCreated(it, viewType)
            }
            // remove fetches and clears the pending entry, so the replayed convert finds the view
            // inflated and does not cache it again.
            cachePairMap.remove(container)?.let {
                convert(it.first, it.second)
            }
        }
        asyncContainer.inflate(layoutId,async)
        return BaseViewHolder(asyncContainer)
    }

}
