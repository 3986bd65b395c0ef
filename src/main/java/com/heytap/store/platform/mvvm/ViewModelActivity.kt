package com.heytap.store.platform.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * An activity with one view model: [createViewModel] makes it before onCreate's body runs; the
 * scope helpers fetch one kept by this activity's ViewModelStore.
 */
abstract class ViewModelActivity<VM : BaseViewModel?> : AppCompatActivity() {

    private var createdViewModel: VM? = null

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM
        get() = createdViewModel as VM

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        createdViewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }

    fun <T : ViewModel> getActivityScopeViewModel(type: Class<T>): T = ViewModelProvider(this).get(type)
}
