/*
 * Binds home-feed product grid items, picking a layout for each HomeItemDetail from its gridType
 * and cardType. Large, middle and small layouts share the same view ids, so a single bindData
 * routine fills any of them. For two combinations it builds a multi-card holder instead, which
 * stacks two or three small cards and fills each one from the item's extendObj list. setData
 * replaces the list together with the tab and module names, and every bind passes those names on
 * to exposure and click reporting. A pad subclass uses configWidthBeforeBind, which runs before
 * every bind, to give every item a fixed width and the middle layout.
 */
package com.heytap.store.homemodule.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.base.widget.view.OStoreGoodsLabelView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.clickDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.utils.getCurrencySymbol
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.setNoStockLabel
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

@SuppressLint("NotifyDataSetChanged")
open class ProductGridContentListAdapter :
    RecyclerView.Adapter<ProductGridContentListAdapter.BaseProductGridViewHolder>() {
    private val dataList = mutableListOf<HomeItemDetail>()

    private var tabName: String = ""
    private var moduleName: String = ""
    private var moduleId: String = ""

    /**
     * Mapping: gridType 1 with cardType 1 gives three stacked cards, gridType 2 with cardType 2
     * gives two stacked cards, any other gridType 1 or 3 uses the large layout, any other gridType
     * 2 or 4 uses the middle layout, and every other gridType uses the small layout.
     */
    override fun getItemViewType(position: Int): Int {
        // A position without data falls back to the default view type, which reaches the
        // small-layout else branch in onCreateViewHolder.
        val itemData = dataList.getOrNull(position) ?: return super.getItemViewType(position)
        return when (itemData.gridType) {
            GRID_TYPE_LARGE -> {
                if (itemData.cardType == CARD_TYPE_LARGE) CARD_VIEW_TYPE_MULTI_ROW else CARD_VIEW_TYPE_SINGLE_LAGE
            }

            GRID_TYPE_MIDDLE -> {
                if (itemData.cardType == CARD_TYPE_MIDDLE) CARD_VIEW_TYPE_MULTI_COLUMN else CARD_VIEW_TYPE_SINGLE_MIDDLE
            }

            GRID_TYPE_SMALL -> CARD_VIEW_TYPE_SINGLE_LAGE
            GRID_TYPE_FLEX -> CARD_VIEW_TYPE_SINGLE_MIDDLE
            else -> {
                CARD_VIEW_TYPE_SINGLE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseProductGridViewHolder {
        when (viewType) {
            // The root is a LinearLayout built in code, and the holder's init adds the stacked
            // cards to it.
            CARD_VIEW_TYPE_MULTI_ROW, CARD_VIEW_TYPE_MULTI_COLUMN -> {
                return MultiCardGridViewHolder(LinearLayout(parent.context), viewType)
            }

            CARD_VIEW_TYPE_SINGLE_MIDDLE -> {
                return BaseProductGridViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.pf_home_product_grid_list_item_middle, parent, false)
                )
            }

            CARD_VIEW_TYPE_SINGLE_LAGE -> {
                return BaseProductGridViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.pf_home_product_grid_list_item_large, parent, false)
                )
            }

            CARD_VIEW_TYPE_SINGLE -> {
                return BaseProductGridViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.pf_home_product_grid_list_item_small, parent, false)
                )
            }

            else -> {
                return BaseProductGridViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.pf_home_product_grid_list_item_small, parent, false)
                )
            }
        }
    }

    /**
     * Hook that runs right before each bind. It does nothing here, and subclasses use it to adjust
     * the item view.
     */
    open fun configWidthBeforeBind(holder: BaseProductGridViewHolder) {

    }


    override fun onBindViewHolder(holder: BaseProductGridViewHolder, position: Int) {
        configWidthBeforeBind(holder)
        holder.bindData(dataList.getOrNull(position))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Replaces the whole list and treats null data as empty. Null names become empty strings,
     * because they are sent as-is with every exposure and click report. The full refresh rebinds
     * every visible item with the new names.
     */
    fun setData(
        data: List<HomeItemDetail>?, tabName: String?, moduleId: String?, moduleName: String?
    ) {
        dataList.clear()
        if (!data.isNullOrEmpty()) {
            dataList.addAll(data)
        }
        this.tabName = tabName ?: ""
        this.moduleId = moduleId ?: ""
        this.moduleName = moduleName ?: ""
        notifyDataSetChanged()
    }

    /**
     * Single-layout holder. The inflated layout itself is the view being filled.
     */
    open inner class BaseProductGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bindData(data: HomeItemDetail?) {
            bindData(this.itemView, data)
        }

        /**
         * This is shared by the holder's own view and each stacked card, so views are looked up
         * from the given view on every call. Images, price, titles and the click handler are reset
         * first, so a recycled view or a null detail shows no stale content.
         */
        fun bindData(itemView: View, detail: HomeItemDetail?) {
            // Each layout passed in has to contain all six ids, because the non-null assertions
            // throw when one is missing.
            val productBgImg: LoadImageView = itemView.findViewById(R.id.product_grid_bg_img)!!
            val productImg: ImageView = itemView.findViewById(R.id.product_grid_product_img)!!
            val productTitle: TextView = itemView.findViewById(R.id.product_grid_title)!!
            val productSubTitle: TextView = itemView.findViewById(R.id.product_grid_subtitle)!!
            val productPriceTv: PriceTextView = itemView.findViewById(R.id.product_grid_price)!!
            val goodsLabelView: OStoreGoodsLabelView = itemView.findViewById(R.id.tv_goods_label)!!
            productBgImg.setImageResource("")
            productImg.setImageResource(0)
            productPriceTv.visibility = View.GONE
            productTitle.text = ""
            productSubTitle.text = ""
            itemView.setOnClickListener(null)
            val noStockType = detail?.goodsForm?.noStockType
            val noStockStr = detail?.goodsForm?.noStockStr
            // Runs even for a null detail, so the out-of-stock label is also reset then.
            setNoStockLabel(noStockType, noStockStr, goodsLabelView)
            detail?.apply {
                // A non-empty backgroundPicJson takes priority over backgroundPic.
                if (this.backgroundPicJson.isNotEmpty()) {
                    productBgImg.setImageResource(backgroundPicJson)
                } else {
                    productBgImg.setImageResource(backgroundPic)
                }
                ImageLoader.load(pic, productImg)
                productTitle.text = title
                productSubTitle.text = secondTitle
                this.goodsForm?.apply {
                    // The displayed struck-through price is marketPrice when it is not null or
                    // empty, otherwise it is price. The price view stays hidden when goodsForm is
                    // null.
                    val realMarketPrice = if (!marketPrice.isNullOrEmpty()) {
                        marketPrice
                    } else {
                        price
                    }
                    val priceSuffix = this.priceSuffix

                    val goodsForm = detail
                    productPriceTv.update(
                        price = realMarketPrice,
                        strike = true,
                        priceSuffix = priceSuffix,
                        currencySymbol = getCurrencySymbol(detail),
                    )
                    productPriceTv.visibility = View.VISIBLE
                }
                //曝光事件
                val extendObjList = mutableListOf<Pair<String?, String?>>()
                goodsForm?.apply {
                    extendObjList.add(Pair("sku_id", detail.goodsForm?.skuId.toString()))
                }
                // Reports exposure with page id "100" and the holder's position. Stacked cards of
                // one holder all report that same position.
                exposeDataReportForRecommend(
                    this, itemView, position, tabName, moduleName, moduleId,
                    "100", extendObjList
                )
                //点击事件
                itemView.setOnClickListener {
                    // Navigation happens only from an Activity context and with a non-empty link.
                    // Items flagged isLogin go through a LoginInterceptor first.
                    if (itemView.context is Activity && this.link.isNotEmpty()) {
                        (itemView.context as Activity).jumpDeepLink(
                            link = this.link, interceptor = if (this.isLogin) LoginInterceptor() else null
                        )
                    }
                    val noStockType = this.goodsForm?.noStockType
                    // Out-of-stock text is reported as adDetail only when noStockType is 20.
                    // Otherwise an empty string is sent.
                    val noStockStr = if (noStockType == 20) this.goodsForm?.noStockStr else ""
                    clickDataReport(
                        itemView.context,
                        position = position,
                        tabName = tabName,
                        moduleName = moduleName,
                        infoBean = this,
                        id = moduleId,
                        pageId = "100",
                        others = extendObjList,
                        adDetail = noStockStr ?: "",
                    )
                }
            }
        }
    }

    /**
     * Pad variant: every item uses the middle layout, so stacked-card holders are never created
     * here.
     */
    class ProductGridContentListPadAdapter: ProductGridContentListAdapter(){
        override fun configWidthBeforeBind(holder: BaseProductGridViewHolder) {
            holder.itemView.setBackgroundResource(R.drawable.pf_home_card_standard_bg)
            // Sets a fixed pixel width from dimens on the existing layout params before each bind.
            holder.itemView.layoutParams.width = holder.itemView.context.resources.getDimensionPixelSize(
                R.dimen.pf_home_grid_item_pad_width)
        }

        override fun getItemViewType(position: Int): Int {
            return CARD_VIEW_TYPE_SINGLE_MIDDLE
        }

    }

    /**
     * Holder for the two stacked-card view types. The cards are children of a vertical
     * LinearLayout, and each card is filled through the shared bindData(View, HomeItemDetail?).
     */
    inner class MultiCardGridViewHolder(rootView: LinearLayout, val type: Int) :
        BaseProductGridViewHolder(rootView) {

        /**
         * Card references are set once in init. card3 stays null unless the type is the multi-row
         * one.
         */
        private var card1: View? = null
        private var card2: View? = null
        private var card3: View? = null

        init {
            getMultiCardView(rootView, type)
        }


        /**
         * Adds two small-layout cards, or three for the multi-row type. Every card after the first
         * gets a top margin of the grid card spacing dimension.
         */
        private fun getMultiCardView(rootView: LinearLayout, type: Int): LinearLayout {
            val spacing =
                rootView.context.resources.getDimensionPixelOffset(R.dimen.pf_home_product_grid_card_spacing)
            rootView.orientation = LinearLayout.VERTICAL
            card1 = LayoutInflater.from(rootView.context)
                .inflate(R.layout.pf_home_product_grid_list_item_small, rootView, false)
            rootView.addView(card1)
            card2 = LayoutInflater.from(rootView.context)
                .inflate(R.layout.pf_home_product_grid_list_item_small, rootView, false)
            (card2?.layoutParams as? LinearLayout.LayoutParams)?.topMargin = spacing
            rootView.addView(card2)
            // only the multi-row type gets a third card
            if (type == CARD_VIEW_TYPE_MULTI_ROW) {
                card3 = LayoutInflater.from(rootView.context)
                    .inflate(R.layout.pf_home_product_grid_list_item_small, rootView, false)
                (card3?.layoutParams as? LinearLayout.LayoutParams)?.topMargin = spacing
                rootView.addView(card3)
            }
            return rootView
        }

        /**
         * Cards come from extendObj. A card without a matching HomeItemDetail entry is cleared,
         * and entries beyond the card count are ignored. The item's own fields and click handling
         * are not bound.
         */
        override fun bindData(data: HomeItemDetail?) {
            // A missing or non-list extendObj gives null, and then every card is cleared. Entries
            // that are not a HomeItemDetail also clear their card.
            val details = data?.extendObj as? List<*>
            this.card1?.apply {
                val cardDetail = details?.getOrNull(0) as? HomeItemDetail
                bindData(
                    this,
                    cardDetail
                )
            }
            this.card2?.apply {
                val cardDetail = details?.getOrNull(1) as? HomeItemDetail
                bindData(this, cardDetail)
            }
            this.card3?.apply {
                val cardDetail = details?.getOrNull(2) as? HomeItemDetail
                bindData(this, cardDetail)
            }
        }
    }

    /**
     * Constants for the gridType and cardType values found in item data, and for this adapter's
     * view types. All view types are non-zero, so the default view type 0 always reaches the else
     * branch.
     */
    companion object {
        private const val GRID_TYPE_LARGE = 1
        private const val GRID_TYPE_MIDDLE = 2
        private const val GRID_TYPE_SMALL = 3
        private const val GRID_TYPE_FLEX = 4

        private const val CARD_TYPE_LARGE = 1
        private const val CARD_TYPE_MIDDLE = 2

        private const val CARD_VIEW_TYPE_MULTI_ROW = 1
        private const val CARD_VIEW_TYPE_MULTI_COLUMN = 2
        private const val CARD_VIEW_TYPE_SINGLE_LAGE = 3
        private const val CARD_VIEW_TYPE_SINGLE_MIDDLE = 4
        private const val CARD_VIEW_TYPE_SINGLE = 5
    }
}
