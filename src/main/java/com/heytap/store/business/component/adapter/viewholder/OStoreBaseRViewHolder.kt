package com.heytap.store.business.component.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A component list holder: keeps the item it was last bound to. */
open class OStoreBaseRViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    val context: Context = view.context
    var data: T? = null

    open fun bindData(data: T) {
        this.data = data
    }
}
