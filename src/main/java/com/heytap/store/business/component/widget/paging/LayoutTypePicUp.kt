/*
 * Shows a titled, paged grid of icon items inside a ViewPager2, with a page indicator, an optional
 * header and a styled background. bindData is the entry point: it skips repeated beans, stores the
 * click and bind callbacks, sets up the header and background, then calls bindDataUp. bindDataUp
 * turns the style info into a row and column count, sizes the pager container, turns scrolling and
 * the indicator on or off, and hands chunked pages to the adapter. The stored dataBean is rebuilt
 * whenever the parent's width changes. Item and header clicks both come out through mClickAction
 * as PagingNavigationActionData.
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
import kotlin.math.ceil
import com.garberex.appcompat.darkmode.COUIDarkModeUtil

//图片在上
class LayoutTypePicUp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), IOStoreView<PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding>,
    OnThemeChangedListener,IOStoreNavigationView {

    private val indicatorMarginBottom by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_indicator_margin_bottom)
    }

    override fun getViewBinding(): PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding = mBinding

    /**
     * Inflated with this view as parent, so the layout's views belong to this LinearLayout from
     * construction on; it is declared above the init block, so init can already use it.
     */
    private val mBinding: PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding =
        PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var adapter: OStoreLanternDynamicAdapter? = null

    private var itemSize: Point? = null

    private var itemPaddingHorizontal: Int = context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_padding_horizontal)

    var mClickAction: ((PagingNavigationActionData) -> Unit)? = null
    /**
     * Kept so a parent width change can rebuild the pages without a new bindData call.
     */
    private var dataBean: OStoreDataBean? = null
    /**
     * Compared with == in bindData, so OStoreDataBean's equals decides which beans count as
     * already bound.
     */
    private var lastDataBean: OStoreDataBean? = null
	//图片在下内容在上
    var picInverse = false
	
	var bindListener: IOStoreCompentBindListener? = null

    /**
     * Rebinds the current bean when the parent is laid out at a new width.
     */
    private val parentLayoutChangeListener = object : OnLayoutChangeListener {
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
            val oldWidth = oldRight - oldLeft
            // oldWidth > 0 skips the first layout, when the old bounds are still zero, and only a
            // change of width counts: going from 0..1080 to 0..720 rebinds, while a change of
            // height alone does not.
            if (oldWidth > 0 && right - left != oldWidth) {
                dataBean?.let { bindDataUp(it) }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.addOnLayoutChangeListener(parentLayoutChangeListener)
    }

    /**
     * Mirrors onAttachedToWindow, so each attach adds one registration and each detach removes it.
     */
    override fun onDetachedFromWindow() {
        (parent as? ViewGroup)?.removeOnLayoutChangeListener(parentLayoutChangeListener)
        super.onDetachedFromWindow()
    }

    /**
     * Sets up the parts that do not depend on data: the rounded 12dp background, the adapter, the
     * header text margins, exposure on page change, click mapping and the first margins.
     */
    init {
        mBinding.storeNavigationBg.setRectRadius(SizeUtils.dp2px(12f))
        adapter = OStoreLanternDynamicAdapter(context).also {
            mBinding.storeNavigationVp.adapter = it
        }
        mBinding.storeNavigationHeader.findViewById<TextView>(com.oplus.member.R.id.id_left_title)
            .apply {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.leftMargin = SizeUtils.dp2px(16f)
            }
        mBinding.storeNavigationHeader.findViewById<TextView>(com.oplus.member.R.id.tv_more_title2)
            .apply {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.rightMargin = SizeUtils.dp2px(16f)
            }

        // On every page selection the exposure condition is replaced with an Int.MAX_VALUE
        // threshold, and exposure is run again for the pager.
        mBinding.storeNavigationVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ExposureUtil.getInstance().scrolledPercentsCondition =
                    ExposureScrolledPercentsCondition(Int.MAX_VALUE)
                ExposureUtil.getInstance().delayExposure(mBinding.storeNavigationVp)
            }
        })
        // Item clicks pass the page position and icon position through, with the fixed code 512
        // and -1L as the other arguments.
        adapter?.onItemClickListener = { pos, iconPos -> //调用回调
            mClickAction?.invoke(
                PagingNavigationActionData(
                    512,
                    -1L,
                    pos,
                    pos = iconPos
                )
            )
        }

        setForceDarkAllowed(false, mBinding.storeNavigationBg, mBinding.storeNavigationIndicator)
        // Applies the list margins once at construction; the theme host can call it again later.
        onScreenWidthChange()
    }

    /**
     * Runs both from bindData and from the parent layout listener, so it must work again on an
     * already bound adapter.
     */
    private fun bindDataUp(bean: OStoreDataBean) {
        val linearCount = 5
		
        // A field count of null or -1 falls back to 5, and the result is clamped to 1..5: 8
        // becomes 5 and 0 becomes 1.
        val maxColumn = bean.styleInfo?.fieldNumPerLine?.takeIf { it != -1 } ?: linearCount
        val columnCount = maxColumn.coerceIn(1, 5)
		
        // A line count of null or -1 falls back to 2, and the result is never below 1.
        val maxLine = (bean.styleInfo?.fieldShowLine?.takeIf { it != -1 } ?: 2).coerceAtLeast(1)

        val dataCount = bean.details?.size ?: 0
        val dataSize = maxLine * columnCount
        // Pages hold maxLine * columnCount items. For example, 13 details at 2 lines by 5 columns give
        // ceil(13 / 10f) = 2 pages. No details gives 0 pages and nothing is bound.
        val pageCount = ceil(dataCount / dataSize.toFloat()).toInt()
        // Returning here leaves any pages bound earlier in the adapter.
        if (pageCount <= 0) return

        // The same picture size drives both the container height and every item below, so they
        // stay consistent.
        val picSize = bean.styleInfo?.picSize ?: 48
        configHeight(maxLine, columnCount, picSize)
        // Scrolling is allowed only when there is more than one page.
        adapter?.isCanScrollViewPager = configScroll(pageCount)
        // VP禁止拦截滑动事件
        mBinding.storeNavigationContainer.setIsInterCept(pageCount != 1)
        adapter?.picInverse = picInverse
        // details!! cannot fail here, because pageCount > 0 needs dataCount > 0, and that needs
        // details to be non-null.
        val pagingData = pagingNavigationChunkData(
            false,
            type = OStorePagingNavigation.TYPE_PIC_UP,
            row = maxLine,
            col = columnCount,
            countPerPage = dataSize,
            itemSize = itemSize,
            src = bean.details!!,
            headerInfo = bean.headerInfo,
            moduleCode = bean.id.toString(),
			statisticTitle = bean.title
        )
		
        // Writes the chosen picture size onto every chunked item.
        pagingData.forEach {
            it.details.forEach {
                it.picSize = picSize
            }
        }
        adapter?.replaceData(pagingData)
        // The indicator is bound again after each replaceData, so it follows the new page count.
        mBinding.storeNavigationIndicator.bindViewPager2(mBinding.storeNavigationVp)
    }

    /**
     * The height depends on rows only. For 2 rows of 48dp pictures at density 3 it is (144 + 66) *
     * 2 + 36 = 456 px.
     */
    private fun configHeight(rowCount: Int, fieldCount: Int, picSize: Int = 48) {
        // 根据行数设置最大高度
        val containerParams = mBinding.storeNavigationContainer.layoutParams
        val textHeight = 22f
        containerParams.height = (DisplayUtil.dip2px(picSize) + DisplayUtil.dip2px(textHeight)) * rowCount  + SizeUtils.dp2px(rowCount * 6f)
        mBinding.storeNavigationContainer.layoutParams = containerParams
    }


    /**
     * Sets the pager tag to the string only when there is more than one page, and clears it to
     * null otherwise; a single page also hides the indicator.
     */
    private fun configScroll(pageCount: Int): Boolean {
        val canScroll = pageCount > 1
        mBinding.storeNavigationVp.apply {
            setTag(
                R.string.pf_heytap_business_widget_not_intercept_tag,
                if (canScroll) {
                    context.getString(R.string.pf_heytap_business_widget_not_intercept_tag)
                } else {
                    null
                }
            )
        }
        mBinding.storeNavigationIndicator.visibility = if (canScroll) View.VISIBLE else View.GONE
        return canScroll
    }


    /**
     * The background is chosen in this order: a picture, then a colour, then the default resource
     * when backgroundColor is exactly empty.
     */
    private fun configThemeStyle(styleInfo: OStoreItemStyleInfo?, headerInfo: OStoreHeaderInfo?) {
        val useBgColor = !styleInfo?.backgroundColor.isNullOrBlank()
        val useBgImage = !styleInfo?.backgroundPic.isNullOrBlank()
        val useIndicatorColor = !styleInfo?.indicatorColor.isNullOrBlank()
        val useIndicatorPageColor = !styleInfo?.indicatorPageColor.isNullOrBlank()
        val bgColorValue = styleInfo?.backgroundColor ?: ""
        // This is true only for "", not for null and not for whitespace; a whitespace-only colour
        // makes all three flags false, so the background is hidden.
        val showGradientColor = styleInfo?.backgroundColor?.isEmpty() == true
		
        // 清空指示器颜色
        mBinding.storeNavigationIndicator.setDarkColor(context)
        // 重置图片View
        Glide.with(context).clear(mBinding.storeNavigationBg)
        mBinding.storeNavigationBg.visibility = if (useBgColor || useBgImage || showGradientColor) View.VISIBLE else View.GONE
        // Errors from a bad indicator colour are reported, not thrown, so the rest of the styling
        // still runs.
        try {
            if (styleInfo != null) {
                if (useIndicatorColor) mBinding.storeNavigationIndicator.setOStoreColor(styleInfo.indicatorColor)
            }
        } catch (e: Exception) {
            reportExceptionEvent(e)
        }
        if (useBgImage) {
            // styleInfo!! holds because useBgImage can only be true when styleInfo is non-null;
            // the placeholder uses the colour, or 0 when it does not parse.
            ImageLoader.load(styleInfo!!.backgroundPic)
                .placeholder(GradientDrawable().apply {
                    setColor(bgColorValue.parseColorSafely(0))
                })
                .into(mBinding.storeNavigationBg)
        } else if (useBgColor) {
            Glide.with(context)
                .load(GradientDrawable().apply {
                    setColor(bgColorValue.parseColorSafely(0))
                })
                .into(mBinding.storeNavigationBg)
        } else if (showGradientColor) {
            mBinding.storeNavigationBg.setImageResource(R.color.pf_heytap_business_widget_base_background_color)
        }

        // A custom background in night mode switches the header to light colours and fills
        // colorTitle only when it is empty, which changes the shared headerInfo object.
        if ((useBgImage || useBgColor) && COUIDarkModeUtil.isNightMode(context)) {
            mBinding.storeNavigationHeader.setLightColor()
            if (headerInfo?.colorTitle.isNullOrEmpty()) {
                headerInfo?.colorTitle = "#D9000000"
            }
        }
    }

    /**
     * Binding happens in a fixed order: callbacks, bind listener, header, container, theme, then
     * pages, and the header click is wired last.
     */
    fun bindData(
        data: OStoreDataBean?,
        actionCallback: ((PagingNavigationActionData) -> Unit)? = null,
        viewBindListener: IOStoreCompentBindListener? = null
    ) {
        // Null data or empty details returns before anything changes, so whatever was shown before
        // stays on screen.
        if (data == null || data.details.isNullOrEmpty()) return
        if (lastDataBean == data) return
        lastDataBean = data
        mClickAction = actionCallback
        bindListener = viewBindListener
        // The bind listener is told about the pager with fixed codes and the bean id.
        bindListener?.onBindView(mBinding.storeNavigationVp,8448,-1,data.id.toLong())
        dataBean = data
        if (data.headerInfo == null) {
            mBinding.storeNavigationHeader.visibility = View.GONE
        } else {
            mBinding.storeNavigationHeader.visibility = View.VISIBLE
            mBinding.storeNavigationHeader.updateHeaderInfo(data.headerInfo)
        }
        // The container is linked to the pager before bindDataUp sets its intercept flag.
        mBinding.storeNavigationContainer.bindViewPager(mBinding.storeNavigationVp)
        configThemeStyle(data.styleInfo,data.headerInfo)
        bindDataUp(data)
        // The header's click value is forwarded as the first argument, with -1L and -1 as the
        // others.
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

    /**
     * The same colour is applied to the title and the more text; failures are reported, not
     * thrown.
     */
    override fun onTextColorChanged(color: String?) {
        try {
            mBinding.storeNavigationHeader.setTitleColor(color)
            mBinding.storeNavigationHeader.setMoreColor(color)
        } catch (e: Exception) {
            reportExceptionEvent(e)
        }
    }

    override fun onScreenWidthChange() {
        context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_list_content_padding)
        mBinding.storePagingNavigation.setMarginInList()
        // Resets the header margins to 16dp and 12dp, converted to pixels.
        mBinding.storeNavigationHeader.resetHeaderMargin(DisplayUtil.dip2px(16f), DisplayUtil.dip2px(12f))
    }
}
