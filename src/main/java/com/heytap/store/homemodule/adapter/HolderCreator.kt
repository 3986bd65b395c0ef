package com.heytap.store.homemodule.adapter

import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.HomeDataBean

/** Creates the holder of one module code (the values of DefaultCreatorsMap's map). */
interface HolderCreator {
    fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<out HomeDataBean?>?
}
