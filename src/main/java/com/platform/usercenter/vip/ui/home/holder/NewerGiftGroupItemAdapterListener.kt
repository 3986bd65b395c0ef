/*
 * Picks and binds the view holder for the newer-gift card group in a multi-item home list.
 * onCreate uses a horizontal RecyclerView holder when ScreenAdapterUtil.isGridLeast8 is true, and
 * otherwise a ViewPager2 carousel with a dot indicator. onBind filters out non-gift items, clears
 * extConfig on cached entries, hands the item to whichever holder was created, and then posts an
 * exposure statistic to a worker thread. Both holders show the entries through the nested
 * ViewPagerAdapter. In pager mode that adapter reports Int.MAX_VALUE pages and wraps each position
 * back onto the real list.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garberex.appcompat.viewpager.COUIMarginPageTransformer
import com.oplus.member.R
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalNewerGiftCardGroupBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.ui.widget.VipCardTitleView
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewPagerHelper
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class NewerGiftGroupItemAdapterListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, QuickViewHolder> {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder =
        if (ScreenAdapterUtil.isGridLeast8(parent.context)) {
            // The width check reads parent.context, while inflation uses the context passed in.
            NewerGiftGroupLinearViewHolder(
                UcvipPortalLinearRecycleviewBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )
        } else {
            NewerGiftGroupPagerViewHolder(
                UcvipPortalNewerGiftCardGroupBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )
        }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        item: VipHomeDto.HomeDto?
    ) {
        // Items that are not NewerGiftCardDto, or that have null contents, are neither bound nor
        // reported.
        if (item !is NewerGiftCardDto) {
            return
        }
        if (item.contents == null) {
            return
        }
        // For cached data, every entry's extConfig is blanked before the holder binds it.
        if (item.isCache) {
            for (boardingPassInfo in item.contents) {
                boardingPassInfo.extConfig = ""
            }
        }
        // Any other holder type is skipped, but the statistic below is still posted.
        if (holder is NewerGiftGroupLinearViewHolder) {
            holder.onBind(position, item)
        } else if (holder is NewerGiftGroupPagerViewHolder) {
            holder.onBind(position, item)
        }
        // The report runs after binding on a worker thread and reads the same item object, so it
        // sees the item's state at the time the worker runs. It fires on every bind, including
        // rebinds of the same card.
        BackgroundExecutor.runOnWorkThread {
           showStatistic(item)
        }
    }

    /**
     * 埋点上报
     */
    private fun showStatistic(newerGiftCardDto: NewerGiftCardDto?) {
        // ncTitle joins non-empty titles and ocTitle joins non-empty track ids, each followed by a
        // comma. For titles "A", "" and "B", ncTitle becomes "A,B," and keeps the trailing comma.
        var ncTitle = ""
        var ocTitle = ""
        if (newerGiftCardDto != null && newerGiftCardDto.contents != null) {
            for (boardingPassInfo in newerGiftCardDto.contents) {
                if (!TextUtils.isEmpty(boardingPassInfo.title)) {
                    if (TextUtils.isEmpty(ncTitle)) {
                        ncTitle = boardingPassInfo.title + ","
                    } else {
                        ncTitle += boardingPassInfo.title + ","
                    }
                }
                // The track id comes from the entry's linkInfo through TrackIdUtil; an empty
                // result is left out of ocTitle.
                val trackId: String = TrackIdUtil.getTrackId(boardingPassInfo.linkInfo)
                if (!TextUtils.isEmpty(trackId)) {
                    if (TextUtils.isEmpty(ocTitle)) {
                        ocTitle = trackId + ","
                    } else {
                        ocTitle += trackId + ","
                    }
                }
            }
        } else {
            // A null card or null contents is reported with both strings empty.
            ocTitle = ""
            ncTitle = ocTitle
        }
        DyBuryingPointMethod.showStatisticMap(
            "index",
            "new_machine_page",
            ncTitle,
            null,
            "native_page",
            null,
            ocTitle
        )
    }

    /**
     * In pager mode the adapter is virtually endless; in list mode it is a plain one-to-one
     * adapter over mList.
     */
    class ViewPagerAdapter(
        val mContext: Context,
        private val mList: List<NewerGiftCardDto.ItemData>,
        private val isViewPager: Boolean
    ) : RecyclerView.Adapter<BaseVH<NewerGiftCardDto.ItemData>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseVH<NewerGiftCardDto.ItemData> {
            return NewerGiftCardItemHolder.from(parent, isViewPager)
        }

        override fun onBindViewHolder(holder: BaseVH<NewerGiftCardDto.ItemData>, position: Int) {
            // Pager positions can run far past the list size, so they are mapped through
            // ViewPagerHelper.getRealPosition before indexing mList.
            val realPosition = if (isViewPager) {
                ViewPagerHelper.getRealPosition(position, mList.size)
            } else {
                position
            }
            holder.bindData(mList[realPosition])
        }

        override fun getItemCount(): Int {
            return if (isViewPager) {
                // Int.MAX_VALUE lets the ViewPager2 keep scrolling in either direction without
                // reaching an end.
                Int.MAX_VALUE
            } else {
                mList.size
            }
        }
    }

    class NewerGiftGroupLinearViewHolder(val binding: UcvipPortalLinearRecycleviewBinding) :
        BaseQuickViewHolder<NewerGiftCardDto>(binding) {

        /**
         * Until the first successful bind this is null, which is what limits the layout manager
         * and item decoration to being installed once. Adding the decoration again on each bind
         * would stack its spacing.
         */
        private var mItemAdapter: ViewPagerAdapter? = null
        override fun onBind(position: Int, data: NewerGiftCardDto) {
            val contents = data.contents
            // An empty group hides the whole row instead of showing an empty strip.
            if (contents == null || contents.size == 0) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE

            if (mItemAdapter == null) {
                binding.linearRecycleview.layoutManager = LinearLayoutManager(
                    context, RecyclerView.HORIZONTAL,
                    false
                )
                binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }
            // A fresh adapter is built on every bind so the list always shows the current
            // contents.
            mItemAdapter = ViewPagerAdapter(context, contents, false)
            binding.linearRecycleview.adapter = mItemAdapter
            binding.title.setTitle(data.title, data.btnText)
            binding.title.setLinkInfo(data.linkInfo, false, data.title)
        }
    }

    class NewerGiftGroupPagerViewHolder(val binding: UcvipPortalNewerGiftCardGroupBinding) :
        BaseQuickViewHolder<NewerGiftCardDto>(binding) {

        /**
         * Holds the callback from the previous bind. It is unregistered before a new one is added,
         * otherwise old callbacks holding stale data would keep driving the indicator.
         */
        private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        override fun onBind(position: Int, data: NewerGiftCardDto) {
            // Contents is non-null here because the outer onBind already returned on null.
            if (data.contents.isEmpty()) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            binding.ucvipPortalViewpagerPageTurn.offscreenPageLimit = 1

            binding.ucvipPortalViewpagerPageTurn.adapter =
                ViewPagerAdapter(context, data.contents, true)

            // The dot count is the real entry count, not the virtual page count.
            binding.ucvipPortalPageIndicatorPageTurn.setDotsCount(data.contents.size)

            mPageChangeCallback?.let { binding.ucvipPortalViewpagerPageTurn.unregisterOnPageChangeCallback(it) }
            binding.ucvipPortalViewpagerPageTurn.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.ucvipPortalPageIndicatorPageTurn.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // The virtual page is reduced modulo the entry count; with 3 entries, page 7
                    // drives dot 1.
                    binding.ucvipPortalPageIndicatorPageTurn.onPageScrolled(
                        position % data.contents.size,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    // The flag is false on the first and last dot and true elsewhere. With 4
                    // entries, dots 0 and 3 give false and dots 1 and 2 give true; with one entry,
                    // index 0 is both ends, so it gives false.
                    val needChangeRepeat =
                        if (position % data.contents.size == 0 ||
                            (position % data.contents.size) == data.contents.size - 1
                        ) {
                            false
                        } else {
                            true
                        }
                    binding.ucvipPortalPageIndicatorPageTurn.setCurrentPosition(
                        position % data.contents.size,
                        0F,
                        needChangeRepeat
                    )
                }
            }.also { mPageChangeCallback = it })

            // Pages are spaced using a margin taken from the usercenter_ui_size_moudle_m
            // dimension.
            binding.ucvipPortalViewpagerPageTurn.setPageTransformer(
                COUIMarginPageTransformer(
                    context.resources.getDimensionPixelOffset(R.dimen.usercenter_ui_size_moudle_m)
                )
            )

            // The header shows the group's title and button text, and its link is set from the
            // card's linkInfo.
            binding.vctvTitle.setTitle(data.title, data.btnText)
            binding.vctvTitle.setLinkInfo(data.linkInfo, false, data.title)
        }
    }
}
