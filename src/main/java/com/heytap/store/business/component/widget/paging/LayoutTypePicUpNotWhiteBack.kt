/*
 * Shows a picture-over-text navigation grid as swipeable pages in a ViewPager2, with an optional
 * header, a page indicator and an optional custom background. `bindData` is the entry point. It
 * skips empty or repeated beans, updates the header, applies the background and indicator style,
 * and then calls `bindDataUp`. `bindDataUp` sizes the container, decides whether paging is
 * enabled, splits the details into pages and hands them to the adapter. Clicks from the adapter
 * and the header both go to `mClickAction`. A width change clears `lastDataBean` and rebinds the
 * bean kept in `dataBean`.
 */
package com.heytap.store.business.component.widget.paging

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemStyleInfo
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.pagingNavigationChunkData
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.business.component.utils.setOStoreColor
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import com.garberex.appcompat.darkmode.COUIDarkModeUtil
import kotlin.math.ceil

class LayoutTypePicUpNotWhiteBack @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : LinearLayout(
    mContext, attrs, defaultStyle
), IOStoreView<PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding>, OnThemeChangedListener,
    IOStoreNavigationView {

    /**
     * Most recently bound bean, kept so the layout-change listener can rebind it after a width
     * change.
     */
    private var dataBean: OStoreDataBean? = null
    /**
     * Guard against rebinding the same bean; compared with `==`, so equal beans also count as
     * repeats.
     */
    private var lastDataBean: OStoreDataBean? = null
    private val mBinding: PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding
    var picInverse = false
    var mClickAction: ((PagingNavigationActionData) -> Unit)? = null
    /**
     * Passed unchanged to the page-chunking call; only `calculateItemSize` assigns it.
     */
    private var itemSize: Point? = null
    private var adapter: OStoreLanternDynamicAdapter? = null
    private var itemPaddingHorizontal: Int = 0
    var bindListener: IOStoreCompentBindListener? = null
    override fun getViewBinding(): PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding = mBinding
    /**
     * Works out the grid and page count. For example, `fieldNumPerLine` 4 and `fieldShowLine` 2
     * give 8 items per page, so 13 details make ceil(13/8) = 2 pages. A value of -1 or a missing
     * style falls back to 5 columns and 2 rows. Columns are clamped to 1..5 and rows to at least
     * 1, so the page size is never zero.
     */
    private fun bindDataUp(dataBean: OStoreDataBean) {
        val itemStyle = dataBean.getStyleInfo()
        val col = itemStyle?.fieldNumPerLine?.takeIf { it != -1 } ?: 5
        val pageSize = col.coerceIn(1, 5)
        val itemStyle1 = dataBean.getStyleInfo()
        val row = (itemStyle1?.fieldShowLine?.takeIf { it != -1 } ?: 2).coerceAtLeast(1)
        val num = row * pageSize
        val size: Int = dataBean.getDetails()?.size ?: 0
        val page = ceil(size.toFloat() / num).toInt()
        // Zero details give zero pages; nothing is sized or handed to the adapter in that case.
        if (page <= 0) {
            return
        }
        val itemStyle2 = dataBean.getStyleInfo()
        val picSize = itemStyle2?.picSize ?: 48
        // The container height must be set before pages are shown, since it depends on the row
        // count and picture size.
        configHeight(row, page, picSize)
        adapter?.isCanScrollViewPager = configScroll(page)
        // Interception is enabled only when there is more than one page to swipe.
        mBinding.storeNavigationContainer.setIsInterCept(page != 1)
        adapter?.picInverse = picInverse

        val dataList = pagingNavigationChunkData(
            false,
            OStorePagingNavigation.TYPE_PIC_UP_NOT_WHITE_BACK,
            num, row,
            pageSize,
            itemSize,
            dataBean.getDetails()!!,
            dataBean.getHeaderInfo(),
            dataBean.getId().toString(),
            dataBean.getTitle()
        )

        // Every item gets the style's `picSize`, 48 by default, so item pictures match the height
        // used in `configHeight`.
        dataList.forEach {
            it.getDetails().forEach { item ->
                item.picSize = picSize
            }
        }
        adapter?.replaceData(dataList)
        // The indicator is linked after the adapter has its data, so it sees the final page count.
        mBinding.storeNavigationIndicator.bindViewPager2(mBinding.storeNavigationVp)
    }

    private fun calculateItemSize(i: Int) {
        // Screen width minus the horizontal padding on both sides, shared equally among `i`
        // columns.
        val itemWidth =
            (DisplayUtil.getScreenWidth(context) - itemPaddingHorizontal * 2) / i
        var dimensionPixelSize =
            context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_item_height_up_no_white_icon)
        itemSize = Point(itemWidth, dimensionPixelSize)
    }

    /**
     * Each row is the picture height plus 28dp, both in pixels. The container height is that value
     * times the row count; for example, a 48dp picture with 2 rows gives 2 × (48dp + 28dp). The
     * `pageSize` argument does not affect the result.
     */
    private fun configHeight(row: Int, pageSize: Int, picSize: Int = 48) {
        val layoutParams = mBinding.storeNavigationContainer.layoutParams
        val itemHeight = DisplayUtil.dip2px(picSize.toFloat()) + DisplayUtil.dip2px(28f)
        val dimensionPixelSize =
            SizeUtils.dp2px(6f * row)
        layoutParams.height = itemHeight * row
        mBinding.storeNavigationContainer.setLayoutParams(layoutParams)
    }

    /**
     * With more than one page, the pager gets a tag under the not-intercept key and the indicator
     * is shown. With a single page, the tag is cleared to null and the indicator is hidden. The
     * returned flag enables adapter scrolling.
     */
    private fun configScroll(pageSize: Int): Boolean {
        val canScroll = pageSize > 1
        mBinding.storeNavigationVp.setTag(
            R.string.pf_heytap_business_widget_not_intercept_tag,
            if (canScroll) mBinding.storeNavigationVp.context.getString(
                R.string.pf_heytap_business_widget_not_intercept_tag
            ) else null
        )
        mBinding.storeNavigationIndicator.visibility =
            if (canScroll) VISIBLE else GONE
        return canScroll
    }

    /**
     * `alpha` is true when the style has a non-blank background colour, and `backgroundPic` when
     * it has a non-blank background picture. Either one makes the background view visible. With no
     * style at all, everything stays false and the background is hidden.
     */
    private fun configThemeStyle(itemStyle: OStoreItemStyleInfo?, headerInfo: OStoreHeaderInfo?) {
        var alpha = false
        var backgroundPic = false
        var backgroundColor = ""
        var indicatorColor = false
        if (itemStyle != null) {
            alpha = !itemStyle.backgroundColor.isBlank()
            backgroundPic = !(itemStyle.backgroundPic.isBlank())
            indicatorColor = !itemStyle.indicatorColor.isBlank()
            val indicatorPageColor = itemStyle.indicatorPageColor.isBlank()
            backgroundColor = itemStyle.backgroundColor
        }

        val mContext = context
        mBinding.storeNavigationIndicator.setDarkColor(mContext)

        // Clears any earlier image load so a previous bean's background does not remain when the
        // new bean has none or loads another.
        Glide.with(mContext).clear(mBinding.storeNavigationBg)

        mBinding.storeNavigationBg.visibility =
            if (alpha || backgroundPic) VISIBLE else GONE
        if (itemStyle != null && indicatorColor) {
            // A bad indicator colour is reported rather than thrown, so the rest of the styling
            // still runs.
            try {
                mBinding.storeNavigationIndicator.setOStoreColor(itemStyle.indicatorColor)
            } catch (e: Exception) {
                reportExceptionEvent(e)
            }
        }

        if (backgroundPic) {
            // The picture loads with a placeholder filled with the background colour. Text that
            // cannot be parsed falls back to transparent.
            ImageLoader.load(itemStyle!!.backgroundPic).placeholder(GradientDrawable().apply {
                setColor(backgroundColor.parseColorSafely(Color.TRANSPARENT))
            }).into(mBinding.storeNavigationBg)

        } else if (alpha) {
            // With only a colour, a solid drawable of that colour is loaded through Glide into the
            // same view.
            Glide.with(mContext).load(GradientDrawable().apply {
                setColor(backgroundColor.parseColorSafely(Color.TRANSPARENT))
            }).into(mBinding.storeNavigationBg)

        }
        // With a custom background, keep the header in light style and fall back to a dark title color
        if ((backgroundPic || alpha) && COUIDarkModeUtil.isNightMode(mContext)) {
            mBinding.storeNavigationHeader.setLightColor()
            if (headerInfo?.colorTitle.isNullOrEmpty()) {
                // Only an empty or null title colour is replaced; a title colour supplied by the
                // bean is kept.
                headerInfo?.colorTitle = "#D9000000"
            }
        }

    }

    /**
     * Null beans and beans without details are ignored, so the previous content stays on screen.
     * Because `lastDataBean` is set before any binding work, a repeated call with an equal bean
     * returns at once.
     */
    fun bindData(
        dataBean: OStoreDataBean?,
        mClickAction: ((PagingNavigationActionData) -> Unit)? = null,
        listener: IOStoreCompentBindListener? = null
    ) {
        if (dataBean == null || dataBean.getDetails().isNullOrEmpty()) {
            return
        }
        if (lastDataBean == dataBean) {
            return
        }
        lastDataBean = dataBean
        // The container is linked to the pager on every new bean, before the header, theme and
        // pages are configured.
        mBinding.storeNavigationContainer.bindViewPager(mBinding.storeNavigationVp)
        this.mClickAction = mClickAction
        bindListener = listener
        // Reports the pager together with the bean id as a long, before any data is applied.
        bindListener?.onBindView(
            mBinding.storeNavigationVp,
            8448, -1,
            dataBean.getId().toLong()
        )
        this.dataBean = dataBean
        // A missing header info hides the header view entirely.
        if (dataBean.getHeaderInfo() == null) {
            mBinding.storeNavigationHeader.visibility = GONE
        } else {
            mBinding.storeNavigationHeader.visibility = VISIBLE
            mBinding.storeNavigationHeader.updateHeaderInfo(dataBean.getHeaderInfo())
        }
        configThemeStyle(dataBean.getStyleInfo(), dataBean.getHeaderInfo())
        bindDataUp(dataBean)
        // Header clicks are forwarded as a `PagingNavigationActionData` with both positions set to
        // -1.
        mBinding.storeNavigationHeader.setMClickAction {
            this.mClickAction?.invoke(PagingNavigationActionData(it, -1, -1))
        }

    }

    /**
     * Reapplies list margins to the outer view and resets the header margins. It is also called
     * once at the end of `init`.
     */
    override fun onScreenWidthChange() {
        mBinding.storePagingNavigation.setMarginInList()
        mBinding.storeNavigationHeader.resetHeaderMargin()

    }

    /**
     * Title and "more" text share one colour. Failures are reported, not thrown.
     */
    override fun onTextColorChanged(textColor: String?) {
        try {
            mBinding.storeNavigationHeader.setTitleColor(textColor)
            mBinding.storeNavigationHeader.setMoreColor(textColor)

        } catch (e: Exception) {
            reportExceptionEvent(e)
        }
    }

    init {
        // The binding is inflated into this layout first, because every later step reads views
        // from `mBinding`.
        mBinding =
            PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), this
            )
        itemPaddingHorizontal =
            mContext.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_padding_no_white_horizontal)
        adapter = OStoreLanternDynamicAdapter(mContext)
        mBinding.storeNavigationVp.adapter = adapter
        mBinding.storeNavigationVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Each page change installs a new `ExposureScrolledPercentsCondition` built from
            // `Int.MAX_VALUE`, then schedules exposure for the pager.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ExposureUtil.getInstance()
                    .scrolledPercentsCondition =
                        ExposureScrolledPercentsCondition(
                            Int.MAX_VALUE
                        )
                ExposureUtil.getInstance().delayExposure(mBinding.storeNavigationVp)

            }
        })
        // Adapter clicks pass both the page position and the item index; the action reads the
        // current `mClickAction`, so a later `bindData` call replaces it.
        adapter?.onItemClickListener = { position, index ->
            mClickAction?.invoke(
                PagingNavigationActionData(
                    512,
                    -1,
                    position,
                    pos = index
                )
            )
        }
        // Forced dark mode is turned off for the background and indicator views, whose colours
        // come from the bean style.
        setForceDarkAllowed(false, mBinding.storeNavigationBg, mBinding.storeNavigationIndicator)
        addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The first layout has an old width of 0 and is skipped. After that, any width
                // change clears the guard so `bindData` re-runs the sizing with the same bean and
                // callbacks.
                val oldWidth: Int = oldRight - oldLeft
                if (oldWidth > 0 && right - left != oldWidth) {
                    lastDataBean = null
                    bindData(dataBean, mClickAction, bindListener)
                }
            }

        })
        onScreenWidthChange()

    }
}
