package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.databinding.PfProductProductDetailItemProductContentBigBinding

/** The product detail row of a large content card. */
class ProductContentBigViewHolder(binding: PfProductProductDetailItemProductContentBigBinding) :
    ProductDetailBindingHolder<PfProductProductDetailItemProductContentBigBinding>(binding)
