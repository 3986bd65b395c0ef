/*
 * Shows a UnSlideDto's lantern entries as a horizontally scrolling list and reports an exposure
 * event for them. bindData ignores other HomeDto types and hides the row when there are no
 * contents. Otherwise it builds a LanternLinearRecycleViewAdapter from the DTO, submits its
 * contents and attaches it. It then posts showStatistic to a worker thread. That method builds the
 * same comma-terminated title and track-id strings as the grid holder and sends them with the
 * "small_module" event.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto.UnSlideContent
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.holder.LanternLinearItemAdapterListener.LanternLinerViewHolder.LanternLinearRecycleViewAdapter
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class LanternLinearRecycleViewHolder(
    private val context: Context,
    private val binding: UcvipPortalLinearRecycleviewBinding
) : BaseVH<HomeDto>(context, binding.root) {
    /**
     * Holds the last adapter built; while it is null, the layout manager and decoration still need
     * to be installed.
     */
    private var mAdapter: LanternLinearRecycleViewAdapter? = null
    /**
     * Empty titles and empty track ids are skipped, and each value that is kept gets a trailing
     * comma, so titles "A" and "B" produce "A,B,". A null dto leaves both strings empty.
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
        // A null or empty list hides the row and leaves the previous adapter attached but
        // invisible.
        if (listVo.contents == null || listVo.contents.size == 0 ) {
            UCLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // The layout manager and decoration are set only once per holder, so rebinding does not
        // stack the spacing. The adapter is made again on every bind, with the bound data.
        if (mAdapter == null) {
            binding.linearRecycleview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        // The adapter receives the whole DTO as well as the list submitted to it.
        mAdapter = LanternLinearRecycleViewAdapter(listVo).apply { submitList(listVo.contents) }
        binding.linearRecycleview.adapter = mAdapter
        // The exposure event is posted on every bind, including rebinds of the same DTO.
        BackgroundExecutor.runOnWorkThread { this.showStatistic(vo) }
    }

    override fun initView() {}

    companion object {
        private const val TAG = "LanternLinearRecycleViewHolder"
        fun from(parent: ViewGroup): LanternLinearRecycleViewHolder {
            val binding = UcvipPortalLinearRecycleviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return LanternLinearRecycleViewHolder(parent.context, binding)
        }
    }
}
