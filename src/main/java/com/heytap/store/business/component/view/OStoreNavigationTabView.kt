/*
 * Hosts a Material TabLayout, bound to a ViewPager, whose tabs use custom views styled from
 * OStoreTabItemBean data, and fades the left and right edges of the content. bindData runs the
 * setup in a fixed order: it stores the listener, configures the TabLayout, sets its gravity,
 * builds tabs from the pager, selects the default page, sets visibility, styles each tab view and
 * pads the tab strip. Selection events go through mOnTabSelectedListener, which restyles the tab's
 * custom view and then passes the position to OStoreTabSelectListener. drawChild erases both edges
 * with the gradient paint that onSizeChanged sets up.
 */
package com.heytap.store.business.component.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetTablayoutBinding
import com.heytap.store.business.component.entity.OStoreTabItemBean
import com.heytap.store.business.component.widget.tab.OStoreTabItemView
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

/**
 * 导航栏
 */
class OStoreNavigationTabView : FrameLayout {
    private val TAG = "OStoreNavigationTabView"
    /**
     * DST_OUT erases the layer wherever this paint is opaque, so its gradient shader (set in
     * onSizeChanged) controls how much of each edge disappears.
     */
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // tab 切换监听
    private var mTabSelectListener: OStoreTabSelectListener? = null

    // 导航栏样式
    private var gravity: Int = FIT_CENTER

    /**
     * Selected and reselected events share one handler, and the isReselected flag tells them
     * apart. An unselected event only restyles the tab as unselected.
     */
    private val mOnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabSelectedImpl(tab, true)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelectedImpl(tab, false)
        }

        private fun onTabSelectedImpl(tab: TabLayout.Tab, isReselected: Boolean) {
            // The logged index is read from the TabLayout, not from the tab argument.
            LogUtils.d(TAG, "onTabSelected, tab idx = ${mBinding?.rootTab?.selectedTabPosition}, isReselected = $isReselected")
            tab.let { tabItem ->
                (tabItem.customView as? OStoreTabItemView)?.onSelectedChanged(
                    selected = true,
                    tabLayout = mBinding?.rootTab,
                    selectedForceLighter = mTabSelectListener?.isForceLightColor(tabItem.position)
                )
                // The custom view is restyled before the external listener runs. Without a
                // listener, selectedForceLighter is null.
                mTabSelectListener?.onTabSelected(tabItem.position, isReselected)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.let { tabItem ->
                (tabItem.customView as? OStoreTabItemView)?.onSelectedChanged(
                    selected = false,
                    tabLayout = mBinding?.rootTab
                )
                // The position is forwarded after the custom view has switched to its unselected
                // colours.
                mTabSelectListener?.onTabUnselected(tabItem.position)
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Property initializers and init blocks run in declaration order after super(), so the paint
     * is set up before mBinding inflates the layout.
     */
    init {
        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * The layout is inflated with this FrameLayout as its parent. Later code calls
     * mBinding?.rootTab, so a missing tab layout just skips that code.
     */
    private val mBinding: PfHeytapBusinessWidgetTablayoutBinding? =
        PfHeytapBusinessWidgetTablayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 绘制tab线性渐变
     */
    private fun drawFade(canvas: Canvas, isStart: Boolean) {
        val sc = canvas.save()
        // Half the height-minus-width difference lines the rotated canvas up with the original
        // edges. For a 1000x100 view, swapXY is -450, and after the rotation about (500,50) the
        // rect runs from x=450 to 550, which spans the original 100px height.
        val swapXY = (height - width) / 2.0f
        // 270° maps the rotated top strip onto the left edge, and 90° maps it onto the right edge.
        // The gradient runs along the rotated y axis, so it fades horizontally across the original
        // view.
        canvas.rotate(if (isStart) 270f else 90f, width / 2.0f, height / 2.0f)
        canvas.translate(0f, swapXY)
        // This strip is FADE_THICKNESS_PX deep and starts at the edge, where the shader is opaque
        // white, so the outermost pixels are fully erased.
        canvas.drawRect(0 - swapXY, 0f, width + swapXY, FADE_THICKNESS_PX, paint)
        canvas.restoreToCount(sc)
    }

    /**
     * 初始化导航栏
     * @param selectedPos 选中的index的position
     */
    private fun initTabItemView(dataLists: List<OStoreTabItemBean>, selectedPos: Int) {
        // tabCount comes from the TabLayout, which gets it from the pager adapter. dataLists can
        // be shorter, and then getCustomView returns null for the extra tabs.
        mBinding?.rootTab?.let { tabLayout ->
            val tabCount = tabLayout.tabCount
            // 选中tab的默认样式，未取到时为1
            var defaultUiStyle = 1
            for (i in 0 until tabCount) {
                val tab = tabLayout.getTabAt(i)
                val customView = getCustomView(dataLists, i, tab, context)
                // When there is a second tab, the whole TabLayout is hidden until that tab's view
                // has laid out. It becomes visible again 100 ms later, and the layout listener
                // removes itself inside that delayed runnable.
                if (i == 1) {
                    tabLayout.alpha = 0f
                    customView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            customView.postDelayed({
                                customView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                mBinding?.rootTab?.alpha = 1f
                            }, 100)
                        }
                    })

                }

                if (tab != null && customView != null) {
                    tab.customView = customView
                    tab.view.tooltipText = null //禁止长按显示tooltip
                    if (customView is OStoreTabItemView) {
                        //设置tab各状态颜色
                        if (i == selectedPos) {
                            // A default style of 2 makes the selected tab use its lighter variant,
                            // and the indicator is forced to refresh.
                            customView.onSelectedChanged(
                                selected = true,
                                tabLayout = tabLayout,
                                selectedForceLighter = customView.getDefaultStyle()?.equals(2) == true,
                                indicatorForceUpdate = true
                            )
                            // Tabs after the selected one read this style directly. Tabs before
                            // selectedPos are restyled with it here.
                            defaultUiStyle = customView.getDefaultStyle() ?: 1
                            // Tabs before i were styled in the else branch while defaultUiStyle
                            // was still 1. For example, with selectedPos 2 and style 2, tabs 0 and
                            // 1 are restyled here with the lighter flag true.
                            for (j in 0 until i) {
                                (tabLayout.getTabAt(j)?.customView as? OStoreTabItemView)?.setTabNormalColorResId(
                                    tabLayout,
                                    R.color.pf_heytap_business_widget_tab_normal_color_dark,
                                    R.color.pf_heytap_business_widget_tab_selected_color_dark,
                                    defaultUiStyle == 2
                                )
                            }
                        } else {
                            // Tabs after the selected one already see its updated defaultUiStyle.
                            // Tabs before it see the initial value of 1 and are corrected by the
                            // loop above.
                            customView.setTabNormalColorResId(
                                tabLayout,
                                R.color.pf_heytap_business_widget_tab_normal_color_dark,
                                R.color.pf_heytap_business_widget_tab_selected_color_dark,
                                defaultUiStyle == 2
                            )

                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化tabLayout
     */
    private fun initTabLayout() {
        mBinding?.rootTab?.let {
            // 设置指示器动画模式
            it.setTabIndicatorAnimationMode(TabLayout.INDICATOR_ANIMATION_MODE_ELASTIC)
            // In pad windows the TabLayout gets a minimum width of 104dp.
            if (DisplayUtil.isPadWindow()) {
                it.minimumWidth = DisplayUtil.dip2px(104F)
            }
            it.addOnTabSelectedListener(mOnTabSelectedListener)
        }
    }

    /**
     * tablayout  tab初始化完设置tab的额外padding
     */
    private fun setTabLayoutAdditionalPadding() {
        // The TabLayout's first child holds the tab views. If there are no children yet, the
        // method returns without padding anything.
        val tabsRoot = mBinding?.rootTab?.takeIf {
            it.childCount > 0
        }?.getChildAt(0) ?: return
        val additionalPadding = resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_tab_layout_additional_padding)
        // Only horizontal padding is added. The top and bottom are set to zero.
        tabsRoot.setPadding(additionalPadding, 0, additionalPadding, 0)
    }

    /**
     * 更新tablayout的布局参数
     */
    private fun updateTabLayoutParams(dataLists: List<OStoreTabItemBean?>) {
        // Gravity changes only when the context is an Activity. FIT_CENTER centres the TabLayout,
        // and any other value, including FIT_START, aligns it to the start.
        if (context is Activity) {
            if (gravity == FIT_CENTER) {
                (mBinding?.rootTab?.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
            } else {
                (mBinding?.rootTab?.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.START
            }
        }
    }

    /**
     * 数据填充tab布局
     */
    fun bindData(
        dataLists: List<OStoreTabItemBean>,
        pager: ViewPager?,
        mTabSelectListener: OStoreTabSelectListener?
    ) {
        // The listener is stored even if pager or adapter is null. In that case the rest of the
        // setup is skipped.
        this.mTabSelectListener = mTabSelectListener
        if (pager != null) {
            val adapter = pager.adapter
            if (adapter != null) {
                // This is the index of the first bean with defaultTab set. For [a, b(default), c]
                // it is 1. If no bean is marked, indexOf(null) gives -1 and the index falls back
                // to 0.
                val defaultSelectPosition =
                    dataLists.indexOf(dataLists.firstOrNull { it.defaultTab }).takeIf { it != -1 } ?: 0
                //初始化tab的基本信息
                initTabLayout()
                //布局参数刷新
                updateTabLayoutParams(dataLists)
                // setupWithViewPager creates one tab per adapter page, so tabs must exist before
                // currentItem and initTabItemView use them.
                mBinding?.rootTab?.setupWithViewPager(pager)
                pager.currentItem = defaultSelectPosition
                //控制tab态显示隐藏
                mBinding?.rootTab?.apply {
                    // With zero or one bean the strip is hidden but keeps its layout space,
                    // because INVISIBLE is used instead of GONE.
                    val isVisible = dataLists.size > 1
                    visibility = if (isVisible) VISIBLE else INVISIBLE
                }
                //初始化tab的view样式
                initTabItemView(dataLists, pager.currentItem)
                // This runs last, after setupWithViewPager has created the tab views that sit
                // inside the padded container.
                setTabLayoutAdditionalPadding()
            }
        }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // An offscreen layer makes DST_OUT erase only this child's pixels, not whatever was drawn
        // beneath this view.
        val sc = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        val more = super.drawChild(canvas, child, drawingTime)
        // Both edges are faded after each child is drawn and before the layer is merged back.
        drawFade(canvas, true)
        drawFade(canvas, false)
        canvas.restoreToCount(sc)
        return more
    }

    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        super.onSizeChanged(width, height, oldwidth, oldheight)
        // The shader is rebuilt on every size change. Its range, from 0 to FADE_THICKNESS_PX on
        // the y axis, does not depend on the view size.
        paint.shader = LinearGradient(
            0f, 0f, 0f, FADE_THICKNESS_PX,
            FADE_COLORS, FADE_POSITION, Shader.TileMode.CLAMP
        )
    }

    fun selectTabIndex(tabIndex: Int) {
        mBinding?.rootTab?.let {
            // The bound is checked now against the current tabCount. The tab is looked up again
            // after 200 ms, and getTabAt returns null for indices out of range, which skips the
            // selection.
            if (tabIndex < it.tabCount) {
                it.postDelayed({
                    val tabToSelect = it.getTabAt(tabIndex)
                    if (tabToSelect != null) {
                        it.selectTab(tabToSelect)
                    }
                }, 200)
            }
        }
    }

    /**
     * The value is only applied by updateTabLayoutParams, so it must be set before bindData.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun updateTabItemPadding() {
        // A missing binding or tab layout counts as zero tabs.
        val tabCount = mBinding?.rootTab?.tabCount ?: 0
        if (tabCount <= 0) return
        val tabMargin = resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_tab_margin)
        for (idx in 0 until tabCount) {
            val tab = mBinding?.rootTab?.getTabAt(idx)
            // Tabs without a custom view are skipped. The existing layout params object is changed
            // in place.
            val itemView = tab?.customView
            (itemView?.layoutParams as ViewGroup.MarginLayoutParams?)?.leftMargin = tabMargin
            (itemView?.layoutParams as ViewGroup.MarginLayoutParams?)?.rightMargin = tabMargin
        }
    }

    companion object {
        /**
         * This is computed once, from the density at the time the class loads.
         */
        private val FADE_THICKNESS_PX = SizeUtils.dp2px(16F).toFloat()
        /**
         * Opaque white at the very edge erases the content fully, fading to transparent 16dp in,
         * where the content stays untouched.
         */
        private val FADE_COLORS = intArrayOf(Color.WHITE, Color.TRANSPARENT)
        private val FADE_POSITION = floatArrayOf(0f, 1f)
        const val FIT_CENTER = 0
        const val FIT_START = 1

        /**
         * Returns null when the tab is null, the list is empty or index is past the end of
         * dataLists. The item layout is inflated against tab.view without being attached, and its
         * root is cast to OStoreTabItemView.
         */
        private fun getCustomView(dataLists: List<OStoreTabItemBean>, index: Int, tab: TabLayout.Tab?, context: Context): View? {
            if (tab == null || dataLists.isNullOrEmpty()) return null
            val navigationInfo = dataLists.getOrNull(index) ?: return null
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.pf_heytap_buisness_widget_custom_tab_item,
                tab.view, false
            )
            return (inflate as OStoreTabItemView).also {
                it.setTabBean(navigationInfo)
            }
        }
    }
}
