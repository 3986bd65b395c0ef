/*
 * Shows a paged grid of items inside a ViewPager2, each item with its picture above its title,
 * plus an optional header, a styled background and a page indicator. bindData is the entry point.
 * It drops null, empty or repeated beans, stores the bean, sets up the header and the colours,
 * then hands off to bindDataUp. bindDataUp splits the details into pages sized by the style's rows
 * and columns and gives them to the adapter. The stored dataBean is shared with the layout-change
 * listener set in init, which rebuilds the pages when the width changes. Adapter item clicks and
 * header clicks both become PagingNavigationActionData for mClickAction.
 */
package com.heytap.store.business.component.widget.paging

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.setForceDarkAllowed
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.action.PagingNavigationActionData
import com.heytap.store.business.component.adapter.paging.OStoreLanternDynamicAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemStyleInfo
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.business.component.utils.setOStoreColor
import com.heytap.store.business.component.utils.pagingNavigationChunkData
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import com.heytap.store.homemodule.utils.ThemeUtils
import kotlin.math.ceil

/**
 * Implements IOStoreView, OnThemeChangedListener and IOStoreNavigationView so a host list can
 * reach the binding and push width and text-colour changes into this view.
 */
class LayoutTypePicUpDynamicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), IOStoreView<PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding>,
    OnThemeChangedListener,
    IOStoreNavigationView {
    /**
     * Inflated with this view as the parent, so the layout's children are attached to this
     * LinearLayout during construction.
     */
    private val mBinding =
        PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    /**
     * Read only when a click happens, so a callback assigned later in bindData is used without
     * re-registering any listener.
     */
    var mClickAction: ((PagingNavigationActionData) -> Unit)? = null;
    private var adapter: OStoreLanternDynamicAdapter? = null
    private var itemPaddingHorizontal = context.resources.getDimensionPixelSize(
        R.dimen.pf_heytap_business_widget_navigation_padding_horizontal
    )
    private val indicatorMarginBottom by lazy {
        context.resources.getDimensionPixelSize(
            R.dimen.pf_heytap_business_widget_navigation_indicator_margin_bottom
        )
    }
    /**
     * Kept so the layout-change listener can rebuild the pages for the same bean when the width
     * changes.
     */
    private var dataBean: OStoreDataBean? = null
    /**
     * Compared with == in bindData, so a bean equal to the previous one skips all rebinding work.
     */
    private var lastDataBean: OStoreDataBean? = null
    private var itemSize: Point? = null

    var bindListener: IOStoreCompentBindListener? = null

    override fun getViewBinding() = mBinding


    /**
     * 导航背景和指示器不跟随系统深色模式
     */
    init {
        // Gives the background image 12dp rounded corners once, independent of any bound style.
        mBinding.storeNavigationBg.setRectRadius(SizeUtils.dp2px(12F))

        adapter = OStoreLanternDynamicAdapter(context)
        mBinding.storeNavigationVp.adapter = adapter

        (mBinding.storeNavigationHeader.findViewById<TextView>(com.oplus.member.R.id.id_left_title)!!.layoutParams as? ConstraintLayout.LayoutParams)
            ?.apply {
                leftMargin = SizeUtils.dp2px(16F)
            }
        (mBinding.storeNavigationHeader.findViewById<TextView>(com.oplus.member.R.id.tv_more_title2)!!.layoutParams as? ConstraintLayout.LayoutParams)
            ?.apply {
                rightMargin = SizeUtils.dp2px(16F)
            }
        mBinding.storeNavigationVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // On every page change, the exposure condition is set with Int.MAX_VALUE and a
                // delayed exposure pass runs on the pager, so the newly shown page's items get
                // checked.
                ExposureUtil.getInstance()
                    .scrolledPercentsCondition = ExposureScrolledPercentsCondition(Int.MAX_VALUE)
                ExposureUtil.getInstance().delayExposure(mBinding.storeNavigationVp)

            }
        })

        // The adapter reports an absolute position and an in-page index; both are wrapped with the
        // fixed code 512 and -1L before reaching mClickAction.
        adapter?.onItemClickListener = { position, positionInPage ->
            mClickAction?.invoke(
                PagingNavigationActionData(
                    512,
                    -1L,
                    position,
                    pos = positionInPage
                )
            )
        }
        setForceDarkAllowed(false, mBinding.storeNavigationBg, mBinding.storeNavigationIndicator)
        // Skips the first layout, where the old width is 0, because bindData has already built the
        // pages; 0→1080 does nothing, 1080→2160 rebinds the stored bean.
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (oldRight - oldLeft <= 0) {
                return@addOnLayoutChangeListener
            }
            if (right - left != oldRight - oldLeft) {
                dataBean?.let { bindDataUp(it) }
            }
        }
        // Called once here so the initial list margins and header margins are set before any data
        // arrives.
        onScreenWidthChange()
    }

    /**
     * 翻转图片和title显示方式
     */
    var picInverse = false

    private fun bindDataUp(bean: OStoreDataBean) {
        // Example: fieldNumPerLine 8 becomes 5 and fieldShowLine 0 becomes 1, giving 5 per page,
        // so 12 details give ceil(12/5) = 3 pages; the defaults give 10 per page.
        val numPerLine =
            (bean.styleInfo?.fieldNumPerLine ?: 5).coerceIn(1, 5)
        val lines = (bean.styleInfo?.fieldShowLine ?: 2).coerceAtLeast(1)
        val itemCountPerPage = lines * numPerLine
        val pageCount = ceil(((bean.details?.size ?: 0) / itemCountPerPage.toFloat())).toInt()
        // With null or empty details the count is 0 and the method returns, leaving the previous
        // pages untouched.
        if (pageCount <= 0) {
            return
        }
        // The same picSize drives both the container height and each item's picture size, so the
        // two stay consistent.
        val picSize = bean.styleInfo?.picSize ?: 42
        configHeight(lines, numPerLine, picSize)
        // Pager scrolling, container interception and indicator visibility are all enabled only
        // when there is more than one page.
        adapter?.isCanScrollViewPager = configScroll(pageCount)
        mBinding.storeNavigationContainer.setIsInterCept(pageCount != 1)
        // Copied only at bind time, so changing picInverse afterwards takes effect on the next
        // bind.
        adapter?.picInverse = picInverse

        // details!! relies on bindData having rejected null or empty details before storing the
        // bean that the width listener reuses.
        val navigationDataList = pagingNavigationChunkData(
            notNeedPaging = false,
            type = OStorePagingNavigation.TYPE_PIC_UP,
            countPerPage = itemCountPerPage,
            row = lines,
            col = numPerLine,
            itemSize = itemSize,
            src = bean.details!!,
            headerInfo = bean.headerInfo,
            moduleCode = bean.id.toString(),
            statisticTitle = bean.title
        ).onEach {
            // Overwrites each chunked item's picSize with the style value.
            for (data in it.details) {
                data.picSize = picSize
            }
        }
        adapter?.replaceData(navigationDataList)

        // Re-attached after the data is replaced, so the indicator reads the new page count.
        mBinding.storeNavigationIndicator.bindViewPager2(mBinding.storeNavigationVp)
    }

    private fun configHeight(lines: Int, numPerLine: Int, picSize: Int) {
        // Example: picSize 42 and 2 lines give (42dp + 22dp) × 2 + 12dp = 140dp; each term is
        // converted to pixels separately before the sum.
        mBinding.storeNavigationContainer.layoutParams =
            mBinding.storeNavigationContainer.layoutParams.apply {
                height = run {
                    (DisplayUtil.dip2px(picSize) + DisplayUtil.dip2px(22f)) * lines +
                            SizeUtils.dp2px(6f * lines)
                }
            }
    }

    private fun configScroll(page: Int): Boolean {
        val scrollable = page > 1
        // When scrollable, the pager is tagged with that string resource's own text under its id;
        // otherwise the tag is cleared to null.
        mBinding.storeNavigationVp.setTag(
            R.string.pf_heytap_business_widget_not_intercept_tag,
            if (scrollable)
                mBinding.storeNavigationVp.context.getString(R.string.pf_heytap_business_widget_not_intercept_tag)
            else
                null
        )
        mBinding.storeNavigationIndicator.visibility = if (scrollable) View.VISIBLE else GONE
        return scrollable
    }

    /**
     * 有背景图或背景色且处于深色模式时，头部使用浅色样式，未配置标题颜色时使用 #D9000000
     */
    private fun configThemeStyle(styleInfo: OStoreItemStyleInfo?,headerInfo: OStoreHeaderInfo?) {
        val backgroundColorExists = styleInfo?.backgroundColor.isNullOrBlank().not()
        val backgroundPicExists = styleInfo?.backgroundPic.isNullOrBlank().not()
        val indicatorColorExists =
            styleInfo?.indicatorColor.isNullOrBlank().not()
        val indicatorPageColorExists = styleInfo?.indicatorPageColor.isNullOrBlank().not()
        val backgroundColor = styleInfo?.backgroundColor ?: ""
        // True only for a non-null style whose backgroundColor is exactly empty; that case shows
        // the default background colour resource. A blank but non-empty colour with no picture
        // matches none of the three flags, so the background is hidden.
        val backgroundColorEmpty =
            styleInfo != null && styleInfo.backgroundColor.isEmpty()
        // The indicator is reset to its dark colours and any Glide request on the background is
        // cleared before the new style is applied.
        mBinding.storeNavigationIndicator.setDarkColor(context)
        Glide.with(context).clear(mBinding.storeNavigationBg)
        mBinding.storeNavigationBg.visibility =
            if (backgroundColorExists || backgroundPicExists || backgroundColorEmpty) View.VISIBLE else View.GONE
        //指示器颜色
        if (styleInfo != null && indicatorColorExists) {
            // An unparsable indicator colour is reported instead of being thrown, and the
            // indicator keeps its dark colours.
            try {
                mBinding.storeNavigationIndicator.setOStoreColor(styleInfo.indicatorColor)
            } catch (e: Exception) {
                e.reportExceptionEvent()
            }
        }

        //背景图片
        if (backgroundPicExists) {
            // A picture takes priority over a colour; the colour, falling back to 0 when it cannot
            // be parsed, fills the placeholder while the picture loads.
            ImageLoader.load(styleInfo!!.backgroundPic).placeholder(
                GradientDrawable().also {
                    it.setColor(backgroundColor.parseColorSafely(0))
                }
            ).into(mBinding.storeNavigationBg)
        } else if (backgroundColorExists) {
            // A colour-only background is loaded through Glide into the same view as pictures, so
            // the clear call above also cancels it on the next bind.
            Glide.with(context).load(
                GradientDrawable().also {
                    it.setColor(backgroundColor.parseColorSafely(0))
                }
            ).into(mBinding.storeNavigationBg)
        } else if (backgroundColorEmpty) {
            mBinding.storeNavigationBg.setImageResource(R.color.pf_heytap_business_widget_base_background_color)
        }
        // The light header style is applied only for a configured picture or colour in dark mode;
        // the default colour is written into the shared headerInfo object only when its title
        // colour is null or empty.
        if ((backgroundPicExists || backgroundColorExists) && ThemeUtils.isDarkMode(context)) {
            mBinding.storeNavigationHeader.setLightColor()
            if (headerInfo?.colorTitle.isNullOrEmpty()) {
                headerInfo?.colorTitle = "#D9000000"
            }
        }
    }


    fun bindData(
        dataBean: OStoreDataBean?,
        clickAction: ((PagingNavigationActionData) -> Unit)? = null,
        bindListener: IOStoreCompentBindListener? = null,
    ) {
        // A new click action or bind listener passed with an unchanged or empty bean is ignored,
        // because both checks return first.
        if (dataBean == null || dataBean.details.isNullOrEmpty()) {
            return
        }
        if (lastDataBean == dataBean) {
            return
        }
        lastDataBean = dataBean
        mClickAction = clickAction
        this.bindListener = bindListener
        // Reports the pager with the fixed values 8448 and -1 and the bean id as a Long.
        bindListener?.onBindView(
            mBinding.storeNavigationVp,
            8448,
            -1,
            dataBean.id.toLong()
        )
        this.dataBean = dataBean

        // With no headerInfo the header is hidden, though configThemeStyle still runs with null
        // header info.
        if (dataBean.headerInfo == null) {
            mBinding.storeNavigationHeader.visibility = GONE
        } else {
            mBinding.storeNavigationHeader.visibility = VISIBLE
            mBinding.storeNavigationHeader.updateHeaderInfo(dataBean.headerInfo)
        }

        // The container is linked to the pager before the pages are built, so its interception
        // setting in bindDataUp applies to that pager.
        mBinding.storeNavigationContainer.bindViewPager(mBinding.storeNavigationVp)
        configThemeStyle(dataBean.styleInfo,dataBean.headerInfo)
        bindDataUp(dataBean)
        // The header passes its own code as the first field, with -1L and -1 for the remaining
        // values.
        mBinding.storeNavigationHeader.setMClickAction {
            mClickAction?.invoke(
                PagingNavigationActionData(
                    it,
                    -1L,
                    -1
                )
            )
        }
    }

    override fun onScreenWidthChange() {
        mBinding.storePagingNavigation.setMarginInList()
        // The header margins are reset to 16dp and 12dp on every width change, alongside the list
        // margins.
        mBinding.storeNavigationHeader.resetHeaderMargin(DisplayUtil.dip2px(16F), DisplayUtil.dip2px(12F))
    }

    override fun onTextColorChanged(textColor: String?) {
        // The title and the more-link receive the same colour; any failure is reported and not
        // rethrown.
        try {
            mBinding.storeNavigationHeader.setTitleColor(textColor)
            mBinding.storeNavigationHeader.setMoreColor(textColor)
        } catch (e: Exception) {
            e.reportExceptionEvent()
        }
    }
}
