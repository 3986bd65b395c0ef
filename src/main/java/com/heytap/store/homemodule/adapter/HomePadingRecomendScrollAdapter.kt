/*
 * Shows a scrollable row of recommended goods cards, one HomeItemDetail per
 * HomePagingRecommendItemHolder. Callers set statisticTitle, headerInfo and moduleCode on the
 * adapter, and each bind reads them along with the constructor values. Every bind copies the
 * header and config onto the holder, binds the item, reports its exposure, and sets a click
 * listener that opens the item's link and sends the click report through jumpDeepLinkAndReport.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.homemodule.adapter.viewholder.HomePagingRecommendItemHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.ItemConfig
import com.heytap.store.homemodule.statistics.clickDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.oplus.member.R

class HomePadingRecomendScrollAdapter (
    val tabName: String,
    data: List<HomeItemDetail>? = null,
    val itemConfig: ItemConfig,
    var omsId : String,
    val weight : Int
): BaseRVAdapter<HomeItemDetail, HomePagingRecommendItemHolder>(R.layout.pf_home_store_paging_recommend_scroll_item,data) {

    var statisticTitle: String = ""
    var headerInfo: HomeItemHeaderInfo? = null
    var moduleCode = ""

    override fun convert(holder: HomePagingRecommendItemHolder, data: HomeItemDetail) {
        // Set on the holder ahead of bindData, so a recycled holder always carries the adapter's
        // current header and config.
        holder.headerInfo =headerInfo
        holder.itemConfig=itemConfig
        holder.bindData(data)
        // The position reported is holder.adapterPosition as read at bind time.
        exposeDataReportForRecommend(data,holder.itemView,holder.adapterPosition,tabName,statisticTitle,moduleCode,omsId = omsId,weightInt = weight)
        holder.itemView.setOnClickListener {
            // The jump is an Activity extension, so a click from a view whose context is not an
            // Activity does nothing.
            if (it.context !is Activity) return@setOnClickListener
            (it.context as Activity).jumpDeepLinkAndReport(data.link, lastMethod = {
                clickDataReport(holder.itemView.context,holder.adapterPosition,tabName,statisticTitle,data,moduleCode,omsId = omsId,weightInt = weight)
            })
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomePagingRecommendItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pf_home_store_paging_recommend_scroll_item, parent, false)
        // With four or more items each card gets a fixed width from a dimension resource; with
        // three or fewer it keeps the inflated layout width.
        if (data.size > 3) {
            view.layoutParams.width =
                context.resources.getDimension(R.dimen.pf_home_homepaging_scroll_itemview_width).toInt()
        }
        return HomePagingRecommendItemHolder(view = view, isScrollComonent = true)
    }
}
