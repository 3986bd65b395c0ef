package com.heytap.store.business.component.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.base.widget.view.OStoreGoodsLabelView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.business.component.entity.ProductLatticeDetail
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.getCurrencySymbol
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

/**
 * One product card of a product lattice (pf_heytap_business_widget_product_grid_list_item_*). On
 * a grid ([isHaveGrid]) each card is a rounded card of its own; a card inside a carousel page
 * ([isBanner]) takes the page's shape instead.
 */
open class BaseProductGridViewHolder @JvmOverloads constructor(
    itemView: View,
    val isHaveGrid: Boolean = true,
    val isBanner: Boolean = false
) : RecyclerView.ViewHolder(itemView) {

    init {
        if (isHaveGrid && !isBanner) {
            itemView.addOutlineProvider(itemView.context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_item_radius))
        }
    }

    /** Binds the holder's own card (a stacked holder binds each of its cards). */
    open fun bindData(
        data: ProductLatticeDetail?,
        index: Int,
        cliclAction: ((Int, Long, Int) -> Unit)? = null,
        ostoreCompentBindListener: IOStoreCompentBindListener? = null
    ) {
        bindData(itemView, data, index, cliclAction, ostoreCompentBindListener)
    }

    /**
     * Shows [detail] on the card [itemView]: background (the JSON animation before the picture),
     * product picture, titles, the price (struck through market price, else price) and the
     * no-stock label. The bind listener is told of the card (type 2, its id) and a tap reports
     * type 2 with the card's id and [index]. Pictures and price are cleared first, so a recycled
     * card shows nothing stale.
     */
    fun bindData(
        itemView: View,
        detail: ProductLatticeDetail?,
        index: Int,
        cliclAction: ((Int, Long, Int) -> Unit)? = null,
        ostoreCompentBindListener: IOStoreCompentBindListener? = null
    ) {
        val productBgImg: LoadImageView = itemView.findViewById(R.id.product_grid_bg_img)!!
        val productImg: ImageView = itemView.findViewById(R.id.product_grid_product_img)!!
        val productTitle: TextView = itemView.findViewById(R.id.product_grid_title)!!
        val productSubTitle: TextView = itemView.findViewById(R.id.product_grid_subtitle)!!
        val productPriceTv: PriceTextView = itemView.findViewById(R.id.product_grid_price)!!
        val goodsLabelView: OStoreGoodsLabelView = itemView.findViewById(R.id.tv_goods_label)!!
        productBgImg.setImageResource("")
        productImg.setImageResource(0)
        productPriceTv.visibility = View.GONE
        if (detail?.noStockStr.isNullOrEmpty()) {
            goodsLabelView.visibility = View.GONE
        } else {
            goodsLabelView.visibility = View.VISIBLE
            goodsLabelView.text = detail?.noStockStr
        }
        detail ?: return
        productBgImg.setImageResource(
            if (!detail.backgroundPicJson.isNullOrEmpty()) detail.backgroundPicJson.orEmpty() else detail.backgroundPic.orEmpty()
        )
        ImageLoader.load(detail.pic.orEmpty(), productImg)
        productTitle.text = detail.title
        productSubTitle.text = detail.secondTitle
        detail.goodsForm?.let { goodsForm ->
            val realMarketPrice = if (!goodsForm.marketPrice.isNullOrEmpty()) goodsForm.marketPrice else goodsForm.price
            productPriceTv.update(realMarketPrice, true, goodsForm.priceSuffix, getCurrencySymbol(goodsForm))
            productPriceTv.visibility = View.VISIBLE
        }
        ostoreCompentBindListener?.onBindView(itemView, TYPE_PRODUCT, index, detail.id)
        itemView.setOnClickListener {
            cliclAction?.invoke(TYPE_PRODUCT, detail.id, index)
        }
    }

    companion object {
        /** The type a product card reports to the click action and the bind listener. */
        const val TYPE_PRODUCT = 2
    }
}
