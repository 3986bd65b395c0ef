package com.heytap.store.base.core.activity

import androidx.databinding.ViewDataBinding
import com.heytap.store.platform.mvvm.BaseViewModel

/**
 * Base of the store pages that take back presses and closing into their own hands (the web pages:
 * the H5 page goes back first); the SDK-page behaviour is StoreSdkBaseActivity's.
 */
abstract class StoreBackInterceptActivity<VM : BaseViewModel, T : ViewDataBinding> : StoreSdkBaseActivity<VM, T>()
