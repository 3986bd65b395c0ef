package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.databinding.PfProductProductDetailItemProductAdvertiseItemBinding

/** The product detail row of one advertise entry. */
class ProductAdvertiseItemViewHolder(binding: PfProductProductDetailItemProductAdvertiseItemBinding) :
    ProductDetailBindingHolder<PfProductProductDetailItemProductAdvertiseItemBinding>(binding)
