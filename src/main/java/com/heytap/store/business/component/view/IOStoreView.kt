package com.heytap.store.business.component.view

import androidx.viewbinding.ViewBinding

/** A store component view that shows its content through one binding. */
interface IOStoreView<T : ViewBinding> {
    fun getViewBinding(): T
}
