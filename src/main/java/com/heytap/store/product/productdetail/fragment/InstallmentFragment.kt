package com.heytap.store.product.productdetail.fragment

import com.heytap.store.product.productdetail.data.GoodsDetailForm

/** The installment page of the preferential and installment panel. */
class InstallmentFragment : TermsPageFragment() {
    var goodsDetailForm: GoodsDetailForm? = null

    /** Shows the form's HeyTap Pay installment plan. */
    fun getHeyTapPayInfo() {
        textView?.text = goodsDetailForm?.payPeriodInfo?.desc.orEmpty()
    }
}
