/*
 * Shows a home-page section made of a titled grid of reward cards. onCreate inflates the grid
 * layout into a MallRightCardGroupViewHolder. onBind passes only RightsSlideDto items on to that
 * holder. The holder hides the section when there are no contents. Otherwise it sets up the grid
 * once, attaches a new inner MallRightCardGroupAdapter filled with the contents, sets the title
 * and its link, and reports an exposure event. Each inner card fills its image, texts, button and
 * label, and on click opens the item's link and reports a click event with the item's title, id
 * and link.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMallRightBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

/**
 * 页面-商城权益-大卡-组装
 */
class MallRightCardGroupItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, MallRightCardGroupItemAdapterListener.MallRightCardGroupViewHolder> {

    companion object {
        private const val TAG = "MallRightCardGroupItemAdapterListener"
        /**
         * Grid column counts: the grid uses PAD_NUM when ScreenAdapterUtil.isGridLeast8 returns
         * true and PHONE_NUM otherwise.
         */
        const val PHONE_NUM = 2
        const val PAD_NUM = 4
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): MallRightCardGroupViewHolder {
        val binding = UcvipPortalGridRecycleviewBinding.inflate(LayoutInflater.from(context), parent, false)
        return MallRightCardGroupViewHolder(binding)
    }

    override fun onBind(holder: MallRightCardGroupViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Null items and any other HomeDto subtype are skipped, so the holder keeps whatever it
        // showed before.
        if (item !is VipHomeDto.RightsSlideDto) return
        holder.onBind(position, item)
    }

    /**
     * 商城权益-大卡
     */
    class MallRightCardGroupViewHolder(val binding: UcvipPortalGridRecycleviewBinding) :
        BaseQuickViewHolder<VipHomeDto.RightsSlideDto>(binding) {

        /**
         * This stays null until the first bind that has content. Its being non-null then serves as
         * the sign that the layout manager and item decoration are already attached, so a reused
         * holder does not stack a second decoration.
         */
        private var mAdapter: MallRightCardGroupAdapter? = null


        override fun onBind(position: Int, item: VipHomeDto.RightsSlideDto) {
            val contents = item.contents
            if (contents.isNullOrEmpty()) {
                McLogUtil.i(TAG, "contents is null")
                // When a recycled holder hides the whole section, the next bind that has content
                // makes it visible again.
                binding.root.visibility = View.GONE
                return
            }

            binding.root.visibility = View.VISIBLE
            if (mAdapter == null) {
                // The column count is fixed once per holder at its first bind with content. A
                // later change in screen size does not reach a holder that already has an adapter.
                val spanCount = if (ScreenAdapterUtil.isGridLeast8(context)) PAD_NUM else PHONE_NUM
                binding.gridRecycleview.layoutManager = GridLayoutManager(context, spanCount)
                binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }

            // A new adapter is built on every bind and replaces the earlier one, so the grid
            // always shows the current item's contents.
            mAdapter = MallRightCardGroupAdapter().apply {
                submitList(contents)
            }

            binding.gridRecycleview.adapter = mAdapter

            binding.title.setTitle(item.title, item.btnText)
            binding.title.setLinkInfo(item.linkInfo, false , item.title)
            // The exposure event runs on every bind, so it is reported again each time the holder
            // is bound.
            DyBuryingPointMethod.showStatisticMap(
                "index",
                "shopping_center_rights", "", null,
                "native_page",
                null,
                "")

        }
    }

    /**
     * 商城权益-大卡-子列表
     */
    class MallRightCardGroupAdapter :
        BaseQuickAdapter<VipHomeDto.RightsSlideDto.RightsSlideContent, MallRightCardGroupAdapter.MallRightCardItemHolder>() {

        override fun onBindViewHolder(
            holder: MallRightCardItemHolder, @SuppressLint("RecyclerView") position: Int,
            item: VipHomeDto.RightsSlideDto.RightsSlideContent?
        ) {
            // A null item binds nothing, and the recycled view keeps its previous content.
            if (item == null) return
            holder.onBind(position, item)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): MallRightCardItemHolder {
            val binding = UcvipPortalMallRightBinding.inflate(LayoutInflater.from(context), parent, false)
            return MallRightCardItemHolder(binding)
        }

        class MallRightCardItemHolder(private val binding: UcvipPortalMallRightBinding) :
                BaseQuickViewHolder<VipHomeDto.RightsSlideDto.RightsSlideContent>(binding) {

            override fun onBind(position: Int, item: VipHomeDto.RightsSlideDto.RightsSlideContent) {
                // The press animation is attached on every bind, both to the whole card and to its
                // button.
                PressAnimHelper.setAnimation(binding.root)
                PressAnimHelper.setAnimation(binding.btntext)

                binding.title.text = item.title
                if (!item.imageUrl.isNullOrEmpty()) {
                    ImageLoaderUtil.loadImageView(binding.image, item.imageUrl, 0)
                } else {
                    binding.image.setImageDrawable(null)
                }
                if (!item.subTitle.isNullOrEmpty()) {
                    binding.subtitle.text = item.subTitle
                } else {
                    // The subtitle is reset to empty text for the same reason: recycled cards must
                    // not show stale text.
                    binding.subtitle.text = ""
                }

                if (item.btnText.isNullOrEmpty()) {
                    binding.btntext.visibility = View.GONE
                } else {
                    binding.btntext.visibility = View.VISIBLE
                    binding.btntext.text = item.btnText
                }

                if (item.label.isNullOrEmpty()) {
                    // INVISIBLE keeps the label's space in the layout, while a missing button is
                    // set to GONE and collapses.
                    binding.label.visibility = View.INVISIBLE
                } else {
                    binding.label.visibility = View.VISIBLE
                    binding.label.text = item.label
                }

                // The click listener is replaced on each bind and captures this item, so a click
                // always uses the item bound last.
                binding.root.setOnClickListener {
                    DeepLinkUtil.deepLink(context,item.linkInfo)
                    val map: MutableMap<String, String?> = LinkedHashMap()
                    map["item_text"] = item.title
                    map["item_id"] = item.id.toString()
                    map["jump_url"] = item.linkInfo
                    // The track id passed with the click event is derived from the same link that
                    // was just opened.
                    DyBuryingPointMethod.clickStatisticMap(
                        "index",
                        "shopping_center_btn", "", null,
                        "native_page",
                        map,
                        TrackIdUtil.getTrackId(item.linkInfo)
                    )
                }
            }
        }
    }
}
