/*
 * A horizontal RecyclerView adapter that shows a row of goods cards for a home page section and
 * reports exposure and clicks. Every position uses the single view type given at construction.
 * onCreateViewHolder picks the layout and holder for that type. It attaches one shared click
 * listener and, in the black card area, sets a background colour. onBindViewHolder first
 * recomputes the placeholder flags for the whole list, then stores the position in the itemView
 * tag and binds the item. The click listener reads that tag to find the item, opens its link and
 * sends the click reports. setDataList replaces the list.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.StatisticsBean
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.viewholder.ProductCardViewHolder
import com.heytap.store.homemodule.adapter.viewholder.SingleProductCardViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.clickGoodsDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.utils.DataUtil
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.tools.NullObjectUtil
import com.oplus.member.R

open class HorMultiGoodsAdapter(
    var context: Context,
    val viewType: Int,
    var spanCount: Int = 3,
    val isPad: Boolean,
    var tabName: String = "",
    var omsId: String = "",
    var sectionId: String = "",
    var isSimpleStyle: Boolean = true,
    val isBlackCardArea: Boolean = false
) : RecyclerView.Adapter<BaseRViewHolder<HomeItemDetail>>() {

    /**
     * Backing list, replaced only by setDataList. Bind positions and the click listener's tag both
     * index into it.
     */
    private val itemDetails = ArrayList<HomeItemDetail>()
    var moduleName: String = ""
    var productClassId: String = ""
    /**
     * Passed unchanged as weightInt to both the exposure report and the click report.
     */
    var weight: Int = -999999

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRViewHolder<HomeItemDetail> {
        // Maps the type code to a layout: 812 is the three-product item (standard on pad), 813 is
        // the single product card, and 811 is standard or simple. Any other code uses the simple
        // item.
        val layoutView = when (viewType) {
            812 -> {
                val itemLayout =
                    if (isPad) R.layout.pf_home_hor_standard_products_item else R.layout.pf_home_hor_three_products_item
                LayoutInflater.from(parent.context).inflate(itemLayout, parent, false).apply {
                    //针对平板，将固定高度更改为match_parent
                    if (isPad) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    if (isPad) {
                        isSimpleStyle = false
                    }
                }

            }
            813 -> {
                //单商品卡片
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.pf_home_hor_product_layout,
                        parent,
                        false
                    )
            }
            811 -> {
                val itemLayout =
                    if (isPad || !isSimpleStyle) R.layout.pf_home_hor_standard_products_item else R.layout.pf_home_hor_simple_products_item
                LayoutInflater.from(parent.context).inflate(itemLayout, parent, false).apply {
                    //针对平板，将固定高度更改为match_parent
                    if (isPad) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        isSimpleStyle = false
                    }
                }
            }
            else -> LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_hor_simple_products_item, parent, false).apply {
                    //针对平板，将固定高度更改为match_parent
                    if (isPad) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
        }
        // For 812 on pad the card gets 2 columns, otherwise spanCount. The fallback branch passes
        // no style flag, so the holder uses its own default.
        val viewHolder = when (viewType) {
            811 -> ProductCardViewHolder(layoutView, spanCount, isSimpleStyle, isPad = isPad)
            812 -> ProductCardViewHolder(layoutView, if (isPad) 2 else spanCount, isSimpleStyle, isPad = isPad)
            813 -> SingleProductCardViewHolder(layoutView)
            else -> ProductCardViewHolder(layoutView, spanCount, isPad = isPad)
        }
        // One listener is shared by every view. It finds its item only through the tag set in
        // onBindViewHolder, so the tag must be set before any click can be handled.
        layoutView.setOnClickListener(onClickListener)

        /*黑卡区背景*/
        if (isBlackCardArea) {
            layoutView.setBackgroundColor(ContextCompat.getColor(layoutView.context, R.color.pf_home_store_black_card_area_components_bg))
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return itemDetails.size
    }

    /**
     * Every position returns the same code, so one adapter never mixes holder kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: BaseRViewHolder<HomeItemDetail>, position: Int) {
        // A stale or out-of-range position leaves the holder unbound and its tag unchanged.
        if (NullObjectUtil.isNullOrEmptyOrIndexOut(itemDetails, position)) return
        // Reused holders get their tag overwritten on each bind, so a click always maps to the
        // currently shown item.
        holder.itemView.tag = position
        //折扣、HeyTap等信息需要设置占位，PAD下按全部商品数量计算
        if (holder is ProductCardViewHolder) {
            // Per the existing note, the placeholder spaces are computed over all goods on pad,
            // and over spanCount on other devices. The flags are written back onto each item's
            // goodsForm on every bind.
            val spans = if (isPad) itemDetails.size else spanCount
            with(DataUtil) {
                preSetIfNeedLayoutFlagVer(
                    spans,
                    itemDetails,
                    { !it?.goodsForm?.activityList.isNullOrEmpty() },
                    { item, needs ->
                        item.goodsForm?.needDiscountLayout = needs
                    })
                preSetIfNeedLayoutFlagVer(
                    spans,
                    itemDetails,
                    { !TextUtils.isEmpty(it?.goodsForm?.heytapInfo) },
                    { item, needs ->
                        item.goodsForm?.needHeyTapLayout = needs
                    })
                preSetIfNeedLayoutFlagVer(
                    spans,
                    itemDetails,
                    { spanCount == 2 && !it?.goodsForm?.extendList.isNullOrEmpty() },
                    { item, needs ->
                        item.goodsForm?.needExtendLayout = needs
                    })
                preSetIfNeedLayoutFlagVer(
                    spans,
                    itemDetails,
                    { it?.goodsForm?.vipDiscounts != null },
                    { item, needs ->
                        item.goodsForm?.needShowVipLayout = needs
                    })
            }
        }
        val itemData: HomeItemDetail? = itemDetails[position]
        if (itemData != null) {
            holder.bindData(itemData)
            holder.itemView.let {
                // Called on every bind, with the section identifiers held in this adapter's
                // fields.
                exposeDataReportForRecommend(
                    infoBean = itemData,
                    view = it,
                    position = position,
                    tabName = tabName,
                    moduleName = moduleName,
                    id = productClassId,
                    omsId = omsId,
                    weightInt = weight
                )
            }
        }
    }

    /**
     * 设置数据
     */
    fun setDataList(list: List<HomeItemDetail>) {
        itemDetails.clear()
        itemDetails.addAll(list)
        // Rebinds all visible holders, which also recomputes the layout flags and resets the tags.
        notifyDataSetChanged()
    }

    companion object {
        const val TAG = "HorMultiGoodsAdapter"
    }

    //点击位置从itemView的tag中读取
    private val onClickListener = View.OnClickListener { v ->
        val position: Int = if (v.tag is Int) v.tag as Int else itemDetails.size
        if (position >= itemDetails.size) return@OnClickListener
        val homeItemData = itemDetails[position]
        if (homeItemData != null) {
            // A login interceptor is passed only for items marked isLogin; otherwise the link is
            // opened without one.
            val interceptor: LoginInterceptor? =
                if (homeItemData.isLogin) LoginInterceptor() else null

            (context as Activity).jumpDeepLinkAndReport(
                link = homeItemData.link,
                interceptor = interceptor,
                lastMethod = {
                    StatisticsUtil.statistics(
                        StatisticsBean("301108", "802")
                            .setPageCode("0")
                            .setCardCode(productClassId)
                            .setItemPos(position.toString())
                            .setItemId(homeItemData.id.toString())
                    )
                    clickGoodsDataReport(
                        context = v.context,
                        detail = homeItemData,
                        tabName = tabName,
                        moduleName = moduleName,
                        productClassId = productClassId,
                        omsId = omsId,
                        weightInt = weight
                    )
                })
        }
    }

}
