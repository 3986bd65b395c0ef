/*
 * Builds one NestedPagerFragment page per RecommendTabEntity for a ViewPager and tracks the pages
 * that currently exist, keyed by tab position. setData replaces the list and rebuilds every page.
 * instantiateItem adds each page to fragments, so the live-card, vision, scroll and reset calls
 * can reach it by position. destroyItem removes it again, so those calls only act on pages the
 * pager still holds.
 */
package com.heytap.store.product_support.adpter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.util.NestedScrollHelper
import com.heytap.store.product_support.widget.NestedPagerFragment

class MultiRecommendPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    companion object {
        private const val BASE_FACTOR = 1000
    }

    private var dataList = mutableListOf<RecommendTabEntity>()
    private var reportData: RecommendReportData? = null
    /**
     * Holds pages only from instantiateItem until destroyItem. Lookups for any other position
     * return null, and the calls that use them do nothing.
     */
    val fragments = SparseArray<NestedPagerFragment>()
    var omsId: String? = ""

    var nestedScrollHelper: NestedScrollHelper? = null
    var nestedScrollListener: INestedScrollListener? = null
    var getCurrentTabPosition: (() -> Int)? = null
    private var mBaseId:Int = 0

    private fun notifyResetAll() {
        mBaseId += BASE_FACTOR
    }

    /**
     * Acts only when the child list is not already at the top: it jumps to item 0 at once, then 50
     * ms later refreshes the list adapter and applies the layout manager again.
     */
    private fun scrollTop(fragment: NestedPagerFragment) {
        fragment.childRv?.let { recyclerView ->
            if (!recyclerView.isScrollTop()) {
                recyclerView.scrollToPosition(0)
                recyclerView.postDelayed({
                    recyclerView.adapter?.notifyDataSetChanged()
                    fragment.setUpLayoutManager()
                }, 50)

            }

        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.get(position)?.let { scrollTop(it) }
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getChildViewByPosition(position:Int): ChildRecyclerView? {
        return fragments.get(position)?.childRv
    }

    fun pauseLiveCard() {

        fragments.forEach { _, fragment ->
            if (!fragment.isHidden) {
                fragment.pauseLiveCard()
            }
        }
    }


    fun resumeLiveCard() {

        fragments.forEach { _, fragment ->
            if (fragment.userVisibleHint) {
                fragment.resumeLiveCard()
            }
        }
    }

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * A position outside dataList passes null data instead of throwing. omsId, reportData and both
     * scroll callbacks are read only here, so later changes reach only pages created afterwards.
     */
    override fun getItem(position: Int): Fragment {
        val data = dataList.getOrNull(position)
        val fragment = NestedPagerFragment.create(data, reportData)
        fragment.omsId = omsId
        fragment.setNestedScrollHelper(nestedScrollHelper)
        fragment.setNestedScrollListener(nestedScrollListener)
        return fragment
    }

    /**
     * Because every page is reported as gone, the notifyDataSetChanged call in setData destroys
     * all pages and builds them again from the new list through getItem.
     */
    override fun getItemPosition(obj: Any): Int {
        //防止数据刷新后复用
        return POSITION_NONE
    }

    /**
     * 隐藏分类下的动画
     */
    fun hideCardMaskView() {
        fragments.forEach { _, fragment ->
            fragment.hideCardMaskView()
        }
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as NestedPagerFragment
        fragments.put(position, fragment)
        // The page gets a pair: first the tab selected outside, or -1 when no provider is set;
        // then its own position. For example, outer tab 2 and page 1 give (2, 1).
        fragment.getCurrentTabPosition = {
            Pair(getCurrentTabPosition?.invoke() ?: -1, position)
        }
        fragment.currentTabPosition = position
        return fragment
    }

    fun notifyScrollTop() {
        fragments.forEach { _, fragment ->
            scrollTop(fragment)
        }
    }

    /**
     * 进入用户视线
     */
    fun onEnterUserVision(tabPosition: Int) {
        fragments[tabPosition]?.onEnterUserVision()
    }

    /**
     * 离开用户视线
     */
    fun onLeaveUserVision(tabPosition: Int) {
        fragments[tabPosition]?.onLeaveUserVision()
    }

    /**
     * 重置数据
     */
    fun resetData() {
        fragments.forEach { key, fragment ->
            fragment.resetData()
        }
    }

    /**
     * The list is replaced in place and then every page is rebuilt; call setStaticData before this
     * so the new pages get the report data.
     */
    fun setData(list: List<RecommendTabEntity>) {
        dataList.clear()
        dataList.addAll(list)
        notifyResetAll()
        notifyDataSetChanged()
    }

    fun setStaticData(reportData: RecommendReportData) {
        this.reportData = reportData
    }

    fun stayStrategyRefresh(tabPosition: Int, exitSource: String) {
        fragments[tabPosition]?.stayStrategyRefresh(exitSource)
    }

    /**
     * Loops over registered pages only. With pages 0, 1 and 2 held and position 1, page 1 resumes
     * while 0 and 2 pause; if no page is held at that position, all of them pause.
     */
    fun onResumeLiveCard(position: Int) {
        fragments.let {

            it.forEach { key, fragment ->
                if (key == position) {
                    fragment.resumeLive()
                } else {
                    fragment.pauseLive()
                }
            }
        }
    }

}
