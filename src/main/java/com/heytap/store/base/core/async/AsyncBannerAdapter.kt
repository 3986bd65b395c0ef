/*
 * Applies the same deferred-inflation scheme to a banner adapter. onAsyncCreateHolder returns an
 * AsyncBannerContainer whose callback binds the inflated layout, calls onHolderCreated and then
 * replays any parked item. onBindView parks the holder, data, position and size while the
 * container's inflatedView is still null. Otherwise it passes the layout's data binding on to the
 * subclass's five-argument onBindView.
 */
package com.heytap.store.base.core.async

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

abstract class AsyncBannerAdapter<T, VH : RecyclerView.ViewHolder> constructor(dataList: List<T>) : BannerAdapter<T, VH>(dataList) {

    /**
     * Keyed by container. The outer pair holds holder-with-item and position-with-size. A later
     * bind before inflation replaces the earlier entry.
     */
    private var cachePairMap: HashMap<AsyncBannerContainer, Pair<Pair<VH, T>, Pair<Int, Int>>> = hashMapOf()


    abstract fun onHolderCreated(binding: ViewDataBinding?, viewType: Int)

    abstract fun onBindView(viewDataBinding: ViewDataBinding?, holder: VH, data: T, position: Int, size: Int)

    protected fun onAsyncCreateHolder(parent: ViewGroup, viewType: Int, layoutId: Int = 0): View {
        val container = AsyncBannerContainer(parent.context) {
            it.inflatedView?.apply {
                DataBindingUtil.bind<ViewDataBinding>(this)
                onHolderCreated(DataBindingUtil.getBinding<ViewDataBinding>(this), viewType)
            }
            // bind the item that arrived before the layout finished inflating
            cachePairMap.remove(it)?.let { data ->
                onBindView(data.first.first, data.first.second, data.second.first, data.second.second)
            }
        }
        container.inflate(layoutId)
        return container
    }

    override fun onBindView(holder: VH, data: T, position: Int, size: Int) {
        val container = (holder.itemView as? AsyncBannerContainer)
        if (container?.inflatedView == null) {
            container?.let {
                cachePairMap[it] = Pair(Pair(holder, data), Pair(position, size))
            }
            return
        }
        container.inflatedView?.apply {
            onBindView(DataBindingUtil.getBinding<ViewDataBinding>(this), holder, data, position, size)
        }
    }

}
