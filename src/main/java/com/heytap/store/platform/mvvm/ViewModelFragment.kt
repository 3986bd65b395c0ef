package com.heytap.store.platform.mvvm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A fragment with one view model, made by [createViewModel] in onCreate; the scope helpers fetch
 * one kept by this fragment or its activity.
 */
abstract class ViewModelFragment<VM : BaseViewModel?> : Fragment() {

    private var createdViewModel: VM? = null

    @Suppress("UNCHECKED_CAST")
    @get:JvmName("viewModel")
    val viewModel: VM
        get() = createdViewModel as VM

    /** The same view model, for callers that ask for it as a function. */
    fun getViewModel(): VM = viewModel

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        createdViewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }

    fun <T : ViewModel> getFragmentScopeViewModel(type: Class<T>): T = ViewModelProvider(this).get(type)

    fun <T : ViewModel> getActivityScopeViewModel(type: Class<T>): T = ViewModelProvider(requireActivity()).get(type)
}
