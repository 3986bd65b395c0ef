package com.heytap.store.base.widget.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/** The store lists' load-more module (BaseQuickAdapter's, shown with the store's footer view). */
open class OStoreLoadModule(baseQuickAdapter: BaseQuickAdapter<*, *>) : BaseLoadMoreModule(baseQuickAdapter)
