package com.heytap.store.product.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.productdetail.data.GoodsDetailForm

/** The product detail page's selling terms, kept by the page's activity for its panels. */
class PreferentialAndInstallmentModel : BaseViewModel() {
    val goodsDetailForm = MutableLiveData<GoodsDetailForm>()
}
