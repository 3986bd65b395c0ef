package com.heytap.store.splash.viewmodel

import com.heytap.store.platform.mvvm.BaseViewModel

/** The view model of the SDK home activity, which keeps no state of its own (its fragment has the action bar's). */
class StoreHomeViewModel : BaseViewModel()
