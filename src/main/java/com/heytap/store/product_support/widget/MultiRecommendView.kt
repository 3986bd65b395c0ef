/*
 * Shows recommendation pages as a vertical layout, with the inflated tab layout on top and a
 * ViewPager added in code below it. setData builds the pager and adapter once, pushes tab data
 * into the adapter, and then rebuilds the tabs. Tabs and pages drive each other: selecting a tab
 * moves the pager, and each page change runs handleTabSelected and selects the matching tab.
 * currentPosition is the state they share, and the adapter reads it back through a lambda. The
 * adapter exists only when the context is a FragmentActivity; otherwise every adapter call here
 * does nothing.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.garberex.appcompat.tablayout.COUITabLayout
import com.google.android.material.tabs.TabLayout
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product_support.adpter.MultiRecommendPagerAdapter
import com.heytap.store.product_support.data.MultiRecommendEntity
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.databinding.PfProductMultiRecommendLayoutBinding
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.interfaces.IRecommendView
import com.heytap.store.product_support.util.NestedScrollHelper
import com.heytap.store.product_support.util.ProductSupportConfigUtil
import com.oplus.member.R
import java.lang.reflect.Field

/**
 * 多Tab推荐视图
 */
class MultiRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IRecommendView {

    /**
     * Compared with this view's top in handleTabSelected: the child list is scrolled back only
     * when top is greater than this value.
     */
    var padding = 0
    private var adapter: MultiRecommendPagerAdapter? = null
    /**
     * Index of the page treated as visible; the adapter reads it through getCurrentTabPosition.
     */
    var currentPosition: Int = 0
    private val binding: PfProductMultiRecommendLayoutBinding

    init {
        orientation = VERTICAL
        val inflate = LayoutInflater.from(context)
        // Attaching to this layout puts the inflated tab views in as children first, so the pager
        // added later sits below them.
        binding = DataBindingUtil.inflate(inflate, R.layout.pf_product_multi_recommend_layout, this, true)
    }

    private var viewPager: ViewPager? = null
    private var mData: MultiRecommendEntity? = null
    private val nestedScrollHelper by lazy {
        NestedScrollHelper(binding.pfProductRecommendTabLayout)
    }

    var tabFoldEnable = true

    // 暂停卡片资源
    fun onLiveCardPause() {
        adapter?.pauseLiveCard()
    }

    // 恢复卡片资源
    fun onLiveCardResume() {
        adapter?.resumeLiveCard()
    }

    // 曝光当前展示的页面
    override fun exposureCurrentPage() {
        adapter?.onEnterUserVision(currentPosition)
    }

    /**
     * If another tab is showing, this switches to the first one. Selecting tab 0 fires the
     * listener, which runs handleTabSelected(0) again at the same position, so leave is not
     * reported twice. Page 0 is then refreshed either way.
     */
    fun stayStrategyRefresh(exitSource: String) {
        if (currentPosition != 0) {
            handleTabSelected(0)
            binding.pfProductRecommendTabLayout.apply {
                val tab = getTabAt(0)
                tab?.select()
            }
        }
        adapter?.stayStrategyRefresh(0, exitSource)
    }

    override fun notifyBackTop() {
        adapter?.notifyScrollTop()
    }

    override fun notifyScroll() {
        adapter?.hideCardMaskView()
    }

    private fun getCustomTabView(tabData: RecommendTabEntity): FlexibleTabView {
        return FlexibleTabView(context, title = tabData.title, secondTitle = tabData.secondTitle)
    }

    private fun setUpTabLayout(data: MultiRecommendEntity) {
        mData = data
        val sectionId = data.reportData.sectionId
        binding.pfProductRecommendTabLayout.run {
            setSelectedTabIndicatorHeight(SizeUtils.dp2px(2f))
            if (tabCount > 0){
                removeAllTabs()
            }
            data.tabs.forEachIndexed { index, _ ->
                newTab().apply {
                    // The tag holds the tab's index; onTabSelected reads it back as Int to pick
                    // the page.
                    setTag(index)
                    setText(getTabTitle(sectionId, data.tabs[index].title))
                    this@run.addTab(this)
                }
            }
            // Clearing first stops listeners from piling up when setData runs repeatedly, which
            // would otherwise call setCurrentItem once per stale listener.
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.tag as? Int

                    position?.let {
                        if (adapter == null) {
                            return@let
                        }
                        // Tabs beyond the adapter's page count are ignored; with 4 tabs and 3
                        // pages, tab index 3 moves nothing.
                        if ((adapter?.count ?: 0) > it) {
                            viewPager?.setCurrentItem(it, true)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            // A selectPosition outside the tab range leaves the layout's default selection.
            if (tabCount > data.selectPosition) {
                getTabAt(data.selectPosition)?.apply {
                    select()
                }
            }

        }

        // Posted so the width is read after layout. Both sides subtract the same 20dp, so
        // scrollable mode is chosen only when the tab layout measures wider than the screen.
        binding.pfProductRecommendTabLayout.post {
            var width = binding.pfProductRecommendTabLayout.width - DisplayUtil.dip2px(20f)
            LogUtils.d("TabLayout", "Width after tabs added: $width")
            if (width > DisplayUtil.getScreenWidth(binding.pfProductRecommendTabLayout.context) - DisplayUtil.dip2px(20f)) {
                binding.pfProductRecommendTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                binding.pfProductMultiTabParent.setPadding(0, 0, 0, 0)
            } else {
                binding.pfProductRecommendTabLayout.tabMode = TabLayout.MODE_FIXED
                binding.pfProductRecommendTabLayout.tabGravity = TabLayout.GRAVITY_FILL
            }
        }
    }

    private fun getTabTitle(
        sectionId: String,
        title: String
    ): String {
        // The title is replaced only when the config recognises it; sectionId then picks the mine,
        // home or default variant.
        return if (ProductSupportConfigUtil.containRecTitle(title)) {
            when (sectionId) {
                "mine_personalized" -> {
                    ProductSupportConfigUtil.getMineReTitle(title)
                }
                "home_personalized" -> {
                    ProductSupportConfigUtil.getHomeReTitle(title)
                }
                else -> {
                    ProductSupportConfigUtil.getReTitle(title)
                }
            }
        } else {
            title
        }
    }

    /**
     * Leave is reported only on a real change, while resume and exposure run every time, including
     * for the same position.
     */
    private fun handleTabSelected(position: Int) {
        if (currentPosition != position) {
            adapter?.onLeaveUserVision(currentPosition)
        }
        currentPosition = position
        adapter?.onResumeLiveCard(currentPosition)
        exposureCurrentPage()
        // The new page's list is scrolled to its start only when this view's top is below padding.
        if (top > padding) {
            getCurrentChildRv()?.scrollToPosition(0)
        }
    }

    private fun setUpViewPager(data: MultiRecommendEntity) {
        // The pager is built once; later setData calls reuse it until clearCrash drops it.
        if (viewPager != null) {
            return
        }
        viewPager = ViewPager(context).apply {
            // Keeps up to five pages on each side of the current one alive.
            offscreenPageLimit = 5
            id = data.viewPagerId
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    handleTabSelected(position)
                    binding.pfProductRecommendTabLayout.apply {
                        getTabAt(position)?.apply {
                            select()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
            )
        }

        // Without a FragmentActivity the adapter stays null, so the pager has no pages and the tab
        // listener returns early.
        val activity = if (context is FragmentActivity) context as FragmentActivity else null
        adapter = activity?.run {
            MultiRecommendPagerAdapter(supportFragmentManager).apply {
                getCurrentTabPosition = { this@MultiRecommendView.currentPosition }
            }
        }
        adapter?.apply {
            omsId = data.omsId
        }
        viewPager?.adapter = adapter
        addView(viewPager)
    }

    private fun updateData(data: MultiRecommendEntity) {
        adapter?.setData(data.tabs)
        adapter?.setStaticData(data.reportData)
        adapter?.nestedScrollHelper = nestedScrollHelper

        // Changing currentItem fires onPageSelected, which updates currentPosition and selects the
        // matching tab.
        viewPager?.currentItem = data.selectPosition
    }

    override fun setNestedScrollListener(listener: INestedScrollListener) {
        adapter?.nestedScrollListener = listener
    }

    override fun getCurrentChildRv(): ChildRecyclerView? {
        return adapter?.getChildViewByPosition(currentPosition)
    }

    /**
     * Order matters: the pager and adapter must exist before updateData fills them, and the tabs
     * come last so their initial selection moves a pager that already has pages.
     */
    fun setData(data: MultiRecommendEntity, needScrollTop: Boolean = true) {
        if (needScrollTop) {
            notifyBackTop()
        }
        setUpViewPager(data)
        updateData(data)
        setUpTabLayout(data)
    }

    fun resetData() {
        notifyBackTop()
        adapter?.resetData()
    }

    /**
     * Removes the first ViewPager child and clears the field, so the next setData builds a new
     * pager and adapter. This runs only when the context is a FragmentActivity.
     */
    fun clearCrash() {
        // 从视图中移除viewpager
        if(context is FragmentActivity){
            var childCount = childCount
            for(i in 0 until childCount){
                val view = getChildAt(i)
                if(view is ViewPager){
                    removeView(view)
                    viewPager = null
                    break
                }
            }
        }
    }

    /**
     * 平板窗口下通过反射设置TabLayout的最小Tab宽度
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun updatePadTabWidth() {
        // Outside pad windows the tab minimum width is left unchanged.
        if (!DisplayUtil.isPadWindow()) {
            return
        }
        // Reads a private field of the Material TabLayout. If the field is missing,
        // NoSuchFieldException is thrown, as declared above.
        val filed: Field = TabLayout::class.java.getDeclaredField("requestedTabMinWidth")
        filed.isAccessible = true
        filed.set(
            binding.pfProductRecommendTabLayout, resources.getDimension(R.dimen.pf_product_recommend_tab_pad_min_width).toInt()
        )
    }


    override fun notifyTabFold(fold: Boolean) {
        nestedScrollHelper.dealWithChildScrollEvents(fold)
    }

    /**
     * Rebuilds the tabs from the last data and then reselects the tab that was selected before.
     */
    fun refreshTabLayoutSelect() {
        var tabLayout = binding.pfProductRecommendTabLayout
        // 数据为空时无法刷新
        if (tabLayout == null || mData ==null) {
            return
        }
        // This is -1 when no tab is selected, and getTabAt(-1) gives null, so nothing is selected
        // afterwards.
        val selectedPosition = tabLayout.selectedTabPosition
        setUpTabLayout(mData!!)

        // Any failure while reselecting is swallowed, leaving whatever selection setUpTabLayout
        // made.
        try {
            binding.pfProductRecommendTabLayout
                .getTabAt(selectedPosition)?.select()
        }catch (e:Exception){
            null
        }
    }
}
