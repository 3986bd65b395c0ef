/*
 * Shows one home-page carousel card in one of two layouts and reports its exposure. The from
 * factory picks the layout by screen grid width and stores 0 (horizontal RecyclerView) or 1
 * (auto-playing ViewPager) in the root view's tag. bindData reads that tag back to call
 * bindDataLinear or bindDataPager, which fill CarouselLinearAdapter or CarouselViewPagerAdapter
 * and set the shared title view. After either branch, showStatistic joins item ids, links and
 * track ids into comma-terminated strings on a worker thread and sends one exposure event. Clicks
 * on single items open their link and send a click event from the pager page or from
 * CarouselItemHolder.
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

import com.oplus.member.R
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.tools.ui.DisplayUtil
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

import java.util.LinkedHashMap

/**
 * 轮播卡片-外层类
 */
class CarouselCardGroupHolder(private val context: Context, private val rootView: View) : BaseVH<VipHomeDto.HomeDto>(context, rootView) {

    companion object {
        private const val TAG = "CarouselCardGroupHolder"
        fun from(parent: ViewGroup): CarouselCardGroupHolder {
            val mLayoutInflater = LayoutInflater.from(parent.context)

            // The grid check runs only here, at creation, so a holder keeps its layout for its
            // whole life; the tag is the only record of which binding class inflated the root.
            return if (ScreenAdapterUtil.isGridLeast8(parent.context)) {
                //栅格至少8列时使用横向列表
                val binding = UcvipPortalLinearRecycleviewBinding.inflate(mLayoutInflater, parent, false)
                binding.root.tag = 0
                CarouselCardGroupHolder(parent.context, binding.root)
            } else {
                //否则使用viewpager轮播
                val binding = UcvipPortalCarouselViewPagerBinding.inflate(mLayoutInflater, parent, false)
                binding.root.tag = 1
                CarouselCardGroupHolder(parent.context, binding.root)
            }

        }
    }

    override fun initView() {

    }

    /**
     * Adapters are rebuilt on every bind; the linear adapter still being null marks the first bind
     * of this holder.
     */
    private var mCarouselLinearAdapter: CarouselLinearAdapter? = null
    private var mCarouselViewPagerAdapter: CarouselViewPagerAdapter? = null
    /**
     * Kept so the next bindDataPager can remove the listener it added, whose closure holds the
     * previous dto.
     */
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * 通过card获取数据
     */
    override fun bindData(dto: VipHomeDto.HomeDto) {
        if (dto !is CarouselCardDto) {
            return
        }
        // The tag must be the Int written by from; each value matches the binding that inflated
        // rootView, so bind() attaches to the existing views instead of inflating new ones.
        when (rootView.tag as Int) {
            0 -> {
                //横向列表linear
                val binding = UcvipPortalLinearRecycleviewBinding.bind(rootView)
                bindDataLinear(binding, dto)
            }
            1 -> {
                //viewpager轮播
                val binding = UcvipPortalCarouselViewPagerBinding.bind(rootView)
                bindDataPager(binding, dto)
            }
        }
        //曝光卡片及其内部卡片
        BackgroundExecutor.runOnWorkThread {
            showStatistic(dto)
        }
    }

    /**
     * 栅格至少8列时linear
     */
    private fun bindDataLinear(binding: UcvipPortalLinearRecycleviewBinding, dto: CarouselCardDto) {
        // Null or empty contents hide the whole card and skip adapter and title setup.
        if (dto.contents.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        } else {
            binding.root.visibility = View.VISIBLE
        }

        //适配
        if (mCarouselLinearAdapter == null) {
            // Layout manager and item decoration are set only on the first bind, while the adapter
            // field is still null; adding the decoration again on each bind would stack extra
            // spacing.
            binding.linearRecycleview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }

        // A new adapter is made every bind so the list always shows the latest dto.contents.
        mCarouselLinearAdapter = CarouselLinearAdapter(dto.contents)
        binding.linearRecycleview.adapter = mCarouselLinearAdapter

        binding.title.setTitle(dto.title, dto.btnText)
        binding.title.setLinkInfo(dto.linkInfo, false, dto.title)
    }

    /**
     * 除此以外时viewpager
     */
    private fun bindDataPager(binding: UcvipPortalCarouselViewPagerBinding, dto: CarouselCardDto) {
        if (dto.contents.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        } else {
            binding.root.visibility = View.VISIBLE
        }
        // Removing the old listener first leaves exactly one listener, so the indicator uses the
        // current contents size rather than that of an earlier dto.
        mPageChangeListener?.let { binding.autoPlayViewpager.removeOnPageChangeListener(it) }
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The pager position is turned into a list index through
                // ViewPagerHelper.getRealPosition before it drives the indicator, because the
                // adapter reports Int.MAX_VALUE pages.
                val realPositionNew: Int = ViewPagerHelper.getRealPosition(position, dto.contents.size)
                binding.pageIndicator.onPageScrolled(realPositionNew, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Reads currentItem from the pager rather than the position argument, then asks
                // the indicator to redraw.
                val circleRealPositionNew: Int = ViewPagerHelper.getRealPosition(binding.autoPlayViewpager.currentItem, dto.contents.size)
                binding.pageIndicator.setCurrentPosition(circleRealPositionNew)
                binding.pageIndicator.postInvalidate()
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.pageIndicator.onPageScrollStateChanged(state)
            }
        }
        mPageChangeListener = pageChangeListener
        binding.autoPlayViewpager.addOnPageChangeListener(pageChangeListener)
        // With one item there is nothing to rotate, so autoplay is off and the dots are hidden;
        // with more, pages advance every 5000 ms and the indicator shows one dot per item,
        // starting at 0.
        if (dto.contents.size == 1) {
            //只有一个时停止轮播并隐藏指示器
            binding.autoPlayViewpager.setAutoPlay(false)
            binding.pageIndicator.visibility = View.GONE
        } else {
            binding.autoPlayViewpager.setAutoPlay(true)
            binding.autoPlayViewpager.setDelayTime(5000L)
            binding.pageIndicator.setDotsCount(dto.contents.size)
            binding.pageIndicator.setCurrentPosition(0)
            binding.pageIndicator.visibility = View.VISIBLE
        }

        mCarouselViewPagerAdapter = CarouselViewPagerAdapter(dto.contents)
        binding.autoPlayViewpager.setAdapter(mCarouselViewPagerAdapter)
        binding.autoPlayViewpager.startAutoPlay()
        // The page transformer gets the module margin, read from resources in pixels, as its
        // spacing.
        val pageMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.usercenter_ui_size_moudle_m)
        binding.autoPlayViewpager.setPageTransformer(false, ViewPagerTransformer(pageMargin))

        binding.title.setTitle(dto.title, dto.btnText)
        binding.title.setLinkInfo(dto.linkInfo, false, dto.title)

    }

    /**
     * 曝光统计轮播卡片及其内部卡片
     */
    private fun showStatistic(dto: CarouselCardDto?) {
        //对此卡片及内部卡片统计处理
        var bannerIdList = ""
        // Each list is built as value plus a comma for every accepted item, so a non-empty result
        // always ends with a comma: ids 5, 0 and 7 give "5,7," because an id of 0 is skipped. A
        // null dto or null contents leaves all three strings empty, and the event is still sent.
        var jumpUrlList = ""
        var trackIdList = ""
        var dataList: List<CarouselCardDto.ItemData>? = null
        if (dto != null) {
            dataList = dto.contents
        }
        if (dto != null && dataList != null) {
            for (data in dataList) {
                //循环拿到bannerId封装
                val id = data.id
                if (id != 0L) {
                    bannerIdList = if (TextUtils.isEmpty(bannerIdList)) {
                        "$id,"
                    } else {
                        "$bannerIdList$id,"
                    }
                }

                //循环拿到track封装
                var trackId: String? = ""
                // A track id is added only when TrackIdUtil returns a non-empty value for the
                // item's link; empty links are likewise left out of jump_url.
                val vpLinkInfo = TrackIdUtil.getTrackId(data.linkInfo)
                if (!TextUtils.isEmpty(vpLinkInfo)) {
                    trackId = vpLinkInfo
                }
                if (!TextUtils.isEmpty(trackId)) {
                    trackIdList = if (TextUtils.isEmpty(trackIdList)) {
                        "$trackId,"
                    } else {
                        "$trackIdList$trackId,"
                    }
                }

                //循环拿到遍历数据内部的跳转路径封装
                val linkInfo = data.linkInfo
                if (!TextUtils.isEmpty(linkInfo)) {
                    jumpUrlList = if (TextUtils.isEmpty(jumpUrlList)) {
                        "$linkInfo,"
                    } else {
                        "$jumpUrlList$linkInfo,"
                    }
                }

            }
        }
        // Only banner_id and jump_url go into the map; the joined track ids are passed as a
        // separate argument.
        val map = mutableMapOf("banner_id" to bannerIdList, "jump_url" to jumpUrlList)
        DyBuryingPointMethod.showStatisticMap("index", "lunbo_view", "", null, "native_page", map, trackIdList)


    }

    //viewpager适配类
    class CarouselViewPagerAdapter(private val mList: List<CarouselCardDto.ItemData>) : PagerAdapter() {

        /**
         * Inflates a fresh page for each instantiated position, with no view reuse; destroyItem
         * removes it again.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = UcvipPortalCarouselBinding.inflate(LayoutInflater.from(container.context), container, false)

            PressAnimHelper.setAnimation(binding.ll)
            // The image and the click below both use realPositionOld, so the click reports the
            // list index, not the pager's large position.
            val realPositionOld: Int = ViewPagerHelper.getRealPosition(position, mList.size)
            // Pages with an empty imageUrl skip loading; otherwise the loader gets 16dp converted
            // to pixels as its third argument.
            if (!TextUtils.isEmpty(mList[realPositionOld].imageUrl)) {
                ImageLoaderUtil.loadImageView(binding.iv, mList[realPositionOld].imageUrl, DisplayUtil.dip2px(container.context, 16f))
            }
            binding.ll.setOnClickListener {
                //正常跳转
                DeepLinkUtil.deepLink(container.context, mList[realPositionOld].linkInfo)

                //并且在此基础上保留原有的点击统计
                val map = LinkedHashMap<String, String>()

                map["banner_id"] = mList[realPositionOld].id.toString()
                map["index"] = realPositionOld.toString()
                val vpLinkInfo = mList[realPositionOld].linkInfo
                map["jump_url"] = vpLinkInfo
                DyBuryingPointMethod.clickStatisticMap("index", "lunbo_click", "", null, "native_page", map, TrackIdUtil.getTrackId(mList[realPositionOld].linkInfo))
            }
            // Image height follows width at a 2.66 ratio: a width of 1000 px gives 375.9, which
            // toInt() truncates to 375.
            val normalContentWidth: Int = DyUtilMethod.getNormalContentWidth()
            binding.iv.layoutParams.width = normalContentWidth
            val countHeight: Double = normalContentWidth / 2.66
            binding.iv.layoutParams.height = countHeight.toInt()
            // Assigning layoutParams back makes the view request layout, since the width and
            // height were changed in place.
            binding.iv.layoutParams = binding.iv.layoutParams

            container.addView(binding.root)

            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Works because instantiateItem returns the root view itself as the page key, which
            // isViewFromObject compares against the page view.
            container.removeView(`object` as View)

        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            // Int.MAX_VALUE pages let the pager scroll without reaching an end; each position is
            // mapped to a list index through getRealPosition.
            return Int.MAX_VALUE
        }
    }

    //recyclerview适配类
    class CarouselLinearAdapter(private val mList: List<CarouselCardDto.ItemData>) : RecyclerView.Adapter<BaseVH<CarouselCardDto.ItemData>>() {
        /**
         * Positions map straight to list indexes here, with no wrapping, and every row comes from
         * CarouselItemHolder.from.
         */
        override fun onBindViewHolder(holder: BaseVH<CarouselCardDto.ItemData>, position: Int) {
            holder.bindData(mList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<CarouselCardDto.ItemData> {
            return CarouselItemHolder.from(parent)
        }

        override fun getItemCount(): Int {
            return mList.size
        }
    }
}
