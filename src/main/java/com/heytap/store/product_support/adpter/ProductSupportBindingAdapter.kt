/*
 * Data binding adapters that map custom XML attributes onto setters of the store's image, icon,
 * label, price and VIP discount views. Most of them leave the view unchanged when the bound value
 * is null, while bindImage and updateDiscount pass default values instead.
 */
package com.heytap.store.product_support.adpter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.heytap.store.base.widget.view.OStoreGoodsLabelView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.base.widget.view.VipDiscountTextView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.VipDiscountsVo
import com.heytap.store.product_support.widget.DiscountLabelLayout
import com.heytap.store.product_support.widget.IconTextView

/**
 * Since requireAll is false, either attribute alone triggers this adapter and the missing one
 * arrives as null. A null url is passed as an empty string, and a null color as 0.
 */
@BindingAdapter(value = ["loadImageUrl", "placeHolderColor"], requireAll = false)
fun ImageView.bindImage(url: String?, placeHolderColor: Int?) {
    ImageLoader.load(url ?: "")
        .placeholderColor(placeHolderColor ?: 0)
        .into(this)
}


/**
 * A null or empty url shows only the plain text; otherwise the rich-text path runs, with a null
 * text passed as an empty string.
 */
@BindingAdapter(value = ["iconUrl", "iconText"], requireAll = true)
fun IconTextView.bindIcon(iconUrl: String?, iconText: String?) {
    if (iconUrl.isNullOrEmpty()) {
        text = iconText
    } else {
        setRichTextWithUrl(iconUrl, iconText ?: "")
    }
}

@BindingAdapter(value = ["setLabels"], requireAll = true)
fun DiscountLabelLayout.bindLabels(labels: List<Pair<Int, String>>?) {
    labels?.let { data ->
        updateLabels(data)
    }

}

@BindingAdapter(value = ["bindPlaceholderLabel"], requireAll = true)
fun OStoreGoodsLabelView.bindPlaceholderLabel(recommendProductCardInfoBean: RecommendProductCardInfoBean?) {
    recommendProductCardInfoBean?.let { data ->
        val holderLabel = data.placeholderLabel
        // Only a placeholder label of type 20 sets the text; any other type or a null bean keeps
        // the previous text.
        if (holderLabel != null && holderLabel.type == 20) {
            text = data.placeholderLabel?.activityInfo
        }
    }
}

@BindingAdapter(value = ["updatePriceView"], requireAll = true)
fun PriceTextView.bindPriceConfig(data: RecommendProductCardInfoBean?) {
    data?.let { info ->
        update(
            leftPrice = info.leftPrice,
            rightPrice = info.rightPrice,
            prefix = info.prefix,
            suffix = info.suffix
        )
    }
}


@BindingAdapter(value = ["setVipDiscount"], requireAll = true)
fun VipDiscountTextView.updateDiscount(vipDiscountsVo: VipDiscountsVo?) {
    // A null label or price is shown as an empty tip rather than skipped.
    vipDiscountsVo?.let { data ->
        setVipTip(data.label ?: "")
        setDiscountTip(data.price ?: "")
    }
}
