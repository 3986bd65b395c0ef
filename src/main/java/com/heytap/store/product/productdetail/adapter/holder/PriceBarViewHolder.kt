package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.databinding.PfProductProductDetailItemPriceBarBinding

/** The product detail row of the price bar. */
class PriceBarViewHolder(binding: PfProductProductDetailItemPriceBarBinding) :
    ProductDetailBindingHolder<PfProductProductDetailItemPriceBarBinding>(binding)
