/*
 * Drives a RecyclerView of two-in-one cards where every item uses the same view type, rvType,
 * given at construction. Type 836 builds a MultiBlockCardView of fixed height wrapped in
 * MultiTypeTwoCardViewHolder, and any other type inflates a grid-in-box layout for
 * TwoCardInBoxViewHolder. Binding fills the holder, attaches one shared click listener and reports
 * exposure. The listener opens the item's deep link and, in its callback, sends a sensors click
 * event built from tabName, moduleName, id, omsId and weight.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.viewholder.MultiTypeTwoCardViewHolder
import com.heytap.store.homemodule.adapter.viewholder.TwoCardInBoxViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.exposeDataReport
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.widget.MultiBlockCardView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.NullObjectUtil
import com.oplus.member.R

/**
 * 二合一卡片的recyclerview
 */
class MultiTypeBlockAdapter(
        val tabName: String,
        private val rvType: Int,
        private val omsId: String
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TWO_IN_A_ROW = 1
        const val TYPE_BLOCK_IN_BOX = 2
    }

    private var moduleName = ""
    var weight = -999999
    var id = ""

    private val dataList = ArrayList<HomeItemDetail>()

    /**
     * Read from application resources on first use, when the first 836 holder is created, and
     * reused after that.
     */
    private val itemHeight: Int by lazy {
        ContextGetterUtils.getApp().resources.getDimension(R.dimen.pf_home_multi_type_block_height)
            .toInt()
    }

    /**
     * Handed to each 836 holder when it is created, so it must be set before the RecyclerView
     * creates its holders; later changes reach only holders made afterwards.
     */
    var requestElapsedRealtime: Long = -1L

    override fun getItemCount(): Int {
        return dataList.size;
    }

    /**
     * All positions share one view type, so the branch in onCreateViewHolder is in effect picked
     * by rvType.
     */
    override fun getItemViewType(position: Int): Int {
        return rvType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            836 -> {
                val params: RecyclerView.LayoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                val cardView = MultiBlockCardView(parent.context).apply {
                    layoutParams = params
                }
                MultiTypeTwoCardViewHolder(cardView).apply {
                    setRequestElapsedRealtime(requestElapsedRealtime)
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_home_item_card_grid_in_box_layout, parent, false)
                TwoCardInBoxViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside dataList are skipped with no binding and no exposure report.
        if (!NullObjectUtil.isIndexInOfBounds(dataList, position)) {
            return
        }
        val data = dataList[position]
        if (holder is MultiTypeTwoCardViewHolder) {
            holder.setContent(data)
            holder.setOnclickListener(onClickListener)
        } else if (holder is TwoCardInBoxViewHolder) {
            holder.setContent(data)
            holder.setOnclickListener(onClickListener)
        }
        val item = holder.itemView
        // id is reported as the module code, the same as in clickDataReport.
        exposeDataReport(data, item, position, tabName, moduleName, id, omsId)
    }

    private val onClickListener: View.OnClickListener =
        View.OnClickListener { v: View ->
            val pos = v.getTag(R.id.pf_home_item_pos_key) as Int
            if (!NullObjectUtil.isIndexInOfBounds(dataList, pos)) {
                return@OnClickListener
            }
            val bean = dataList[pos]
            // A click does nothing unless the view's context is an Activity and the item has a
            // link. The click report is sent only from the navigation callback.
            if (v.context is Activity) {
                if (bean.link.isNotEmpty()) {
                    (v.context as Activity).jumpDeepLinkAndReport(
                        bean.link, if (bean.isLogin) LoginInterceptor() else null
                    ) {
                        clickDataReport(bean, v.context, pos)
                    }
                }
            }
        }

    /**
     * A null or empty list clears the adapter.
     */
    fun setDataList(list: List<HomeItemDetail>?) {
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setModuleName(moduleName: String) {
        this.moduleName = moduleName
    }

    private fun clickDataReport(data: HomeItemDetail, context: Context, pos: Int) {
        val bean = SensorsBean()
        bean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
        bean.setValue("adPosition", pos.toString())
        // adId and adName are sent only for types 814 and 836, and a missing skuId is reported as
        // "0".
        when (rvType) {
            814,
            836,
            -> {
                bean.setValue("adId", data.goodsForm?.skuId?.toString() ?: "0")
                bean.setValue("adName", data.title)
            }
        }
        bean.setValue("attach", data.title)
        bean.setValue("attach2", data.link)
        bean.setValue("module_code", id)
        bean.setValue("code", omsId)
        bean.setValue("weight", weight)
        // transparent is left out of the event when it is empty.
        if (data.transparent.isNotEmpty()) {
            bean.setValue("transparent", data.transparent)
        }
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }
}
