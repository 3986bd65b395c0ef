/*
 * Shows a row of lantern icons inside a multi-item home feed, and it binds only UnSlideDto items.
 * Each holder hosts a nested RecyclerView with a GridLayoutManager and an inner adapter of
 * UnSlideContent cells. On each bind the holder hides itself when there are no contents, picks the
 * column count from the device class and the item count, submits the list, and sends an exposure
 * report from a worker thread. On click, each cell opens the item's deep link, reports a click
 * event that includes its red-dot state, and then passes a titled item to
 * DyUtilMethod.clickLanternRedDot.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalItemLanternBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

class LanternGridItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, LanternGridItemAdapterListener.LanternGridViewHolder> {
    override fun onBind(holder: LanternGridViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Items of any other HomeDto subtype return early without touching the holder, so it keeps
        // whatever it showed before.
        if (item !is VipHomeDto.UnSlideDto) {
            return
        }

        holder.onBind(position, item)
    }

    /**
     * viewType is ignored, so every holder inflates the same grid layout, detached from parent as
     * RecyclerView requires.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): LanternGridViewHolder {
        val binding = UcvipPortalGridRecycleviewBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return LanternGridViewHolder(binding)
    }

    class LanternGridViewHolder(val binding: UcvipPortalGridRecycleviewBinding) :
        BaseQuickViewHolder<VipHomeDto.UnSlideDto>(binding) {

        /**
         * Stays null until the first bind with contents, then is reused when the holder is rebound
         * to another UnSlideDto.
         */
        private var mAdapter: LanternGridRecycleViewAdapter? = null
        override fun onBind(position: Int, item: VipHomeDto.UnSlideDto) {
            // Null or empty contents collapse the whole row to GONE instead of showing an empty
            // grid. The VISIBLE set below is needed because a recycled holder may have been hidden
            // by an earlier bind.
            if (null == item?.contents || item.contents!!.size == 0) {
                McLogUtil.i(
                    TAG,
                    "contents is null"
                )
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            // The inner grid adapter is built only on this holder's first bind; every bind sets
            // the column count and list from the item now bound.
            // If either count is 0, both are reset to 5 (phone) and 8 (pad) on the item
            // itself, so the column count below can never be 0.
            if (0 == item.ext.phoneCol || 0 == item.ext.padCol) {
                item.ext.phoneCol = 5
                item.ext.padCol = 8
            }
            // The column count is the smaller of the contents size and the configured count for
            // this device class. For example, 3 contents on a phone with phoneCol 5 give 3
            // columns, so the icons spread over the width. 10 contents on a pad with padCol 8 give
            // 8 columns over two rows.
            val col =
                if (ScreenAdapterUtil.isGridLeast8(context)) (if (item.contents!!.size < item.ext.padCol) item.contents!!.size else item.ext.padCol) else (if (item.contents!!.size < item.ext.phoneCol) item.contents!!.size else item.ext.phoneCol)
            // Only the first bind creates the layout manager and adapter. Later binds change
            // spanCount on the existing manager and keep the same adapter.
            if (null == mAdapter) {
                binding.gridRecycleview.layoutManager = GridLayoutManager(context, col)
                mAdapter = LanternGridRecycleViewAdapter()
                binding.gridRecycleview.adapter = mAdapter
            } else {
                (binding.gridRecycleview.layoutManager as? GridLayoutManager)?.spanCount = col
            }
            mAdapter!!.submitList(item.contents)
            // The item is captured by the lambda, and the report strings are built off the calling
            // thread.
            BackgroundExecutor.runOnWorkThread {
                showStatistic(item)
            }
        }

        /**
         * 曝光埋点，上报所有栏目的标题和 trackId（逗号分隔）
         *
         * dto            金刚区数据
         */
        private fun showStatistic(dto: VipHomeDto.UnSlideDto?) {
            // Each value is appended with a trailing comma, so titles A and B give "A,B,". Empty
            // titles and empty track ids are skipped independently, so positions in name and
            // trackId need not line up. A null dto or null contents leave both strings empty.
            var name = ""
            var trackId = ""
            val contents = dto?.contents
            if (dto != null && contents != null) {
                for (data in contents) {
                    if (!TextUtils.isEmpty(data.title)) {
                        if (TextUtils.isEmpty(name)) {
                            name = data.title + ","
                        } else {
                            name = name + data.title + ","
                        }
                    }
                    val id = TrackIdUtil.getTrackId(data.linkInfo)
                    if (!TextUtils.isEmpty(id)) {
                        if (TextUtils.isEmpty(trackId)) {
                            trackId = id + ","
                        } else {
                            trackId = trackId + id + ","
                        }
                    }
                }
            }
            // The exposure report is sent even when both strings are empty.
            DyBuryingPointMethod.showStatisticMap(
                "index",
                "small_module",
                name,
                null,
                "native_page",
                null,
                trackId,
            )
        }

        class LanternGridRecycleViewAdapter :
            BaseQuickAdapter<VipHomeDto.UnSlideDto.UnSlideContent, LanternGridRecycleViewAdapter.LanternGridItemViewHolder>() {
            override fun onBindViewHolder(
                holder: LanternGridItemViewHolder, position: Int, item: VipHomeDto.UnSlideDto.UnSlideContent?
            ) {
                // A null item leaves the cell as it was last bound.
                if (item == null) return
                holder.onBind(position, item)
            }

            override fun onCreateViewHolder(
                context: Context, parent: ViewGroup, viewType: Int
            ): LanternGridItemViewHolder {
                return LanternGridItemViewHolder.from(parent)
            }

            class LanternGridItemViewHolder(private val binding: UcvipPortalItemLanternBinding) :
                BaseQuickViewHolder<VipHomeDto.UnSlideDto.UnSlideContent>(binding) {
                override fun onBind(position: Int, item: VipHomeDto.UnSlideDto.UnSlideContent) {
                    ImageLoaderUtil.loadImageView(binding.lanternImage, item.imageUrl, 0)
                    PressAnimHelper.setAnimation(binding.lanternCl)
                    // The listener is replaced on every bind, so it always uses the item currently
                    // bound to this cell.
                    binding.lanternCl.setOnClickListener { v ->
                        DeepLinkUtil.deepLink(context, item.linkInfo)
                        val map: MutableMap<String, String> = LinkedHashMap()
                        // is_redpoint is "1" only when point is "1" and
                        // ViewUtil.isShowLanternRedDot returns true for this title. It is read
                        // before clickLanternRedDot runs below, so it reports the state from
                        // before this click.
                        if ("1" == item.point && ViewUtil.isShowLanternRedDot(context, item.title)) {
                            map["is_redpoint"] = "1"
                        } else {
                            map["is_redpoint"] = "0"
                        }
                        DyBuryingPointMethod.clickStatisticMap(
                            "index",
                            "small_module_btn",
                            item.title,
                            null,
                            "native_page",
                            map,
                            TrackIdUtil.getTrackId(item.linkInfo)
                        )
                        // Cells without a title send the click report but skip the red-dot call.
                        if (!TextUtils.isEmpty(item.title)) {
                            DyUtilMethod.clickLanternRedDot(context, item.title)
                        }
                    }
                    binding.lanternTv.text = item.title
                    // Both branches call ViewUtil.showLanternRedDot, which is told to show the dot
                    // only when point equals "1".
                    if ("1" == item.point) {
                        ViewUtil.showLanternRedDot(context, binding.lanternReddot, item.title, true)
                    } else {
                        ViewUtil.showLanternRedDot(context, binding.lanternReddot, item.title, false)
                    }
                    // Runs on every bind, so a recycled cell always gets this width again.
                    ViewUtil.setWidthMatchParent(binding.lanternFl)
                }

                companion object {
                    /**
                     * Inflates with the parent's context and does not attach to the parent,
                     * leaving that to RecyclerView.
                     */
                    fun from(parent: ViewGroup): LanternGridItemViewHolder {
                        val binding = UcvipPortalItemLanternBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                        return LanternGridItemViewHolder(binding)
                    }
                }
            }
        }
    }

    companion object{
        /**
         * Log tag used when a bound item has no contents.
         */
        private const val TAG = "LanternGridItemAdapterListener"
    }

}
