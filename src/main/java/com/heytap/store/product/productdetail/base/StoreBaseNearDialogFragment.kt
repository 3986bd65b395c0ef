package com.heytap.store.product.productdetail.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A product detail panel from the bottom of the screen over the data-binding layout [getLayoutId],
 * with one view model ([createViewModel], made in onCreate); [afterInitView] runs once the views are bound.
 */
abstract class StoreBaseNearDialogFragment<VM : ViewModel, B : ViewDataBinding> : BottomSheetDialogFragment() {
    lateinit var viewModel: VM
        private set
    lateinit var binding: B
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    abstract fun afterInitView()

    fun <T : ViewModel> getActivityScopeViewModel(type: Class<T>): T = ViewModelProvider(requireActivity()).get(type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterInitView()
    }
}
