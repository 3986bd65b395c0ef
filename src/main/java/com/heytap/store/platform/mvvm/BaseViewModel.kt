package com.heytap.store.platform.mvvm

import androidx.lifecycle.ViewModel

/** The base of the store's view models. */
open class BaseViewModel : ViewModel()
