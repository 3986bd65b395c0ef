package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.product.BR

/** A row of the product detail list over its data binding, which keeps the holder as its data variable. */
abstract class ProductDetailBindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setVariable(BR.data, this)
    }
}
