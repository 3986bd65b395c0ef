package com.heytap.store.business.component.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.business.component.adapter.viewholder.BaseProductGridViewHolder
import com.heytap.store.business.component.adapter.viewholder.ProductGridCarouselViewHolder
import com.heytap.store.business.component.entity.ProductLatticeDetail
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.addOutlineProvider
import com.oplus.member.R

/**
 * The cards of a product lattice on a phone grid (two columns). The view type follows the cell
 * that handleProductGrid made: a group of cells (childDetails) is a carousel; grid type 1 with card
 * type 1 is three stacked small cards and grid type 2 with card type 2 two (their cells in
 * extendObj); otherwise one large (grid types 1 and 3), middle (2 and 4) or small card.
 * setData redraws the whole list.
 */
@SuppressLint("NotifyDataSetChanged")
open class OStoreProductGridContentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The cells shown, in order (findReportAdPosition reads them). */
    val dataList = mutableListOf<ProductLatticeDetail>()

    private var clickAction: ((Int, Long, Int) -> Unit)? = null
    private var bindListener: IOStoreCompentBindListener? = null
    private var isFoldWindowPad = true

    /** On a grid every card is a rounded card of its own; without it the lattice is one card. */
    var isHaveGrid = true

    /** The gap between the cards, also between stacked cards, in px. */
    var itemSpace = 0f

    /** The list's start and end margins, in px (the lattice reads them into [availableWidth]). */
    var recyclerStartLeftMargin = 0f
    var recyclerStartEndMargin = 0f

    /** When set, a card is as wide as a feed card: half of [availableWidth] (px). */
    var isCardAdaptAspectRatio = false
    var availableWidth = 0

    fun setMClickAction(clickAction: ((Int, Long, Int) -> Unit)?) {
        this.clickAction = clickAction
    }

    fun setBindListener(bindListener: IOStoreCompentBindListener?) {
        this.bindListener = bindListener
    }

    /** Replaces the whole list; null or empty leaves it empty. */
    fun setData(data: List<ProductLatticeDetail>?, itemSpace: Float, isFoldWindowPad: Boolean) {
        dataList.clear()
        if (!data.isNullOrEmpty()) {
            dataList.addAll(data)
        }
        this.itemSpace = itemSpace
        this.isFoldWindowPad = isFoldWindowPad
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        val itemData = dataList.getOrNull(position) ?: return super.getItemViewType(position)
        if (!itemData.childDetails.isNullOrEmpty()) {
            return CARD_VIEW_TYPE_CAROUSEL
        }
        return when (itemData.gridType) {
            GRID_TYPE_LARGE -> if (itemData.cardType == CARD_TYPE_LARGE) CARD_VIEW_TYPE_MULTI_ROW else CARD_VIEW_TYPE_SINGLE_LAGE
            GRID_TYPE_MIDDLE -> if (itemData.cardType == CARD_TYPE_MIDDLE) CARD_VIEW_TYPE_MULTI_COLUMN else CARD_VIEW_TYPE_SINGLE_MIDDLE
            GRID_TYPE_SMALL -> CARD_VIEW_TYPE_SINGLE_LAGE
            GRID_TYPE_FLEX -> CARD_VIEW_TYPE_SINGLE_MIDDLE
            else -> CARD_VIEW_TYPE_SINGLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CARD_VIEW_TYPE_CAROUSEL -> ProductGridCarouselViewHolder(
                inflater.inflate(R.layout.pf_heytap_business_widget_product_grid_scroll_item_layout, parent, false),
                viewType,
                isFoldWindowPad
            )
            CARD_VIEW_TYPE_MULTI_ROW, CARD_VIEW_TYPE_MULTI_COLUMN -> MultiCardGridViewHolder(LinearLayout(parent.context), viewType)
            CARD_VIEW_TYPE_SINGLE_MIDDLE -> singleCard(inflater.inflate(R.layout.pf_heytap_business_widget_product_grid_list_item_middle, parent, false))
            CARD_VIEW_TYPE_SINGLE_LAGE -> singleCard(inflater.inflate(R.layout.pf_heytap_business_widget_product_grid_list_item_large, parent, false))
            else -> singleCard(inflater.inflate(R.layout.pf_heytap_business_widget_product_grid_list_item_small, parent, false))
        }
    }

    private fun singleCard(card: View): BaseProductGridViewHolder {
        if (isHaveGrid) {
            card.setBackgroundResource(R.drawable.pf_heytap_business_widget_card_standard_bg)
        }
        return BaseProductGridViewHolder(card, isHaveGrid)
    }

    /** Called before every bind of a card holder; sets a feed card's width when asked to. */
    open fun configWidthBeforeBind(holder: BaseProductGridViewHolder) {
        if (isCardAdaptAspectRatio && availableWidth > 0) {
            holder.itemView.layoutParams?.width = availableWidth / SPAN_COUNT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val detail = dataList.getOrNull(position)
        when (holder) {
            is ProductGridCarouselViewHolder -> {
                holder.bindingData(detail, isHaveGrid, clickAction, bindListener)
                holder.bindBanner()
            }
            is BaseProductGridViewHolder -> {
                configWidthBeforeBind(holder)
                holder.bindData(detail, position, clickAction, bindListener)
            }
        }
    }

    /** Two or three small cards stacked in one grid cell, [itemSpace] apart; each shows one cell of extendObj. */
    inner class MultiCardGridViewHolder(rootView: LinearLayout, type: Int) :
        BaseProductGridViewHolder(rootView, isHaveGrid) {

        private val cards = mutableListOf<View>()

        init {
            rootView.orientation = LinearLayout.VERTICAL
            repeat(if (type == CARD_VIEW_TYPE_MULTI_ROW) 3 else 2) { index ->
                val card = LayoutInflater.from(rootView.context)
                    .inflate(R.layout.pf_heytap_business_widget_product_grid_list_item_small, rootView, false)
                if (index > 0) {
                    (card.layoutParams as? LinearLayout.LayoutParams)?.topMargin = itemSpace.toInt()
                }
                if (isHaveGrid) {
                    card.setBackgroundResource(R.drawable.pf_heytap_business_widget_card_standard_bg)
                    card.addOutlineProvider(card.context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_item_radius))
                }
                rootView.addView(card)
                cards.add(card)
            }
        }

        /** Nothing is rebound while extendObj is empty; cells beyond the card count are not shown. */
        override fun bindData(
            data: ProductLatticeDetail?,
            index: Int,
            cliclAction: ((Int, Long, Int) -> Unit)?,
            ostoreCompentBindListener: IOStoreCompentBindListener?
        ) {
            val details = data?.extendObj
            if (details.isNullOrEmpty()) return
            cards.forEachIndexed { cardIndex, card ->
                card.visibility = if (cardIndex < details.size) View.VISIBLE else View.INVISIBLE
                details.getOrNull(cardIndex)?.let { cardDetail ->
                    bindData(card, cardDetail, index, cliclAction, ostoreCompentBindListener)
                }
            }
        }
    }

    companion object {
        private const val SPAN_COUNT = 2

        private const val GRID_TYPE_LARGE = 1
        private const val GRID_TYPE_MIDDLE = 2
        private const val GRID_TYPE_SMALL = 3
        private const val GRID_TYPE_FLEX = 4

        private const val CARD_TYPE_LARGE = 1
        private const val CARD_TYPE_MIDDLE = 2

        const val CARD_VIEW_TYPE_MULTI_ROW = 1
        const val CARD_VIEW_TYPE_MULTI_COLUMN = 2
        const val CARD_VIEW_TYPE_SINGLE_LAGE = 3
        const val CARD_VIEW_TYPE_SINGLE_MIDDLE = 4
        const val CARD_VIEW_TYPE_SINGLE = 5
        const val CARD_VIEW_TYPE_CAROUSEL = 6
    }
}
