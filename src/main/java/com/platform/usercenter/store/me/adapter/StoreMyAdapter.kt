/*
 * Adapter for the member-page sections, where each LanternData is bound by a StoreMyHolder. mData
 * is the list given to the base adapter. updateData rewrites mData in place and applies the change
 * through DiffUtil rather than a full refresh.
 */
package com.platform.usercenter.store.me.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.heytap.store.base.widget.recyclerview.BaseMultiItemRVAdapter
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.platform.usercenter.shop.common.util.DiffListUpdateCallback
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.me.bean.LanternData

class StoreMyAdapter(private var mData: MutableList<LanternData> = mutableListOf(),
                     private val mLocalContext: Context) : BaseMultiItemRVAdapter<LanternData, BaseRViewHolder<LanternData>>(mData) {

    override fun convert(holder: BaseRViewHolder<LanternData>, item: LanternData?) {
        holder.bindData(item)
        // This flag is set on the first bind and never reset. updateData reads it to decide
        // whether to report exposure again.
        isBindData = true

        UcViewExposureUtil.attachExposure(holder.itemView, item?.exposureReportBean)
    }
    private var isBindData = false

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseRViewHolder<LanternData> {
        return StoreMyHolder.create(parent, mLocalContext)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun updateData(newData: MutableList<LanternData>) {
        if (isBindData) {
            UcViewExposureUtil.onResumeExposure(recyclerView, UcSensorConstant.EXPOSURE_REPORT_EVET)
        }
        // The diff must be calculated before mData is cleared, because the callback reads mData as
        // the old list. newData must also be a different list object, or clearing mData would
        // empty it too.
        val calculateDiff = DiffUtil.calculateDiff(LanternDataDiffCallback(mData, newData))
        mData.clear()
        mData.addAll(newData)
        calculateDiff.dispatchUpdatesTo(DiffListUpdateCallback(this))
    }

}
