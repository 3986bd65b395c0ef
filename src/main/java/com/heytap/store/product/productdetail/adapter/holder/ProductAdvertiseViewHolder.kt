package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.databinding.PfProductProductDetailItemProductAdvertiseBinding

/** The product detail row of the advertise strip (a list of ProductAdvertiseItemViewHolder rows). */
class ProductAdvertiseViewHolder(binding: PfProductProductDetailItemProductAdvertiseBinding) :
    ProductDetailBindingHolder<PfProductProductDetailItemProductAdvertiseBinding>(binding)
