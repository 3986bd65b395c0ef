package com.heytap.store.base.core.vm

import com.heytap.store.platform.mvvm.BaseViewModel

/** The view model of store pages that keep no state of their own. */
class EmptyBaseVModel : BaseViewModel()
