/*
 * Shows a grid of photo-benefit entries inside one home page item. The outer holder owns a
 * RecyclerView, and PhotoCustomGroupAdapter fills it with one PhotoCustomItemHolder per
 * CustomContent. Binding a CustomDto sets up the grid layout once, attaches a fresh inner adapter
 * holding the item's contents, sets the title and its link, and posts a show statistic to a worker
 * thread. Each inner cell shows a title, an image and optional prices. Clicking a cell opens the
 * content's linkInfo as a deep link and records a click statistic.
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
import com.platform.usercenter.vip.databinding.UcvipPortalPhotoCustomBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

class PhotoCustomGroupItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, PhotoCustomGroupItemAdapterListener.PhotoCustomGroupItemViewHolder> {

    companion object {
        private const val TAG = "PhotoCustomGroupItemAdapterListener"
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PhotoCustomGroupItemViewHolder {
        val binding = UcvipPortalGridRecycleviewBinding.inflate(LayoutInflater.from(context), parent, false)
        return PhotoCustomGroupItemViewHolder(binding)
    }

    override fun onBind(holder: PhotoCustomGroupItemViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Null and non-CustomDto items return without touching the holder, so it keeps whatever it
        // last displayed.
        item ?: return
        if (item !is VipHomeDto.CustomDto) {
            return
        }
        holder.onBind(position, item)
    }

    class PhotoCustomGroupAdapter :
        BaseQuickAdapter<VipHomeDto.CustomDto.CustomContent, PhotoCustomGroupAdapter.PhotoCustomItemHolder>() {

        class PhotoCustomItemHolder(private val binding: UcvipPortalPhotoCustomBinding) :
            BaseQuickViewHolder<VipHomeDto.CustomDto.CustomContent>(binding) {
            override fun onBind(position: Int, item: VipHomeDto.CustomDto.CustomContent) {
                // The press animation is applied again on every bind of the cell.
                PressAnimHelper.setAnimation(binding.root)
                binding.customTitle.text = item.title
                // The image is loaded only when a URL is present.
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    ImageLoaderUtil.loadImageView(binding.customImage, item.imageUrl, 0)
                }
                // Each price branch sets visibility explicitly because cells are recycled between
                // contents that may or may not have a price.
                if (TextUtils.isEmpty(item.price)) {
                    binding.customPrice.visibility = View.GONE
                } else {
                    binding.customPrice.visibility = View.VISIBLE
                    binding.customPrice.text = item.price
                }
                if (TextUtils.isEmpty(item.originPrice)) {
                    binding.customOriginPrice.visibility = View.GONE
                } else {
                    binding.customOriginPrice.visibility = View.VISIBLE
                    binding.customOriginPrice.text = item.originPrice
                    DyUtilMethod.setFlags(binding.customOriginPrice)
                }
                // The listener captures this bind's item, so a recycled cell opens the link of the
                // content it currently shows.
                binding.root.setOnClickListener {
                    DeepLinkUtil.deepLink(context, item.linkInfo)
                    clickStatistic(item)
                }
            }

            fun clickStatistic(dto: VipHomeDto.CustomDto.CustomContent) {
                // The label joins the title, or an empty string when the title is null, with the
                // id; for example, title "Lens" and id 12 give "Lens12".
                DyBuryingPointMethod.clickStatisticMap(
                    "index",
                    "photo_benefit_click",
                    "${dto.title ?: ""}${dto.id}",
                    null,
                    "native_page",
                    null,
                    null
                )
            }
        }

        override fun onBindViewHolder(
            holder: PhotoCustomItemHolder,
            position: Int,
            item: VipHomeDto.CustomDto.CustomContent?
        ) {
            // A null item leaves the cell as it was.
            item ?: return
            holder.onBind(position, item)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): PhotoCustomItemHolder {
            val binding =
                UcvipPortalPhotoCustomBinding.inflate(LayoutInflater.from(context), parent, false)
            return PhotoCustomItemHolder(binding)
        }
    }

    class PhotoCustomGroupItemViewHolder(val binding: UcvipPortalGridRecycleviewBinding) :
        BaseQuickViewHolder<VipHomeDto.CustomDto>(binding) {

        /**
         * Null until the first bind that has contents. It also marks that the layout manager and
         * decoration are already installed.
         */
        private var mAdapter: PhotoCustomGroupAdapter? = null

        override fun onBind(position: Int, item: VipHomeDto.CustomDto) {
            // With no contents the whole item is hidden. The next bind that has contents makes it
            // visible again.
            if (item.contents == null || item.contents.size == 0) {
                McLogUtil.i(TAG, "contents is null")
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            // The layout manager and decoration are set only on the first bind, because adding a
            // decoration on every bind would stack the spacing. The column count is fixed at that
            // point: 4 when isGridLeast8 holds, otherwise 2.
            if (mAdapter == null) {
                if (ScreenAdapterUtil.isGridLeast8(context)) {
                    binding.gridRecycleview.layoutManager =
                        GridLayoutManager(context, 4)
                } else {
                    binding.gridRecycleview.layoutManager =
                        GridLayoutManager(context, 2)
                }
                binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }

            // A new inner adapter is created and attached on every bind, so the grid always
            // reflects the current item's contents.
            mAdapter = PhotoCustomGroupAdapter().apply {
                submitList(item.contents)
                binding.gridRecycleview.adapter = this
            }
            binding.title.setTitle(item.title, item.btnText)
            binding.title.setLinkInfo(item.linkInfo, true, item.title)
            // Building the statistic strings runs off the main thread and reads item.contents
            // after onBind has returned.
            BackgroundExecutor.runOnWorkThread { showStatistic(item) }
        }

        /**
         * Builds two independent lists, each entry followed by a comma: names from non-empty
         * titles and track ids from non-empty TrackIdUtil results. For example, titles "A", "" and
         * "B" give "A,B,". Because empty values are skipped separately in each list, the two lists
         * need not match entry for entry.
         */
        private fun showStatistic(dto: VipHomeDto.CustomDto?) {
            var names = ""
            var trackIds = ""
            dto?.contents?.forEach {
                val modelName = it.title
                if (!TextUtils.isEmpty(modelName)) {
                    names = if (TextUtils.isEmpty(names)) {
                        (modelName + ",")
                    } else {
                        names + modelName + ","
                    }
                }
                val trackId = TrackIdUtil.getTrackId(it.linkInfo)
                if (!TextUtils.isEmpty(trackId)) {
                    trackIds = if (TextUtils.isEmpty(trackIds)) {
                        trackId + ","
                    } else {
                        trackIds + trackId + ","
                    }
                }
            }
            // Sent even when both lists are empty, for example when every title and track id is
            // empty.
            DyBuryingPointMethod.showStatisticMap(
                "index",
                "photo_benefit",
                names,
                null,
                "native_page",
                null,
                trackIds
            )
        }
    }
}
