/*
 * Supplies a pager with one HomeSubFragment per tab bean, building each page's argument Bundle
 * from the bean, its position and adapter-wide flags. setTabItems replaces the tab list and calls
 * notifyDataSetChanged; getItemPosition then decides, per live fragment, whether it is kept or
 * recreated. instantiateItem and destroyItem keep a position-keyed SparseArray of live pages for
 * getFragmentAt, and setPrimaryItem records the shown page. The callbacks, viewModel-independent
 * flags and fragmentStartTime are copied into a fragment only when it is created, so they must be
 * set before pages are built.
 */
package com.heytap.store.homemodule.adapter

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.homemodule.HomeSubFragment
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.view.HomeCustomTabView
import com.heytap.store.homemodule.viewmodel.HomeRootViewModel
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R
import com.store.tool.preview.PreViewOperateManager

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the primary page is resumed; the other pages
 * kept alive stay at STARTED.
 */
class HomeRootPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val TAG: String = "HomeRootPagerAdapter"
        private const val BASE_FACTOR = 1000

        const val NAVIGATE_THEME_PIC = "navigate_theme_pic"
        const val COLUMN_COLOR = "column_color"
        const val IS_COLOR_CONFIG = "is_color_config"
        const val OMS_ID = "oms_id"
        const val TAB_NAME = "tab_name"
        const val TAB_TYPE = "tab_type"
        const val TAB_POSITION = "tab_position"
        const val TAB_BEAN = "tab_bean"
        const val NAVIGATE_STYLE = "navigate_style"
        const val IS_TAB_VISIBLE = "is_tab_visible"
        const val NEED_TOP_BAR_BG = "need_top_bar_bg"
        const val ROOT_FRAGMENT_TIME = "root_fragment_createTime"// 创建HomeRootFragment 的时间
        const val RECOMMEND_ACTION = "recommend_action"
        const val NEED_CONTENT_TOP_PADDING = "need_content_top_padding"
        const val NEED_GOTO_TOP_IMAGE = "need_goto_top_image"
        const val IS_BLACK_CARD_AREA = "is_black_card_area"
        const val IS_FULL_SCREEN = "is_full_screen"
        const val DISABLE_TOP_BG_IMAGE = "need_top_bg_image"
        const val DISABLE_PULL_DOWN_REFRESH = "disable_pull_down_refresh"
    }

    private var mBaseId: Int = 0
    val mTabs = mutableListOf<HomeTabItemBean>()

    /**
     * Set by setPrimaryItem and cleared by setTabItems, so after a tab reset it is null until the
     * pager picks a new primary page.
     */
    var currentFragment: Fragment? = null
        private set
    var mStartTwoLevelGuideAnim: (() -> Unit)? =
        null
    var inTwoLevelListener: ((Boolean) -> Unit)? = null
    var canShowTabLayout: ((Boolean) -> Unit)? =
        null
    var viewModel: HomeRootViewModel? = null
    private val mFragments = SparseArray<Fragment>()
    private var mIsTabVisible = true
    var fragmentStartTime: Long = 0L

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {

        if (obj is Fragment) {
            currentFragment = obj
        }
        // The cast is unconditional: a page that is not a HomeSubFragment throws
        // ClassCastException here, and the same holds in destroyItem and instantiateItem.
        val tabItemBean = (obj as HomeSubFragment).getMTabItemBean()
        LogUtils.d(TAG, "setPrimaryItem---$position---tabName:${tabItemBean?.name}")
        super.setPrimaryItem(container, position, obj)
    }

    /**
     * The parameter shadows the field, hence this.mIsTabVisible; the tabs are copied into mTabs,
     * so later edits to the caller's list do not reach the adapter.
     */
    fun setTabItems(tabs: MutableList<HomeTabItemBean>, mIsTabVisible: Boolean) {
        currentFragment = null
        this.mIsTabVisible = mIsTabVisible
        this.mTabs.clear()
        this.mTabs.addAll(tabs)
        notifyDataSetChanged()
    }

    private fun notifyResetAll() {
        this.mBaseId += BASE_FACTOR
    }

    override fun getItem(position: Int): Fragment {
        // Positions past mTabs fall back to a main tab built from the sdkEnv flag, although
        // getCount keeps the pager within mTabs.size.
        var tabItem = this.mTabs.getOrNull(position)
        if (tabItem == null) {
            tabItem = HomeTabItemBean.createMainItemTab(AppConfig.getInstance().sdkEnv)
        }
        LogUtils.d(TAG, "getItem---$position")
        return getSubItemFragment(tabItem, position)
    }

    private fun getSubItemFragment(tabItemBean: HomeTabItemBean, position: Int): Fragment {
        val bundle = getBundle(tabItemBean, position)
        val fragment = HomeSubFragment()
        // Listeners are handed over once; reassigning these adapter properties later does not
        // update fragments that already exist.
        fragment.setMInTwoLevelListener(inTwoLevelListener)
        fragment.setStartTwoLevelGuideAnim(mStartTwoLevelGuideAnim)
        fragment.setMCanShowTabLayout(canShowTabLayout)
        fragment.arguments = bundle
        return fragment
    }

    private fun getBundle(tabItemBean: HomeTabItemBean, position: Int): Bundle {
        return Bundle().apply {
            // Content type 2 adds a flag asking for the link to open in a new browser.
            if (tabItemBean.contentType == 2) {
                putBoolean("url_need_open_by_new_browser", true)
            }
            putSerializable(TAB_BEAN, tabItemBean)
            putString("url", tabItemBean.link)
            putString(TAB_NAME, tabItemBean.name)
            putInt(TAB_TYPE, tabItemBean.contentType)
            putString(OMS_ID, tabItemBean.nativePageId)
            putString(NAVIGATE_THEME_PIC, tabItemBean.navigateThemePic)
            putString(COLUMN_COLOR, tabItemBean.columnColor)
            // NAVIGATE_STYLE is left out when the bean has no style, so readers must handle a
            // missing key.
            tabItemBean.navigateStyle?.let { putInt(NAVIGATE_STYLE, it) }
            putBoolean(IS_TAB_VISIBLE, mIsTabVisible)
            putBoolean(NEED_TOP_BAR_BG, true)
            putInt(TAB_POSITION, position)
            putLong(ROOT_FRAGMENT_TIME, fragmentStartTime)
            // Outside sdkEnv both keys are absent rather than set to the opposite values.
            if (AppConfig.getInstance().sdkEnv) {
                putBoolean(NEED_CONTENT_TOP_PADDING, false)
                putBoolean(NEED_GOTO_TOP_IMAGE, true)
            }
            // Only the first page gets colour config: positions 0, 1, 2 give true, false, false.
            if (position == 0) {
                putBoolean(IS_COLOR_CONFIG, true)
            } else {
                putBoolean(IS_COLOR_CONFIG, false)
            }
        }
    }

    override fun getCount(): Int = mTabs.size

    /**
     * A fragment is kept only if the bean at its stored position equals its own. For example, tabs
     * [A, B, C] replaced by [A, C]: A at 0 still matches and is refreshed; B's stored position 1
     * now holds C, so B gets POSITION_NONE and is rebuilt. While the preview button shows, every
     * page is rebuilt.
     */
    override fun getItemPosition(obj: Any): Int {
        var returnValue = POSITION_NONE
        val fragment = obj as? HomeSubFragment ?: return returnValue
        val tabItemBean = fragment.getMTabItemBean()
        val isShowPreView = PreViewOperateManager.isShowPreViewBtn()
        val position = fragment.getTabPosition()
        if (mTabs.size > position && !isShowPreView) {
            if (mTabs[position] == tabItemBean) {
                returnValue = POSITION_UNCHANGED
                fragment.upDateTabRefresh()
            }
        }
        // Tells the fragment ahead of time whether the pager is about to drop it.
        fragment.setNextDestroy(returnValue == POSITION_NONE)
        return returnValue
    }

    override fun getPageTitle(position: Int): CharSequence? = mTabs.getOrNull(position)?.name

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removing by position keeps getFragmentAt from returning a page the pager has destroyed.
        mFragments.remove(position)
        val tabItemBean = (obj as HomeSubFragment).getMTabItemBean()
        LogUtils.d(TAG, "destroyItem---$position---tabName:${tabItemBean?.name}")
        super.destroyItem(container, position, obj)
    }

    /**
     * Returns null for positions whose page is not currently instantiated.
     */
    fun getFragmentAt(position: Int): Fragment? {
        return mFragments[position]
    }

    fun getTabBeanAtIdx(idx: Int): HomeTabItemBean? {
        return mTabs.getOrNull(idx)
    }

    /**
     * Returns null for a null tab or an out-of-range position; the inflated layout root must be a
     * HomeCustomTabView or the cast throws.
     */
    fun getCustomTabView(position: Int, tab: TabLayout.Tab?, context: Context?): View? {
        tab ?: return null
        val tabItemBean = mTabs.getOrNull(position) ?: return null
        val customTabView: View = LayoutInflater.from(context)
            .inflate(R.layout.pf_home_custom_tab_item, tab.view, false)
        val homeCustomTabView = customTabView as HomeCustomTabView
        homeCustomTabView.setTabBean(tabItemBean)
        return homeCustomTabView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment restored by the FragmentManager rather than calling
        // getItem, so it is recorded here in either case.
        val fragment: Fragment = super.instantiateItem(container, position) as Fragment
        mFragments.put(position, fragment)
        val tabItemBean = (fragment as HomeSubFragment).getMTabItemBean()
        LogUtils.d(TAG, "instantiateItem---$position---tabName:${tabItemBean?.name}")
        return fragment
    }


}
