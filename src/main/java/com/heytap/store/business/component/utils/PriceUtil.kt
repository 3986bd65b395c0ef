/*
 * Picks the prefix for a price: the ¥ sign when marketPrice is missing or empty, or contains an
 * ASCII or full-width question mark, and otherwise an empty string.
 */
package com.heytap.store.business.component.utils

import android.text.TextUtils

import com.heytap.store.business.component.entity.GoodsForm

fun getCurrencySymbol(goodsForm: GoodsForm?): String {
        return if (TextUtils.isEmpty(goodsForm?.marketPrice)
            || goodsForm?.marketPrice?.contains("?") == true || goodsForm?.marketPrice?.contains(
                "\uFF1F"
            ) == true
        ) "\u00A5" else ""
    }
