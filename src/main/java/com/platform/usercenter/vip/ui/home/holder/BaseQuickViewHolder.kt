/*
 * Base holder for quick-adapter rows built from a view binding, offering a lazily read context and
 * an abstract typed bind.
 */
package com.platform.usercenter.vip.ui.home.holder

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class BaseQuickViewHolder<D>(viewBinding: ViewBinding) : QuickViewHolder(viewBinding.root) {

    protected val context by lazy {
        itemView.context
    }

    abstract fun onBind(position: Int, item: D)
}
