package com.heytap.store.product.productdetail.fragment

import android.os.Bundle
import android.view.View
import com.heytap.store.product.productdetail.data.GoodsDetailForm

/** The preferential page of the preferential and installment panel; a tap on it closes the panel ([dismissListener]). */
class PreferentialFragment : TermsPageFragment() {
    var goodsDetailForm: GoodsDetailForm? = null
        set(value) {
            field = value
            getShopInfoCoupons()
        }
    var dismissListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        textView?.setOnClickListener { dismissListener?.invoke() }
        super.onViewCreated(view, savedInstanceState)
    }

    /** Shows the promotions and coupons the form gives for the product (the shop's coupons are among them). */
    fun getShopInfoCoupons() {
        textView?.text = goodsDetailForm?.promotions?.tags.orEmpty().joinToString("\n")
    }
}
