/*
 * Binds the new-device gift section of the home page in one of two layouts, chosen when the holder
 * is created: a horizontal scrolling list on wide grids, or a paged carousel with a dot indicator
 * otherwise. from() records the choice as a view tag (0 for the list, 1 for the pager), and
 * bindData reads that tag back to rebuild the matching binding from the root view. Both layouts
 * share ViewPagerAdapter, which in pager mode reports a huge item count and maps each position
 * back into the real list, so the carousel appears endless. After binding, an exposure statistic
 * listing item titles and track ids is sent from a worker thread.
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

import com.garberex.appcompat.viewpager.COUIMarginPageTransformer
import com.oplus.member.R
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalNewerGiftCardGroupBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewPagerHelper
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class NewerGiftGroupHolder(private val context: Context, private val rootView: View) :
    BaseVH<VipHomeDto.HomeDto>(context, rootView) {

    companion object {
        fun from(parent: ViewGroup): NewerGiftGroupHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (ScreenAdapterUtil.isGridLeast8(parent.context)) {
                val binding = UcvipPortalLinearRecycleviewBinding.inflate(inflater, parent, false)
                // The tag is the only record of which layout was inflated; bindData casts it to
                // Int and switches on it.
                binding.root.tag = 0
                NewerGiftGroupHolder(parent.context, binding.root)
            } else {
                val binding = UcvipPortalNewerGiftCardGroupBinding.inflate(inflater, parent, false)
                binding.root.tag = 1
                NewerGiftGroupHolder(parent.context, binding.root)
            }
        }
    }

    override fun initView() {}

    /**
     * In the list layout, its nullness marks whether the layout manager and decoration were
     * already added. The pager layout never assigns it.
     */
    var mItemAdapter: ViewPagerAdapter? = null
    private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Builds comma-terminated lists: titles "A" and "B" with track ids "1" and "2" give title
     * "A,B," and gameId "1,2,". Entries with empty values are skipped, and a null dto yields empty
     * strings.
     */
    private fun showStatistic(dto: NewerGiftCardDto?) {
        val contents = dto?.contents
        var title = ""
        var gameId = ""
        if (dto != null && contents != null) {
            for (data: NewerGiftCardDto.ItemData in contents) {
                if (!TextUtils.isEmpty(data.title)) {
                    title += data.title + ","
                }
                val tempGameId = TrackIdUtil.getTrackId(data.linkInfo)
                if (!TextUtils.isEmpty(tempGameId)) {
                    gameId += "$tempGameId,"
                }
            }
        }
        DyBuryingPointMethod.showStatisticMap(
            "index", "new_machine_page", title, null, "native_page", null, gameId)
    }

    fun bindDataLinear(binding: UcvipPortalLinearRecycleviewBinding, vo: NewerGiftCardDto) {
        if (vo.contents == null || vo.contents!!.isEmpty()){
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility= View.VISIBLE
        if (null == mItemAdapter) {
            binding.linearRecycleview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        mItemAdapter = ViewPagerAdapter(context, vo.contents!!, false)
        binding.linearRecycleview.adapter = mItemAdapter
        binding.title.setTitle(vo.title, vo.btnText)
        binding.title.setLinkInfo(vo.linkInfo, false, vo.title)
    }

    /**
     * Rebuilds the pager adapter on every bind. The indicator gets one dot per real item, not the
     * adapter's inflated count.
     */
    fun bindDataPager(binding: UcvipPortalNewerGiftCardGroupBinding, dto: NewerGiftCardDto) {
        binding.ucvipPortalViewpagerPageTurn.offscreenPageLimit = 1
        binding.ucvipPortalViewpagerPageTurn.adapter = ViewPagerAdapter(context, dto.contents!!, true)
        binding.ucvipPortalPageIndicatorPageTurn.dotsCount = dto.contents!!.size
        // The previous callback is removed first, so a rebound holder does not keep a stale
        // callback that also updates the indicator.
        mPageChangeCallback?.let { binding.ucvipPortalViewpagerPageTurn.unregisterOnPageChangeCallback(it) }
        mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reads the pager's currentItem rather than the callback's position and maps it
                // through ViewPagerHelper.getRealPosition with the real item count.
                binding.ucvipPortalPageIndicatorPageTurn.currentPosition = ViewPagerHelper.getRealPosition(
                    binding.ucvipPortalViewpagerPageTurn.currentItem, dto.contents!!.size)
                binding.ucvipPortalPageIndicatorPageTurn.postInvalidate()
            }
        }
        binding.ucvipPortalViewpagerPageTurn.registerOnPageChangeCallback(mPageChangeCallback!!)
        val itemDecoration = COUIMarginPageTransformer(context.resources.getDimensionPixelOffset(R.dimen.usercenter_ui_size_moudle_m))
        binding.ucvipPortalViewpagerPageTurn.setPageTransformer(itemDecoration)
        binding.vctvTitle.setTitle(dto.title, dto.btnText)
        binding.vctvTitle.setLinkInfo(dto.linkInfo, false, dto.title)
    }

    override fun bindData(dto: VipHomeDto.HomeDto) {
        if (dto !is NewerGiftCardDto) {
            return
        }
        if (dto.contents == null) {
            return
        }
        // For cached data, extConfig is cleared on every item before binding; this changes the
        // dto's own items.
        if (dto.isCache) {
            for (item in dto.contents!!) {
                item.extConfig = ""
            }
        }

        when (rootView.tag as Int) {
            0 -> {
                val binding = UcvipPortalLinearRecycleviewBinding.bind(rootView)
                bindDataLinear(binding, dto)
            }
            1 -> {
                val binding = UcvipPortalNewerGiftCardGroupBinding.bind(rootView)
                bindDataPager(binding, dto)
            }
            else -> {}
        }
        // Runs even when the list layout has hidden itself for an empty list, because only null
        // contents return early above.
        BackgroundExecutor.runOnWorkThread { showStatistic(dto) }
    }

    class ViewPagerAdapter(val mContext: Context, val mList: List<NewerGiftCardDto.ItemData>,
        val isViewPager: Boolean) : RecyclerView.Adapter<BaseVH<NewerGiftCardDto.ItemData>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<NewerGiftCardDto.ItemData> {
            return NewerGiftCardItemHolder.from(parent, isViewPager)
        }

        override fun getItemCount(): Int {
            // Int.MAX_VALUE only in pager mode with items. An empty list reports 0, so mList is
            // never indexed.
            return if (isViewPager && mList.isNotEmpty()) Int.MAX_VALUE else mList.size
        }

        override fun onBindViewHolder(holder: BaseVH<NewerGiftCardDto.ItemData>, position: Int) {
            // Pager positions can run far beyond the list size, so they are mapped through
            // getRealPosition before indexing mList.
            val curPos = if (isViewPager) ViewPagerHelper.getRealPosition(position, mList.size) else position
            val data = mList[curPos]
            holder.bindData(data)
        }
    }

}
