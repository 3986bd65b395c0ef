package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.databinding.PfProductProductDetailItemProductContentSmallBinding

/** The product detail row of a small content card. */
class ProductContentSmallViewHolder(binding: PfProductProductDetailItemProductContentSmallBinding) :
    ProductDetailBindingHolder<PfProductProductDetailItemProductContentSmallBinding>(binding)
