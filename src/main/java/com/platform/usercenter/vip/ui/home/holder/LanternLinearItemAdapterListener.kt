/*
 * Shows an UnSlideDto as one row: a horizontal strip of tappable lantern tiles. onCreate inflates
 * the row layout. onBind skips items that are not UnSlideDto and passes the rest to the row
 * holder. The holder hides the row when there are no contents; otherwise it builds an inner
 * adapter over the contents and posts an exposure statistic on a work thread. Each tile loads its
 * image, title and red dot, and sizes itself from a column count read from the shared dto. A tap
 * opens the link, reports a click with the red-dot state, then marks that title's red dot as
 * clicked.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto.UnSlideContent
import com.platform.usercenter.vip.databinding.UcvipPortalItemLanternBinding
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod
import java.util.LinkedHashMap

class LanternLinearItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeDto, LanternLinearItemAdapterListener.LanternLinerViewHolder> {

    /**
     * A null item or any other HomeDto subtype returns early, so the holder keeps whatever it
     * showed for its last bind.
     */
    override fun onBind(holder: LanternLinerViewHolder, position: Int, item: HomeDto?) {
        if (item !is UnSlideDto ) return
        holder.onBind(position, item)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): LanternLinerViewHolder {
        val inflater = LayoutInflater.from(context)
        val viewBinding = UcvipPortalLinearRecycleviewBinding.inflate(inflater, parent, false)
        return LanternLinerViewHolder(viewBinding)
    }

    class LanternLinerViewHolder(
        val binding: UcvipPortalLinearRecycleviewBinding
    ) : BaseQuickViewHolder<UnSlideDto>(binding) {

        private var mAdapter: LanternLinearRecycleViewAdapter? = null

        override fun onBind(position: Int, dto: UnSlideDto) {
            val contents = dto.contents
            // The row is set to GONE here and back to VISIBLE below. Holders are recycled, so a
            // row hidden for one empty dto must be shown again when it is rebound with data.
            if (contents == null || contents.size == 0) {
                McLogUtil.i(TAG, "contents is null")
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            // Layout manager and item decoration are set up only on this holder's first bind. Each
            // addItemDecoration call adds one more decoration, so running it on every bind would
            // stack the spacing. The adapter is made again on every bind.
            if (mAdapter == null) {
                val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.linearRecycleview.layoutManager = manager
                binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }
            // The dto is passed in so that every tile holder can work out its column count from
            // dto.ext and dto.contents.
            mAdapter = LanternLinearRecycleViewAdapter(dto)
            mAdapter?.let {
                it.submitList(contents)
                binding.linearRecycleview.adapter = it
            }
            // showStatistic runs off the main thread and reads dto.contents when it runs, not when
            // it is posted.
            BackgroundExecutor.runOnWorkThread { showStatistic(dto) }
        }

        /**
         * Builds two strings from all contents: the non-empty titles and the non-empty track ids,
         * each followed by a comma. For example, titles "A", "" and "B" give "A,B,". Both are sent
         * as one exposure event. If dto or contents is null, the event is still sent with empty
         * strings.
         */
        private fun showStatistic(dto: UnSlideDto?) {
            var position = ""
            var traceId = ""
            dto?.contents?.let { contents ->
                contents.forEach {
                    if (!TextUtils.isEmpty(it.title)) {
                        position = if (TextUtils.isEmpty(position)) {
                            it.title + ","
                        } else {
                            position + it.title + ","
                        }
                    }
                    val id = TrackIdUtil.getTrackId(it.linkInfo)
                    if (!TextUtils.isEmpty(id)) {
                        traceId = if (TextUtils.isEmpty(traceId)) {
                            id + ","
                        } else {
                            traceId + id + ","
                        }
                    }
                }
            }
            DyBuryingPointMethod.showStatisticMap(
                "index",
                "small_module", position, null, "native_page", null, traceId)
        }

        /**
         * Starts with an empty list; the row holder fills it through submitList before attaching
         * it to the RecyclerView.
         */
        class LanternLinearRecycleViewAdapter(
            private val dto: UnSlideDto
        ) : BaseQuickAdapter<UnSlideContent, LanternLinearRecycleViewAdapter.LanternLinearViewHolder>(emptyList()) {

            override fun onBindViewHolder(holder: LanternLinearViewHolder, position: Int, item: UnSlideContent?) {
                item ?: return
                holder.onBind(position, item)
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): LanternLinearViewHolder {
                // Every tile holder created by this adapter shares the same dto instance.
                return LanternLinearViewHolder.from(parent, dto)
            }

            /**
             * 灯笼滑动item
             */
            class LanternLinearViewHolder(
                private val listVo: UnSlideDto, private val binding: UcvipPortalItemLanternBinding
            ) : BaseQuickViewHolder<UnSlideContent>(binding) {

                override fun onBind(position: Int, item: UnSlideContent) {
                    ImageLoaderUtil.loadImageView(binding.lanternImage, item.imageUrl, 0)
                    PressAnimHelper.setAnimation(binding.lanternCl)
                    // Click order is deep link, then click statistic, then clickLanternRedDot.
                    // is_redpoint is worked out before the dot is marked, so it records the
                    // red-dot state from before this tap. The dot is marked only when the title is
                    // non-empty.
                    binding.lanternCl.setOnClickListener {
                        DeepLinkUtil.deepLink(context, item.linkInfo)
                        val map: MutableMap<String, String> = LinkedHashMap()
                        if ("1" == item.point && ViewUtil.isShowLanternRedDot(context, item.title)) {
                            map.put("is_redpoint", "1")
                        } else {
                            map.put("is_redpoint", "0")
                        }
                        DyBuryingPointMethod.clickStatisticMap(
                            "index",
                            "small_module_btn", item.title, null, "native_page", map, TrackIdUtil.getTrackId(item.linkInfo))
                        //点击后修改标志灯笼红点
                        if (!TextUtils.isEmpty(item.title)) {
                            DyUtilMethod.clickLanternRedDot(context, item.title)
                        }
                    }
                    binding.lanternTv.text = item.title
                    // Only point "1" asks ViewUtil to show the dot. Any other value, including
                    // null, passes false.
                    if ("1" == item.point) {
                        ViewUtil.showLanternRedDot(context, binding.lanternReddot, item.title, true)
                    } else {
                        ViewUtil.showLanternRedDot(context, binding.lanternReddot, item.title, false)
                    }
                    // The proportion value is twice the screen edge distance plus 8 times
                    // (sizeValue - 1). With an edge distance of 16 and sizeValue 5, that is 32 +
                    // 32 = 64, passed along with 5.
                    val defaultSpacing = ScreenAdapterUtil.getScreenEdgeDistanceByDp(context, false)
                    val sizeValue = this.sizeValue
                    ViewUtil.setProportion(
                        binding.lanternFl, defaultSpacing * 2 + (sizeValue - 1) * 8, sizeValue)
                }

                /**
                 * Column count for one tile. If either phoneCol or padCol is 0, both are
                 * overwritten on the shared dto.ext with 5 and 8. That change stays on the dto for
                 * every later read by every tile. Wide layouts (isGridLeast8) use padCol and
                 * others use phoneCol, capped at the number of contents. For example, on a phone
                 * with phoneCol 5, 3 contents give 3 and 7 contents give 5.
                 */
                private val sizeValue: Int
                    get() {
                        if (0 == listVo.ext.phoneCol || 0 == listVo.ext.padCol) {
                            listVo.ext.phoneCol = 5
                            listVo.ext.padCol = 8
                        }
                        return if (ScreenAdapterUtil.isGridLeast8(context)) {
                            if (listVo.contents.size < listVo.ext.padCol) listVo.contents.size else listVo.ext.padCol
                        } else {
                            if (listVo.contents.size < listVo.ext.phoneCol) listVo.contents.size else listVo.ext.phoneCol
                        }
                    }

                companion object {
                    /**
                     * Inflates the tile layout with parent for layout params but does not attach
                     * it; the RecyclerView adds the view itself.
                     */
                    fun from(parent: ViewGroup, listVo: UnSlideDto): LanternLinearViewHolder {
                        return LanternLinearViewHolder(
                            listVo, UcvipPortalItemLanternBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    }
                }
            }
        }

    }

    companion object {
        private const val TAG = "LanternLinearItemAdapterListener"
    }
}
