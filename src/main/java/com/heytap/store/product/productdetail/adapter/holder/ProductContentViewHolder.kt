package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.databinding.PfProductProductDetailItemProductContentBinding

/** The product detail row of the content section (a title, a more link, the content list). */
class ProductContentViewHolder(binding: PfProductProductDetailItemProductContentBinding) :
    ProductDetailBindingHolder<PfProductProductDetailItemProductContentBinding>(binding)
