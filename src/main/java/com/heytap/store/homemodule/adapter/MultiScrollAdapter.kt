/*
 * Feeds a horizontally scrolling, multi-row home-page module with either image cells or product
 * cards, chosen once by iType. setData trims the incoming list to whole rows and tags the hosting
 * RecyclerView under NoInterceptViewPager.DO_NOT_INTERCEPT_KEY when a row holds more than three
 * items. For products, it also lets DataUtil set per-item layout flags before refreshing.
 * onBindViewHolder stores each item's position in the view tag and reports its exposure, and the
 * shared click listener reads that tag back to open the item's deep link and report the click.
 * tabName, moduleName, productClassId, omsId and weight are only carried into these reports.
 */
package com.heytap.store.homemodule.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.clickGoodsDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.utils.DataUtil
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.NullObjectUtil
import com.oplus.member.R

/**
 * description: 左右滑动、多行显示的布局场景适配器
 */
class MultiScrollAdapter(
        @SuppressLint("StaticFieldLeak")
        var context: Context,
    var iType: Int = TYPE_CONTENT_PRODUCT,
    var tabName: String = "",
    var omsId: String = "",
    var sectionId: String = "",
        var isPad: Boolean = false,
    val isBlackCardArea:Boolean
) : RecyclerView.Adapter<BaseRViewHolder<HomeItemDetail>>() {

    private val datas: ArrayList<HomeItemDetail> = ArrayList()

    /**
     * Number of rows the items are split across. setData divides by it, so it must be at least 1
     * and must be set before setData is called.
     */
    var rowCount = 1
    var moduleName = ""
    var productClassId = ""
    /**
     * Weight passed through to the click and exposure reports; it keeps this value unless the
     * caller sets one.
     */
    var weight = -999999

    companion object {
        const val TAG = "MultiScrollAdapter"
        const val TYPE_CONTENT_IMAGE = 0 //模块中的商品类型是图片
        const val TYPE_CONTENT_PRODUCT = 1 //模块中的商品类型是商品
    }

    /**
     * Shared by every cell. The position comes from the Int tag written in onBindViewHolder, and a
     * missing tag falls back to datas.size so the bounds check below drops the click. The context
     * must be an Activity for the cast to succeed.
     */
    private val onClickListener: View.OnClickListener =
        View.OnClickListener { v ->
            val position = v.tag as? Int ?: datas.size
            if (position >= datas.size) return@OnClickListener
            val bean = datas[position]
            (context as Activity).jumpDeepLinkAndReport(
                bean.link,
                if (bean.isLogin) LoginInterceptor() else null
            ) { //商品/图片 点击
                //商品点击数据埋点
                StatisticsUtil.statistics(
                    StatisticsBean(
                        "301108",
                        "802"
                    ).setPageCode("0")
                        .setCardCode(productClassId)
                        .setItemPos(position.toString())
                        .setItemId(bean.id.toString()))
                clickGoodsDataReport(
                    v.context, bean, tabName, moduleName, productClassId,
                    omsId, weight
                )
            }
        }


    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseRViewHolder<HomeItemDetail> {
        val itemView: View
        val holder: BaseRViewHolder<HomeItemDetail>
        if (iType == TYPE_CONTENT_IMAGE) {
            itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_home_multi_scroll_image_item, parent, false)
            holder = ImageViewHolder(itemView)
        } else {
            itemView = LayoutInflater.from(parent.context)
                    .inflate(if (isPad) R.layout.pf_home_hor_standard_products_item else R.layout.pf_home_scroll_products_layout,
                            parent, false)
            val layoutParams = itemView.layoutParams
            // Cells get a fixed width, the pad dimension on pads or 102dp on phones, and fill the
            // row's height.
            layoutParams.width = if (isPad)
               context.resources.getDimensionPixelSize(R.dimen.pf_home_product_item_pad_width)
            else DisplayUtil.dip2px(102f)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.layoutParams = layoutParams
            holder = ProductCardViewHolder(itemView,if (isPad) 2 else 3,!isPad)
        }
        if (isBlackCardArea){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,
                R.color.pf_home_store_black_card_area_components_bg))
        }
        // One listener instance serves all holders and tells cells apart only by the position tag.
        holder.itemView.setOnClickListener(onClickListener)
        return holder
    }

    /**
     * Hands DataUtil, together with rowCount, a test and a setter for each flag:
     * needDiscountLayout for items with a non-empty activity list and needShowVipLayout for items
     * with VIP discounts. How the flags are spread over a row is decided inside DataUtil.
     */
    private fun preSetData() {
        DataUtil.preSetIfNeedLayoutFlagHor(rowCount, datas, { bean ->
            !bean?.goodsForm?.activityList.isNullOrEmpty()
        }, { bean, isDiscount ->
            bean?.goodsForm?.needDiscountLayout = isDiscount
        })

        DataUtil.preSetIfNeedLayoutFlagScroll(rowCount, datas, { bean ->
            bean?.goodsForm?.vipDiscounts != null
        }, { bean, isDiscount ->
            bean?.goodsForm?.needShowVipLayout = isDiscount
        })
    }

    override fun onBindViewHolder(
        holder: BaseRViewHolder<HomeItemDetail>,
        position: Int
    ) {
        if (NullObjectUtil.isIndexInOfBounds(datas, position)) {
            // Written on every bind because recycled views still carry the previous item's
            // position, and the click listener relies on this tag.
            holder.itemView.setTag(position)
            holder.bindData(datas[position])

            //商品/图片 曝光
            val bean = datas[position]
            val item = holder.itemView
            exposeDataReportForRecommend(
                bean,
                item,
                position,
                tabName,
                moduleName,
                productClassId,
                omsId = omsId,
                weightInt = weight
            )
        }
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    fun setData(list: List<HomeItemDetail>, recyclerView: RecyclerView) {
        //如果分组大小里面商品不能填满一行的直接禁掉这一行
        val actualData =
            if (list.size % rowCount != 0) list.subList(0, list.size - list.size % rowCount) else list

        // Shadows the field and actually holds items per row: 6 / 2 = 3, so the tag stays null.
        // The tag is set only when a row has 4 or more items.
        val rowCount = actualData.size / rowCount
        recyclerView.setTag(
            NoInterceptViewPager.DO_NOT_INTERCEPT_KEY,
            if (rowCount > 3) "do_not_intercept"
            else null
        )

        datas.clear()
        datas.addAll(actualData)
        // The flags are computed on the new list before notifyDataSetChanged so the rebind sees
        // them; image cells skip this step.
        if (iType == TYPE_CONTENT_PRODUCT) {
            preSetData()
        }
        notifyDataSetChanged()
    }

}
