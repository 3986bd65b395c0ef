package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.databinding.PfProductProductDetailItemProductContentMoreBinding

/** The product detail row of the content list's closing more entry. */
class ProductContentMoreViewHolder(binding: PfProductProductDetailItemProductContentMoreBinding) :
    ProductDetailBindingHolder<PfProductProductDetailItemProductContentMoreBinding>(binding)
