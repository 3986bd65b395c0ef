/*
 * Shows the official recommendation section (SpecialAreaOneDto) as a horizontally scrolling row of
 * cards with an optional slide indicator, and reports the shown cards. bindData first sizes the
 * row for the screen through adapterScreen and fills the title, link and name. It then hides the
 * card when contents are null or empty. Otherwise it installs the layout manager once, builds a
 * new VipCardGroupAdapter and posts showStatistic to a worker thread. The decoration and the
 * indicator depend only on the content count and the ScreenAdapterUtil grid class.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalVipCardGroupBinding
import com.platform.usercenter.vip.ui.home.adapter.VipCardGroupAdapter
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyListenerMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * 权益卡
 *
 */
class VipCardGroupHolder(private val context: Context, private val binding: UcvipPortalVipCardGroupBinding) :
    BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    /**
     * Non-null after the first bind with contents, and used as the sign that the layout manager is
     * already set.
     */
    private var mAdapter: VipCardGroupAdapter? = null

    companion object {

        /**
         * These spacings are passed doubled to DyUtilMethod: 48 for the wider grid classes and 32
         * for the narrowest.
         */
        private const val SPACE_16 = 16
        private const val SPACE_24 = 24

        private const val TAG = "VipCardGroupHolder"

        fun from(parent: ViewGroup): VipCardGroupHolder {
            val binding = UcvipPortalVipCardGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VipCardGroupHolder(parent.context, binding)
        }
    }

    /**
     * Checks the grid classes from widest down and takes the first one ScreenAdapterUtil reports.
     * It then sets the item decoration and decides whether the slide indicator is needed; the
     * indicator is hidden while the card count stays within that class's limit. An empty list does
     * not return early, so size 0 hides the indicator in every branch.
     */
    private fun adapterScreen(dto: VipHomeDto.SpecialAreaOneDto) {
        // 没有内容时由 bindData 隐藏卡片
        val size = dto.contents?.size ?: return
        val isHideSlideIndicator: Boolean

        when {
            // 12 宫格
            ScreenAdapterUtil.isGridLeast12(context) -> {
                isHideSlideIndicator = if (size <= 8) {
                    true
                } else {
                    false
                }
                // The span is the card count capped at 8: 5 cards give 5 columns and no indicator,
                // while 10 cards give 8 columns and an indicator.
                val maxSpanCount = if (size <= 8) size else 8
                DyUtilMethod.addDynamicItemDecoration(
                    binding.vipCardGroupRecycleview,
                    SPACE_24 * 2,
                    maxSpanCount,
                    true
                )
            }
            // 8 宫格
            ScreenAdapterUtil.isGridLeast8(context) -> {
                isHideSlideIndicator = if (size <= 6) {
                    true
                } else {
                    false
                }
                // The span is fixed at 6 whatever the count, and the indicator appears from 7
                // cards.
                val maxSpanCount = 6
                DyUtilMethod.addDynamicItemDecoration(binding.vipCardGroupRecycleview, SPACE_24 * 2, maxSpanCount, true)
            }
            // 4 宫格
            ScreenAdapterUtil.isGridLeast4(context) -> {
                // In this class the decoration call centers items and is given 3 as its count, and
                // 4 or more cards show the indicator.
                isHideSlideIndicator = if (size <= 3) {
                    true
                } else {
                    false
                }
                // 宫格始终居中
                DyUtilMethod.addDynamicItemDecorationAndCenter(
                    binding.vipCardGroupRecycleview,
                    3
                )
            }
            // 12 栏 1 宫格
            else -> {
                // The narrowest class uses spacing 32 and span 4, so a fifth card turns the
                // indicator on.
                isHideSlideIndicator = if (size <= 4) {
                    true
                } else {
                    false
                }
                // 最多展示 4 个，后面需要滑动
                val maxSpanCount = 4
                DyUtilMethod.addDynamicItemDecoration(
                    binding.vipCardGroupRecycleview,
                    SPACE_16 * 2,
                    maxSpanCount,
                    true
                )
            }
        }
        if (isHideSlideIndicator) {
            binding.vipCardGroupSlideIndicator.visibility = View.GONE
        } else {
            binding.vipCardGroupSlideIndicator.visibility = View.VISIBLE
            // The indicator follows the row's scroll progress through a listener registered on the
            // RecyclerView.
            DyListenerMethod.bindIndicatorScrollListener(binding.vipCardGroupRecycleview) { progress ->
                binding.vipCardGroupSlideIndicator.setSlide(progress)
            }
        }
    }

    // 区域1数据上报
    private fun showStatistic(dto: VipHomeDto.SpecialAreaOneDto?) {
        // titles holds the section title and goes into the extra map as recommend_title.
        // contentTitle joins each card's non-empty title with a trailing comma, e.g. "A,B,".
        // landingPages joins the cards' non-empty track ids the same way.
        val titles = dto?.title ?: ""
        var contentTitle = ""
        val titleSb = StringBuilder(contentTitle)
        var landingPages = ""
        val landingPageSb = StringBuilder(landingPages)
        dto?.contents?.forEach {
            // contentTitle 模块标题
            val title = it.title
            if (!TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(title)) {
                    titleSb.append(title).append(",")
                } else {
                    titleSb.append(title).append(",")
                }
            }
            // landingPage
            val trackId = TrackIdUtil.getTrackId(it.linkInfo)
            if (!TextUtils.isEmpty(trackId)) {
                if (TextUtils.isEmpty(landingPages)) {
                    landingPageSb.append(trackId).append(",")
                } else {
                    landingPageSb.append(trackId).append(",")
                }
            }
        }
        contentTitle = titleSb.toString()
        landingPages = landingPageSb.toString()

        DyBuryingPointMethod.showStatisticMap(
            "index",
            "official_recommendation",
            contentTitle,
            null,
            "native_page",
            mapOf("recommend_title" to titles),
            landingPages
        )
    }

    override fun initView() {
    }

    override fun bindData(vo: VipHomeDto.HomeDto) {
        if (vo !is VipHomeDto.SpecialAreaOneDto) {
            return
        }
        // Screen adaptation, title and link run before the empty check, so they are applied even
        // to a card that ends up hidden.
        adapterScreen(vo)
        binding.title.setTitle(vo.title, vo.btnText)
        binding.title.setLinkInfo(vo.linkInfo, false, vo.title)
        // A null name leaves the name view's current text in place.
        vo.name?.let {
            binding.specialAreaOneName.text = it
        }
        if (vo.contents.isNullOrEmpty()) {
            UCLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            // The horizontal layout manager is created once per holder and reused on later binds;
            // the adapter is rebuilt for each bound section.
            if (mAdapter == null) {
                binding.vipCardGroupRecycleview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            // The adapter receives the whole dto rather than just its contents.
            mAdapter = VipCardGroupAdapter(context, vo)
            binding.vipCardGroupRecycleview.adapter = mAdapter
            // Statistics are built off the main thread from the dto captured here.
            BackgroundExecutor.runOnWorkThread(Runnable { showStatistic(vo) })
        }
    }


}
