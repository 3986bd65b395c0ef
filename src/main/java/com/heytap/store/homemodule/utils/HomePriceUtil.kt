/*
 * Derives price strings from a home item's goodsForm. The displayed price falls back from
 * marketPrice to price. A previous price comes from originPrice only when marketPrice is empty.
 * setPriceForOnHalfCard fills a PriceTextView from a BusinessDetail.
 */
package com.heytap.store.homemodule.utils

import android.text.TextUtils
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.BusinessDetail
import com.heytap.store.homemodule.data.HomeItemDetail

/**
 * Example: an empty marketPrice gives "¥". A marketPrice containing "?" or the full-width "？" also
 * gives "¥". Any other non-empty marketPrice, such as "99", gives "".
 */
fun getCurrencySymbol(bean: HomeItemDetail): String{
    if (TextUtils.isEmpty(bean.goodsForm?.marketPrice)){
        return  "¥"
    }
    if (bean.goodsForm?.marketPrice?.contains("?") == true || bean.goodsForm?.marketPrice?.contains(
            "？") == true){
        return "¥"
    }else{
        return ""
    }
}

fun getCurrPrice(bean: HomeItemDetail): String{
    return if (bean.goodsForm?.marketPrice.isNullOrEmpty()){
        if (bean.goodsForm?.price.isNullOrEmpty()){
            ""
        }else{
            bean.goodsForm?.price ?: ""
        }
    }else{
        bean.goodsForm?.marketPrice ?: ""
    }
}

fun getPrevPrice(bean: HomeItemDetail): String{
    var prevPrice  = ""
    // Example: marketPrice "" with originPrice "129" returns "129"; any non-empty marketPrice
    // returns "".
    if (TextUtils.isEmpty(bean.goodsForm?.marketPrice) && !TextUtils.isEmpty(bean.goodsForm?.originPrice)){
        prevPrice = bean.goodsForm?.originPrice ?: ""
    }
    return prevPrice
}

fun setPriceForOnHalfCard(detail: BusinessDetail?, priceTextView: PriceTextView){
    // A null detail leaves the view untouched. A non-empty text is shown in place of the price,
    // with no original price and no symbol.
    detail?.let {
        priceTextView.update(
            if (detail.text.isEmpty()) detail.price else detail.text,null,
            detail.text.isEmpty(),
            if (detail.text.isEmpty()) detail.originalPrice else "",null,
            detail.text.isEmpty(), null, null, null, null, null, null, null, null,
            if (detail.text.isEmpty()) "¥" else ""
        )
    }
}
