/*
 * Chooses and drives the carousel card row of the home list. onCreate builds a horizontal
 * RecyclerView holder when ScreenAdapterUtil.isGridLeast8 reports true for the parent's context,
 * and an auto-playing ViewPager holder otherwise; viewType plays no part in that choice. onBind
 * accepts only CarouselCardDto items, passes each to whichever holder was created, then posts an
 * exposure report covering every banner to a worker thread. Both holders hide the whole row when
 * the card has no contents, and otherwise bind a title bar. Each banner view opens its linkInfo
 * through DeepLinkUtil on click and sends a click report with its id and link.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.oplus.member.R
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.CarouselCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalCarouselBinding
import com.platform.usercenter.vip.databinding.UcvipPortalCarouselViewPagerBinding
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.PageTransformer.ViewPagerTransformer
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewPagerHelper
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

class CarouselCardGroupItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, BaseQuickViewHolder<out VipHomeDto.HomeDto>> {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): BaseQuickViewHolder<out VipHomeDto.HomeDto> {
        if (ScreenAdapterUtil.isGridLeast8(parent.context)) {
            // Both branches inflate with attachToParent false because the RecyclerView attaches
            // item views itself.
            return CarouselLinearViewHolder(
                UcvipPortalLinearRecycleviewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            return CarouselPagerViewHolder(
                UcvipPortalCarouselViewPagerBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun onBind(
        holder: BaseQuickViewHolder<out VipHomeDto.HomeDto>,
        position: Int,
        item: VipHomeDto.HomeDto?,
    ) {
        // Items of any other HomeDto type are ignored, so no view is bound and no statistics are
        // sent for them.
        if (item !is CarouselCardDto) {
            return
        }
        // The holder's declared type is a wildcard, so it is narrowed to a concrete class before
        // its typed onBind can take a CarouselCardDto.
        if (holder is CarouselLinearViewHolder) {
            holder.onBind(position, item)
        } else if (holder is CarouselPagerViewHolder) {
            holder.onBind(position, item)
        }
        // The report runs after binding, on every bind, so a row that is bound again sends its
        // exposure again.
        BackgroundExecutor.runOnWorkThread {
            showStatistic(item)
        }
    }

    /**
     * Joins every banner's id, track id and link into comma-terminated lists and sends them as one
     * exposure event. For ids 11, 0 and 12, bannerIds becomes "11,12,": the zero id is skipped,
     * and every entry, the last included, ends with a comma. Null data or null contents leaves all
     * three strings empty, and the event is still sent.
     */
    private fun showStatistic(data: CarouselCardDto?) {
        var bannerIds = ""
        var trackId = ""
        var jumpUrl = ""
        data?.contents?.let {
            for (content in it) {
                if (content.id != 0L) {
                    bannerIds = if (TextUtils.isEmpty(bannerIds)) {
                        content.id.toString() + ","
                    } else {
                        "$bannerIds${content.id},"
                    }
                }

                // Empty track ids are skipped and zero ids are skipped separately, so the three
                // lists can differ in length and their entries need not line up by position.
                val tempTrackId = TrackIdUtil.getTrackId(content.linkInfo)
                if (!TextUtils.isEmpty(tempTrackId)) {
                    trackId = if (TextUtils.isEmpty(trackId)) {
                        "$tempTrackId,"
                    } else {
                        "$trackId$tempTrackId,"
                    }
                }

                val linkInfoItem = content.linkInfo
                if (!TextUtils.isEmpty(linkInfoItem)) {
                    jumpUrl = if (TextUtils.isEmpty(jumpUrl)) {
                        "$linkInfoItem,"
                    } else {
                        "$jumpUrl$linkInfoItem,"
                    }
                }
            }
        }
        // Only banner ids and links go into the map; the joined track ids are passed as the last
        // argument instead.
        val statistcMap: MutableMap<String, String> = mutableMapOf()
        statistcMap["banner_id"] = bannerIds
        statistcMap["jump_url"] = jumpUrl
        DyBuryingPointMethod.showStatisticMap(
            "index",
            "lunbo_view",
            "",
            null,
            "native_page",
            statistcMap,
            trackId
        )
    }


    /**
     * Lays out all banners side by side in a horizontal list.
     */
    private class CarouselLinearViewHolder(val binding: UcvipPortalLinearRecycleviewBinding) :
        BaseQuickViewHolder<CarouselCardDto>(binding) {

        /**
         * Stays null until the first non-empty bind, which is how onBind tells that the layout
         * manager and decoration are still to be set.
         */
        private var mCarouselLinearAdapter: CarouselLinearAdapter? = null

        override fun onBind(
            position: Int,
            item: CarouselCardDto,
        ) {
            if (item.contents == null || item.contents!!.size == 0) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            // Setup runs once per holder; adding the decoration on every bind would stack extra
            // spacing on each rebind.
            if (mCarouselLinearAdapter == null) {
                binding.linearRecycleview.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }
            val items = item.contents
            // A fresh adapter is created and set on every bind, so the list shows the current
            // card's contents rather than those of a card this holder bound before.
            mCarouselLinearAdapter = CarouselLinearAdapter()
            mCarouselLinearAdapter!!.submitList(items)
            binding.linearRecycleview.adapter = mCarouselLinearAdapter
            // The title bar uses card-level title, button text and link, separate from the
            // per-banner links.
            binding.title.setTitle(item.title, item.btnText)
            binding.title.setLinkInfo(item.linkInfo, false, item.title)
        }
    }

    class CarouselLinearAdapter :
        BaseQuickAdapter<CarouselCardDto.ItemData, BaseQuickViewHolder<CarouselCardDto.ItemData>>() {
        override fun onBindViewHolder(
            holder: BaseQuickViewHolder<CarouselCardDto.ItemData>,
            position: Int,
            item: CarouselCardDto.ItemData?,
        ) {
            // A null item is skipped, leaving the holder showing whatever it bound last.
            item?.let {
                holder.onBind(position, it)
            }

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): BaseQuickViewHolder<CarouselCardDto.ItemData> {
            return CarouselItemHolder(
                UcvipPortalCarouselBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        class CarouselItemHolder(val binding: UcvipPortalCarouselBinding) :
            BaseQuickViewHolder<CarouselCardDto.ItemData>(binding) {
            override fun onBind(position: Int, item: CarouselCardDto.ItemData) {
                PressAnimHelper.setAnimation(binding.ll)
                // With no image URL the drawable is cleared, so a recycled tile does not keep a
                // previous banner's picture.
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    ImageLoaderUtil.loadImageView(
                        binding.iv,
                        item.imageUrl,
                        McDisplayUtil.dip2px(context, 16f)
                    )
                } else {
                    binding.iv.setImageDrawable(null)
                }
                // The listener is replaced on each bind and reads this bind's item, so a click
                // reports the banner currently shown; unlike the pager's click report, this map
                // has no index entry.
                binding.ll.setOnClickListener {
                    DeepLinkUtil.deepLink(context, item.linkInfo)
                    val mapExt: MutableMap<String, String> = mutableMapOf()
                    mapExt["banner_id"] = item.id.toString()
                    mapExt["jump_url"] = item.linkInfo
                    DyBuryingPointMethod.clickStatisticMap(
                        "index", "lunbo_click",
                        "", null, "native_page", mapExt, TrackIdUtil.getTrackId(item.linkInfo)
                    )
                }
            }
        }
    }

    /**
     * Shows one banner at a time in an auto-playing pager with a dot indicator.
     */
    internal class CarouselPagerViewHolder(val binding: UcvipPortalCarouselViewPagerBinding) :
        BaseQuickViewHolder<CarouselCardDto>(binding) {
        private var mCarouselViewPagerAdapter: CarouselViewPagerAdapter? = null
        /**
         * Kept so the listener from the previous bind can be removed, since each listener captures
         * the item it was built for.
         */
        private var mPageChangeListener: ViewPager.OnPageChangeListener? = null
        override fun onBind(
            position: Int,
            item: CarouselCardDto,
        ) {
            if (item.contents == null || item.contents!!.size == 0) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            // Without this removal, each rebind of a recycled holder would add another listener,
            // and older ones would keep driving the indicator with a previous card's size.
            mPageChangeListener?.let { binding.autoPlayViewpager.removeOnPageChangeListener(it) }
            val pageChangeListener = object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.pageIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Pager positions run far past the list, so each is reduced modulo the content
                    // size before it reaches the indicator; with 3 banners, page 7 maps to dot 1.
                    binding.pageIndicator.onPageScrolled(
                        position % item.contents!!.size,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    // supportScroll is false only on the first and last dot: with 4 banners, page
                    // 9 maps to dot 1 and gives true, while page 11 maps to dot 3, which is size
                    // minus one, and gives false.
                    var supportScroll = (position % item.contents!!.size != 0)
                            && position % item.contents!!.size != item.contents!!.size - 1
                    binding.pageIndicator.setCurrentPosition(
                        position % item.contents!!.size,
                        0f,
                        supportScroll
                    )
                }
            }
            mPageChangeListener = pageChangeListener
            binding.autoPlayViewpager.addOnPageChangeListener(pageChangeListener)
            // A single banner neither auto-plays nor shows dots, so the indicator is never asked
            // for a one-dot count.
            if (item.contents!!.size == 1) {
                binding.autoPlayViewpager.setAutoPlay(false)
                binding.pageIndicator.visibility = View.GONE
            } else {
                binding.autoPlayViewpager.setAutoPlay(true)
                binding.autoPlayViewpager.delayTime = 5000L
                binding.pageIndicator.setDotsCount(item.contents!!.size)
                binding.pageIndicator.setCurrentPosition(0)
                binding.pageIndicator.visibility = View.VISIBLE

            }

            // A new adapter per bind replaces the previous card's pages; the non-empty check above
            // guarantees it a list with at least one entry.
            mCarouselViewPagerAdapter = CarouselViewPagerAdapter(item.contents)
            binding.autoPlayViewpager.setAdapter(mCarouselViewPagerAdapter)
            binding.autoPlayViewpager.startAutoPlay()
            // The page transformer is rebuilt on each bind with a spacing taken from a dimension
            // resource.
            binding.autoPlayViewpager.setPageTransformer(
                false, ViewPagerTransformer(
                    context.resources.getDimensionPixelOffset(
                        R.dimen.usercenter_ui_size_moudle_m
                    )
                )
            )
            binding.title.setTitle(item.title, item.btnText)
            binding.title.setLinkInfo(item.linkInfo, false, item.title)
        }
    }

    /**
     * Supplies pages for the pager from a fixed banner list.
     */
    class CarouselViewPagerAdapter(private val mList: List<CarouselCardDto.ItemData>) :
        PagerAdapter() {
        // Endless paging: adapter positions are mapped back onto the real list
        override fun getCount(): Int {
            // Mapping a position needs the list size, so this adapter relies on a non-empty list;
            // the holder only builds it after checking contents.
            return Int.MAX_VALUE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is the root view returned by instantiateItem, so an identity
            // comparison matches a view to its page.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = UcvipPortalCarouselBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            PressAnimHelper.setAnimation(binding.ll)
            // realPosition is computed once per page and captured by the click listener, so a
            // click reports the list index as well as the banner id.
            val realPosition = ViewPagerHelper.getRealPosition(position, mList.size)
            // There is no else branch because each page is freshly inflated and holds no earlier
            // image.
            if (!TextUtils.isEmpty(mList[realPosition].imageUrl)) {
                ImageLoaderUtil.loadImageView(
                    binding.iv,
                    mList[realPosition].imageUrl,
                    McDisplayUtil.dip2px(container.context, 16f)
                )
            }

            binding.ll.setOnClickListener {
                DeepLinkUtil.deepLink(container.context, mList[realPosition].linkInfo)
                val mapExt: MutableMap<String, String> = mutableMapOf()
                mapExt["banner_id"] = mList[realPosition].id.toString()
                mapExt["index"] = realPosition.toString()
                mapExt["jump_url"] = mList[realPosition].linkInfo
                DyBuryingPointMethod.clickStatisticMap(
                    "index", "lunbo_click",
                    "", null, "native_page", mapExt, TrackIdUtil.getTrackId(mList[realPosition].linkInfo)
                )
            }
            // Height follows the content width at a ratio of 2.66; a width of 1080 px gives (1080
            // / 2.66).toInt() = 406 px.
            val contentWidth = DyUtilMethod.getNormalContentWidth()
            binding.iv.layoutParams.width = contentWidth
            binding.iv.layoutParams.height = (contentWidth / 2.66).toInt()
            // Reassigning the same params object makes the view apply the changed width and
            // height.
            binding.iv.layoutParams = binding.iv.layoutParams
            // The page's root is added to the container and also returned as its key for
            // isViewFromObject and destroyItem.
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the root view that instantiateItem returned for this position.
            container.removeView(`object` as View?)
        }

    }
}
