package com.platform.usercenter.msgcenter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holder of the message lists: it looks its views up once (initView, when it is made) and
 * shows one entity per bind.
 */
abstract class BaseVH<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected val mContext: Context = itemView.context

    init {
        @Suppress("LeakingThis")
        initView()
    }

    abstract fun initView()

    abstract fun bindData(entity: T)
}
