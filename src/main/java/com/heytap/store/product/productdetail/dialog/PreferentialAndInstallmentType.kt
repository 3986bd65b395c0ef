package com.heytap.store.product.productdetail.dialog

/** What the preferential and installment panel shows: both pages as tabs, or one of them. */
enum class PreferentialAndInstallmentType {
    TYPE_PREFERENTIAL_INSTALLMENT, TYPE_PREFERENTIAL, TYPE_INSTALLMENT
}
