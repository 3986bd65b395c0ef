/*
 * Shows the game-rights card group on the home page in one of two layouts, chosen when the holder
 * is created: a horizontal list on wide grids, or a looping ViewPager2 with a dot indicator
 * otherwise. Both holders hand the card's item list to ViewPagerAdapter, whose isViewPager flag
 * decides whether positions loop or map one-to-one. After either holder binds, an exposure event
 * that summarises the card's titles, track ids and item ids is built and sent on a background
 * thread. Each holder keeps state between binds (its adapter or its page callback) so that a
 * recycled holder replaces that state instead of stacking new copies.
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
import com.garberex.appcompat.viewpager.COUIMarginPageTransformer
import com.oplus.member.R
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.GameRightCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGameRightCardGroupBinding
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewPagerHelper
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class GameRightCardGroupItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, BaseQuickViewHolder<out VipHomeDto.HomeDto>> {

    /**
     * The holder type is picked from the grid size at creation time, and binding never switches
     * between the two layouts.
     */
    override fun onCreate(
        context: Context, parent: ViewGroup, viewType: Int
    ): BaseQuickViewHolder<out VipHomeDto.HomeDto> {
        //栅格大于等于8时使用横向列表
        return if (ScreenAdapterUtil.isGridLeast8(parent.context)) {
            GameRightLinearViewHolder(
                UcvipPortalLinearRecycleviewBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        } else {
            GameRightPagerViewHolder(
                UcvipPortalGameRightCardGroupBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }
    }

    override fun onBind(
        holder: BaseQuickViewHolder<out VipHomeDto.HomeDto>, position: Int, item: VipHomeDto.HomeDto?
    ) {
        // Items that are not game-right cards are ignored, and no statistic is sent for them.
        if (item !is GameRightCardDto) {
            return
        }
        // Explicit type checks are needed because the holder's item type is an out-projected
        // wildcard, so onBind cannot take a GameRightCardDto through it directly.
        if (holder is GameRightLinearViewHolder) {
            holder.onBind(position, item)
        } else if (holder is GameRightPagerViewHolder) {
            holder.onBind(position, item)
        }
        // The statistic is assembled off the main thread. It runs after every bind, so a card that
        // is rebound reports again.
        BackgroundExecutor.runOnWorkThread {
            showStatistic(item)
        }
    }

     private fun showStatistic(dto: GameRightCardDto?) {
         // A null dto gives an empty title and empty lists, and the event is still sent.
         val title = dto?.title ?: ""
         val contents = dto?.contents
         var itemText = ""
         var linkUrl = ""
         var itemId = ""
         dto?.let {
             contents?.forEach {
                 val text = it.title
                 if(!TextUtils.isEmpty(text)) {
                     // Each list is comma-terminated, so titles "A" and "B" yield "A,B,". Empty
                     // titles are skipped.
                     itemText = if (TextUtils.isEmpty(itemText)) "$text," else "$itemText$text,"
                 }
                 // Only non-empty track ids taken from each item's link are collected, in the same
                 // comma-terminated form.
                 val url = TrackIdUtil.getTrackId(it.linkInfo)
                 if(!TextUtils.isEmpty(url)) {
                     linkUrl = if (TextUtils.isEmpty(linkUrl)) "$url," else "$linkUrl$url,"
                 }
                 val id = it.id
                 // Items with id 0 are left out, so ids 12, 0 and 7 give "12,7,".
                 if(0L != id) {
                     itemId = if (TextUtils.isEmpty(itemId)) "$id," else "$itemId$id,"
                 }
             }
         }

         // The title, text and id lists go into the extra map, while the joined track ids are
         // passed as a separate argument.
         DyBuryingPointMethod.showStatisticMap("index", "index_item_picture", "", null,
             "native_page", mapOf(
                 "item_title" to title,
                 "item_text" to itemText,
                 "item_id" to itemId
             ), linkUrl)
     }

    class GameRightLinearViewHolder(val binding: UcvipPortalLinearRecycleviewBinding) :
        BaseQuickViewHolder<GameRightCardDto>(binding) {
        private var mItemAdapter: ViewPagerAdapter? = null
        override fun onBind(position: Int, item: GameRightCardDto) {
            item.contents?.let {
                // An empty list hides the whole card, and the run branch below does the same for a
                // null list.
                if (it.size == 0) {
                    binding.root.visibility = View.GONE
                    return
                }
                binding.root.visibility = View.VISIBLE
                // 初始化
                if (mItemAdapter == null) {
                    binding.linearRecycleview.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    binding.linearRecycleview.addItemDecoration(
                        NormalSpaceItemDecoration()
                    )
                }
                //Recyclerview绑定Adapter
                mItemAdapter = ViewPagerAdapter(context, it, isViewPager = false)
                // A fresh non-looping adapter replaces the old one on each bind, so the list shows
                // exactly the card's items.
                binding.linearRecycleview.adapter = mItemAdapter
                binding.title.setTitle(item.title, item.btnText)
                binding.title.setLinkInfo(item.linkInfo, false, item.title)
            } ?: run {
                binding.root.visibility = View.GONE
            }
        }

    }

    class GameRightPagerViewHolder(val binding: UcvipPortalGameRightCardGroupBinding) :
        BaseQuickViewHolder<GameRightCardDto>(binding) {
        private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
        override fun onBind(position: Int, item: GameRightCardDto) {
            // Only one page on each side is kept attached off screen.
            binding.ucvipPortalViewpagerPageTurn.offscreenPageLimit = 1
            binding.ucvipPortalViewpagerPageTurn.adapter =
                ViewPagerAdapter(context, item.contents, true)

            // The looping adapter reports Int.MAX_VALUE pages for a non-empty list, while the
            // indicator gets the real item count as its number of dots.
            binding.ucvipPortalPageIndicatorPageTurn.setDotsCount(item.contents.size)

            // The previous bind's callback is removed first. Otherwise a recycled holder would
            // keep callbacks that compute with an older card's item count.
            mPageChangeCallback?.let { binding.ucvipPortalViewpagerPageTurn.unregisterOnPageChangeCallback(it) }
            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Adapter positions are folded into dot positions by modulo, so with 3 items
                    // page 7 selects dot 1. The third argument is true only for dots that are
                    // neither first nor last: page 7 passes true, and page 9 (dot 0) passes false.
                    binding.ucvipPortalPageIndicatorPageTurn.setCurrentPosition(
                        position % item.contents.size,
                        0f,
                        position % item.contents.size != 0 && position % item.contents.size != item.contents.size - 1
                    )
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Scroll progress is forwarded with the same folded position so the indicator
                    // follows drags.
                    binding.ucvipPortalPageIndicatorPageTurn.onPageScrolled(
                        position % item.contents.size,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.ucvipPortalPageIndicatorPageTurn.onPageScrollStateChanged(state)
                }


            }
            binding.ucvipPortalViewpagerPageTurn.registerOnPageChangeCallback(pageChangeCallback)
            mPageChangeCallback = pageChangeCallback
            // Page spacing comes from a dimension resource and is applied through the page
            // transformer on each bind.
            val dimensionPixelOffset =
                context.resources.getDimensionPixelOffset(R.dimen.usercenter_ui_size_moudle_m)
            binding.ucvipPortalViewpagerPageTurn.setPageTransformer(
                COUIMarginPageTransformer(
                    dimensionPixelOffset
                )
            )
            binding.vctvTitle.setTitle(item.title, item.btnText)
            binding.vctvTitle.setLinkInfo(item.linkInfo, false, item.title)
        }

    }


    class ViewPagerAdapter(
        val mContext: Context,
        private val mList: List<GameRightCardDto.ItemData>,
        private val isViewPager: Boolean
    ) : RecyclerView.Adapter<BaseVH<GameRightCardDto.ItemData>>() {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseVH<GameRightCardDto.ItemData> {
            // The pager flag is passed on so that the item holder is created for the layout in
            // use.
            return GameRightCardItemHolder.from(parent, isViewPager)
        }

        override fun onBindViewHolder(
            holder: BaseVH<GameRightCardDto.ItemData>, position: Int
        ) {
            val realPosition: Int
            if (isViewPager) {
                // In pager mode, the virtual position is mapped back into the list through
                // ViewPagerHelper.getRealPosition. The result indexes mList directly, so it must
                // be below mList.size.
                realPosition = ViewPagerHelper.getRealPosition(position, mList.size)
            } else realPosition = position
            holder.bindData(mList[realPosition])
        }

        override fun getItemCount(): Int {
            // Looping applies only in pager mode with items. An empty list yields 0 pages, so
            // onBindViewHolder is never asked to map a position for an empty list.
            if (isViewPager && mList.isNotEmpty()) {
                //无限loop
                return Int.MAX_VALUE
            }
            return mList.size
        }
    }
}
