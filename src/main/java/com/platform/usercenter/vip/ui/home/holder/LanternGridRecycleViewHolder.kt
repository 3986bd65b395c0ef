/*
 * Lays out a UnSlideDto's lantern entries as a grid and reports an exposure event for them.
 * bindData hides the row when there are no contents. Otherwise it reuses one
 * LanternGridRecycleViewAdapter across binds, submits the current list and sets a new
 * GridLayoutManager. The column count of that manager is the smaller of the item count and the
 * configured phone or pad column count. After layout it posts showStatistic to a worker thread,
 * which joins the entry titles and track ids into comma-terminated strings and passes them to
 * DyBuryingPointMethod.showStatisticMap.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto.UnSlideContent
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.ui.home.holder.LanternGridItemAdapterListener.LanternGridViewHolder.LanternGridRecycleViewAdapter
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

/**
 * 灯笼模块
 */
class LanternGridRecycleViewHolder(
    private val context: Context,
    private val binding: UcvipPortalGridRecycleviewBinding
) : BaseVH<HomeDto>(context, binding.root) {
    private var mAdapter: LanternGridRecycleViewAdapter? = null
    /**
     * Each non-empty title and each non-empty track id is appended with a comma after it, so
     * titles "A", "" and "B" give "A,B,". With a null dto or null contents both strings stay empty
     * and the event is still sent.
     */
    private fun showStatistic(dto: UnSlideDto?) {
        var title = ""
        var trackIdStr = ""
        val contentList: List<UnSlideContent>? = dto?.contents
        if (contentList != null) {
            for (content in contentList) {
                if (!TextUtils.isEmpty(content.title)) {
                    if (TextUtils.isEmpty(title)) {
                        title = content.title + ","
                    } else {
                        title = title + content.title + ","
                    }
                }
                // Track ids come from each entry's linkInfo and are collected separately from
                // titles, so the two strings can hold different numbers of values.
                val trackId = TrackIdUtil.getTrackId(content.linkInfo)
                if (!TextUtils.isEmpty(trackId)) {
                    if (TextUtils.isEmpty(trackIdStr)) {
                        trackIdStr = trackId + ","
                    } else {
                        trackIdStr = trackIdStr + trackId + ","
                    }
                }
            }
        }
        DyBuryingPointMethod.showStatisticMap(
            "index",
            "small_module",
            title,
            null,
            "native_page",
            null,
            trackIdStr
        )
    }

    override fun bindData(vo: HomeDto) {
        if (vo !is UnSlideDto) {
            return
        }
        val listVo = vo
        if (listVo.contents == null || listVo.contents.size == 0) {
            UCLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // The adapter is created on the first bind. Every bind refreshes its list and the column
        // count, so item count or ext changes are applied.
        if (mAdapter == null) {
            mAdapter = LanternGridRecycleViewAdapter()
            binding.gridRecycleview.adapter = mAdapter
        }
        mAdapter?.submitList(listVo.contents)
        // If either count is missing, both are reset to 5 and 8. This writes into the DTO's ext,
        // so later binds of the same object see the defaults.
        if (listVo.ext.phoneCol == 0 || listVo.ext.padCol == 0) {
            listVo.ext.phoneCol = 5
            listVo.ext.padCol = 8
        }
        var gridCol: Int
        // The pad count applies when isGridLeast8 is true. Example: 3 entries with phoneCol 5 give
        // 3 columns in one row, and 7 entries give 5 columns over two rows.
        if (ScreenAdapterUtil.isGridLeast8(context)) {
            gridCol =
                if (listVo.contents.size < listVo.ext.padCol) listVo.contents.size else listVo.ext.padCol
        } else {
            gridCol =
                if (listVo.contents.size < listVo.ext.phoneCol) listVo.contents.size else listVo.ext.phoneCol
        }
        binding.gridRecycleview.layoutManager = GridLayoutManager(context, gridCol)
        // Posted after layout, so building the statistic strings does not run on the calling
        // thread.
        BackgroundExecutor.runOnWorkThread { this.showStatistic(vo) }
    }

    override fun initView() {}

    companion object {
        private const val TAG = "LanternGridRecycleViewHolder"
        fun from(parent: ViewGroup): LanternGridRecycleViewHolder {
            val binding = UcvipPortalGridRecycleviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return LanternGridRecycleViewHolder(parent.context, binding)
        }
    }
}
