/*
 * Shows large recommendation cards that loop on phones and list once on pads. On a phone, more
 * than one item gives Int.MAX_VALUE positions, and binding maps each position back to a real item
 * by modulo. On a pad every position is a real item, and the cards get fixed widths and edge
 * margins. Exposure reports and holder binds both use that real index.
 */
package com.heytap.store.homemodule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.homemodule.adapter.viewholder.HomePagingRecomendLargeCardHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.ItemConfig
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

/**
 * 首页瓷片大图adapter
 * @param dataLists 数据源
 * @param mItemConfig 显示配置相关
 * @param title 标题
 * @param omsId 瓷片Id
 */
class HomePagingRecomendLargAdapter (
    val dataLists: List<HomeItemDetail>,
    val mItemConfig: ItemConfig,
    var title: String,
    val tabName: String,
    var moduelCode : String,
    var  omsId :String,
    var weight : Int
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Phone examples: 3 items give Int.MAX_VALUE, so the list can scroll with no end; 1 item gives
     * 1, so it does not loop; 0 items give 0.
     */
    override fun getItemCount(): Int {
        return if (isPad()) {
            dataLists.size
        } else {
            if (dataLists.size > 0) {
                if (dataLists.size == 1) 1 else Int.MAX_VALUE
            } else 0
        }
    }

    /**
     * The true item count, for callers that cannot use itemCount because it may be Int.MAX_VALUE.
     */
    val realCount:Int
    get() = dataLists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pf_home_item_homepage_large_card_layout, parent, false)
        // On a pad with several items each card has a fixed width, so cards sit side by side; a
        // single card fills the parent. Both cases get an 18dp bottom padding.
        if (isPad(parent.context)){
            if (dataLists.size > 1) {
                val width = parent.context.resources.getDimension(R.dimen.pf_home_banner_item_pad_width).toInt()
                val params = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT)
                itemView.layoutParams = params

            }else {
                itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            }
            itemView.setPadding(itemView.paddingLeft,itemView.paddingTop,itemView.paddingRight,DisplayUtil.dip2px(18f))
        }else {
            itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        }

        return HomePagingRecomendLargeCardHolder(itemView,title,tabName,moduelCode,weight = weight)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Maps a looping position to a data index, for example position 7 with 3 items gives index
        // 1. An empty list never reaches here, because itemCount is then 0.
        val index = position % dataLists.size
        val item = dataLists.getOrNull(index) ?: return
        if(isPad(holder.itemView.context)){
            val ctx = holder.itemView.context
            val spec = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(ctx)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // The first card gets the screen spec margin at its start and the last card gets it at
            // its end; the others get a 4dp end gap. On a pad itemCount equals the list size.
            params.marginStart = if (holder.layoutPosition == 0 ) spec else 0
            params.marginEnd = if (holder.layoutPosition == itemCount - 1) spec else DisplayUtil.dip2px(4f)
        }
        // Reports with the data index, so repeated copies of a looping card report the same
        // position.
        exposeDataReportForRecommend(item,holder.itemView,index,tabName,title,moduelCode,omsId = omsId,weightInt = weight)
        // The cast holds because onCreateViewHolder returns only this holder type.
        val holder = holder as HomePagingRecomendLargeCardHolder
        holder.itemConfig = mItemConfig
        holder.bindData(item,index)
    }

}
