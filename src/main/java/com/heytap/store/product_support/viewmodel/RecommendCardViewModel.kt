package com.heytap.store.product_support.viewmodel

import android.view.View
import com.heytap.store.product_support.data.RecommendProductCardInfoBean

/**
 * What a product card of the feed shows besides its name and picture: the price, the second
 * title (when the tab shows slogans), the placeholder label (a label of type 20) and the "more"
 * button that opens the not-interested mask.
 */
class RecommendCardViewModel(val data: RecommendProductCardInfoBean, private val showNoInterested: Boolean) {

    fun getPlaceholderLabelVis(): Int {
        val label = data.placeholderLabel
        return if (label != null && label.type == 20 && label.activityInfo.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getSecondTitleVis(): Int =
        if (data.showSecondTitle && !data.secondTitle.isNullOrEmpty()) View.VISIBLE else View.GONE

    fun getMoreVis(): Int = if (showNoInterested) View.VISIBLE else View.GONE
}
