/*
 * Binds one recommended product cell: image, title, recommend reason, price and a no-stock label.
 * The itemConfig setter must run before bindData, because it picks the title, reason and price
 * colours from which fields are shown and from whether the holder sits in a scrolling component.
 * bindData then sets visibility from the same config and applies those colours, except that the
 * title colour is replaced afterwards by a theme or header colour.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.base.widget.view.OStoreGoodsLabelView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.ItemConfig
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.getCurrPrice
import com.heytap.store.homemodule.utils.getCurrencySymbol
import com.heytap.store.homemodule.utils.setNoStockLabel
import com.oplus.member.R

class HomePagingRecommendItemHolder(
    view: View,
    val isScrollComonent: Boolean = false
) : BaseRViewHolder<HomeItemDetail>(view) {
    private val image = getView<LoadImageView>(R.id.home_store_navigation_item_image)
    private val title = getView<TextView>(R.id.home_store_navigation_item_title)
    private val recommendReason = getView<TextView>(R.id.home_store_recommend_item_reason)
    private val price = getView<PriceTextView>(R.id.home_store_recommend_item_price)
    var priceColor = Color.BLACK
    var titleColor = Color.BLACK
    var reasonColor = Color.BLACK
    private val tv_goodsLabel = getView<OStoreGoodsLabelView>(R.id.tv_item_goods_label)

    override fun bindData(data: HomeItemDetail) {
        super.bindData(data)
        // Uses picJson, falling back to pic only when picJson is empty.
        image.loadUrl(data.picJson.ifEmpty {
            data.pic
        }).autoPlay().intoTarget()
        title.isVisible = (itemConfig?.showTitle ?: false)
        title.text = data.title
        title.setTextColor(titleColor)
        recommendReason.isVisible = (itemConfig?.showReason ?: false)
        recommendReason.text = (data.goodsForm?.recommendReason ?: "")
        recommendReason.setTextColor(reasonColor)
        price.isVisible = (itemConfig?.showPrice ?: false)
        price.update(getCurrPrice(data), priceColor, true, null, null, null, true, currencySymbol = getCurrencySymbol(data))
        // Replaces the title colour set just above: white in dark mode and black otherwise, or the
        // header's colorTitle when that is non-blank, with the theme colour passed as the fallback
        // to parseColorSafely.
        var color = if (ThemeUtils.isDarkMode(itemView.context)) Color.WHITE else Color.BLACK
        if (!headerInfo?.colorTitle.isNullOrBlank()) {
            color = ThemeUtils.parseColorSafely(headerInfo!!.colorTitle, color)
        }
        title.setTextColor(color)
        setNoStockLabel(data.goodsForm?.noStockType, data.goodsForm?.noStockStr, tv_goodsLabel)
    }

    var headerInfo: HomeItemHeaderInfo? = null

    /**
     * A colour not assigned in a branch keeps its previous value; for example, titleColor is left
     * unchanged when showTitle is false, and reasonColor when showReason is false.
     */
    var itemConfig: ItemConfig? = null
        get() = field
        set(value) {
            val blackColor = context.resources.getColor(R.color.pf_home_black_alpha_85)
            val grayColor = context.resources.getColor(R.color.pf_home_black_alpha_55)
            if(value?.showTitle == true) {
                titleColor = blackColor
                if(value?.showReason == true) {
                    reasonColor = grayColor
                    priceColor = blackColor
                }else {
                    // Title without reason: the price is gray unless the holder is in a scrolling
                    // component, where it is black.
                    priceColor = if (!isScrollComonent) grayColor else blackColor
                }
            }else if(value?.showReason ==true) {
                // Reason without title: the reason is black, and the price follows the same
                // scrolling rule, so a non-scrolling cell gets a gray price.
                reasonColor = blackColor
                priceColor = if (!isScrollComonent) grayColor else blackColor
            }else {
                priceColor = blackColor
            }
            field = value
        }
}
