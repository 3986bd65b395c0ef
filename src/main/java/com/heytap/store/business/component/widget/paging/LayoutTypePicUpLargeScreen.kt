/*
 * Shows a titled strip of icon-above-text entries for wide screens as one horizontally scrolling
 * row. bindData is the entry point. It skips null, empty or repeated beans, wires the click and
 * binding callbacks, sets up the header and applies the background theme. It then calls
 * bindDataUp, which turns the bean's details into paging-navigation data and passes the first
 * chunk to updateItemData for the inner adapter. The accepted bean is rebound whenever the
 * laid-out width changes, and both item and header clicks reach mClickAction as
 * PagingNavigationActionData.
 */
package com.heytap.store.business.component.widget.paging

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.setForceDarkAllowed
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.business.component.action.PagingNavigationActionData
import com.heytap.store.business.component.adapter.decoration.GridSpaceItemDecorationLeft
import com.heytap.store.business.component.adapter.paging.InnerLayoutTypePicUpLargeScreenAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemStyleInfo
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.pagingNavigationChunkData
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import com.garberex.appcompat.darkmode.COUIDarkModeUtil

/**
 * <p>上图下文式-图标大屏</p>
 *
 */
class LayoutTypePicUpLargeScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IOStoreView<PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding>, OnThemeChangedListener {
    /**
     * The two-argument binding inflate attaches the layout directly under this LinearLayout.
     */
    private val mBinding = PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding.inflate(LayoutInflater.from(context), this)
    private var recommendInnerAdapter: InnerLayoutTypePicUpLargeScreenAdapter? = null
    /**
     * Holds the last accepted bean so the layout-change listener can rebind from it; null until
     * bindData accepts a non-empty bean.
     */
    private var dataBean: OStoreDataBean? = null
    var mClickAction: ((PagingNavigationActionData) -> Unit)? = null
    /**
     * Compared by bindData so that a repeated bind of an equal bean does nothing.
     */
    private var lastDataBean: OStoreDataBean? = null
    /**
     * Remembered so updateItemData can remove it before adding a new one; without that, spacing
     * would stack on every rebind.
     */
    private var lastItemDecoration: RecyclerView.ItemDecoration? = null
    var bindListener: IOStoreCompentBindListener? = null

    /**
     * Item gap in pixels, set from 4dp in init; also counted twice as edge padding in the
     * scroll-width estimate.
     */
    private var decoration = 0

    /**
     * 图标是否翻转
     */
    var picInverse = false
    init {
        decoration = SizeUtils.dp2px(4F)
        mBinding.storeNavigationBg.setRectRadius(SizeUtils.dp2px(12f).toFloat())
        // One span laid out horizontally gives a single row that scrolls sideways.
        mBinding.storeNavigationRv.layoutManager = GridLayoutManager(context, 1, LinearLayout.HORIZONTAL, false)
        recommendInnerAdapter = InnerLayoutTypePicUpLargeScreenAdapter(mBinding.storeNavigationRv)
        mBinding.storeNavigationRv.adapter = recommendInnerAdapter
        recommendInnerAdapter?.run {
            // Item taps become action data with a fixed first argument of 512 and id -1, passing
            // through the adapter's position and extra value; mClickAction is read at tap time, so
            // a later bindData replacement applies.
            onItemClickListener = { position, extra ->
                val actionData = PagingNavigationActionData(
                    512,
                    -1L,
                    position,
                    pos = extra
                )
                this@LayoutTypePicUpLargeScreen.mClickAction?.invoke(actionData)
            }
        }
        //控制标题栏左右margin
        val leftTitle = mBinding.storeNavigationHeader.findViewById<TextView>(R.id.id_left_title)!!
        // Both lookups assert non-null, so construction throws if the header layout lacks either
        // id.
        val moreTitle = mBinding.storeNavigationHeader.findViewById<TextView>(R.id.tv_more_title2)!!
        val leftLayoutParams = leftTitle.layoutParams
        // Margins change only when the title views sit in a ConstraintLayout; other parents keep
        // their own margins.
        if (leftLayoutParams is ConstraintLayout.LayoutParams) leftLayoutParams.leftMargin = SizeUtils.dp2px(16F)
        val rightLayoutParams = moreTitle.layoutParams
        if (rightLayoutParams is ConstraintLayout.LayoutParams) rightLayoutParams.rightMargin = SizeUtils.dp2px(16F)

        setForceDarkAllowed(false, mBinding.storeNavigationBg)

        addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            val preWidth = oldRight - oldLeft
            val newWidth = right - left
            // Rebinds only for a positive earlier width that differs from the new one.
            if (preWidth > 0 && preWidth != newWidth) {
                // Recomputes the chunk, spacing and scroll tag for the new width. For example, a
                // change from 1080 to 2400 px rebinds, but the first layout from width 0 does not.
                dataBean?.let { bindDataUp(it) }
            }
        }
    }

    override fun getViewBinding(): PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding {
        return mBinding
    }

    /**
     * 大屏上下类型数据绑定
     */
    private fun bindDataUp(dataBean: OStoreDataBean) {
        // details is non-null and non-empty here because bindData rejects other beans and the
        // listener reuses the accepted one; only the first returned chunk is shown.
        val pagingNavigationChunkData = pagingNavigationChunkData(
            true, OStorePagingNavigation.TYPE_PIC_UP, 0, 0, 0, null, dataBean.details!!, dataBean.headerInfo, dataBean.id.toString(), dataBean.title
        )[0]
        updateItemData(pagingNavigationChunkData)
    }

    /**
     * 配置主题
     */
    private fun configThemeStyle(styleInfo: OStoreItemStyleInfo?, headerInfo: OStoreHeaderInfo?) {
        // isNotBlank treats whitespace-only values as absent, while isTransparent needs an exactly
        // empty string, so a color of only spaces sets neither flag and the background is hidden.
        val isBgColorValue = styleInfo?.backgroundColor?.isNotBlank() ?: false
        val isBgUrl = styleInfo?.backgroundPic?.isNotBlank() ?: false
        val bgColor = styleInfo?.backgroundColor.orEmpty()
        // An empty, non-null color selects the default widget background color resource.
        val isTransparent: Boolean = if (styleInfo?.backgroundColor!= null){
            styleInfo.backgroundColor.isEmpty()
        }else{
            false
        }
        // Cancels any earlier Glide request on the background so a previous load cannot land after
        // the new one.
        Glide.with(context)
            .clear(mBinding.storeNavigationBg)
        if (isBgUrl || isBgColorValue || isTransparent) mBinding.storeNavigationBg.visibility =
            View.VISIBLE else mBinding.storeNavigationBg.visibility = GONE
        // Checked in order: a picture wins over a color, with the color (transparent if
        // unparsable) as its placeholder until the picture loads.
        when {
            isBgUrl -> Glide.with(context).load(styleInfo?.backgroundPic)
                .placeholder(GradientDrawable().apply {
                    setColor(bgColor.parseColorSafely(Color.TRANSPARENT))
                })
                .into(mBinding.storeNavigationBg)

            isBgColorValue -> Glide.with(context).load(GradientDrawable().apply {
                setColor(bgColor.parseColorSafely(Color.TRANSPARENT))
            }).into(mBinding.storeNavigationBg)

            isTransparent -> mBinding.storeNavigationBg.setImageResource(R.color.pf_heytap_business_widget_base_background_color)
        }
        //是否强制穿透模式
        if ((isBgUrl || isBgColorValue) && COUIDarkModeUtil.isNightMode(context)) {
            mBinding.storeNavigationHeader.setLightColor()
            val title = headerInfo?.colorTitle
            if (title.isNullOrEmpty()) {
                headerInfo?.colorTitle = "#D9000000"
            }
        }
    }

    /**
     * 配置控件数值类数据
     */
    private fun updateItemData(it: OStorePagingNavigationData) {
        lastItemDecoration?.run {
            mBinding.storeNavigationRv.removeItemDecoration(this)
        }
        val count = it.details.size
        // Built from the current item count so the spacing matches the number of entries.
        val spaceItemDecoration = GridSpaceItemDecorationLeft(count, decoration, decoration, 0, 0, 0, 0)
        lastItemDecoration = spaceItemDecoration
        mBinding.storeNavigationRv.addItemDecoration(spaceItemDecoration)
        recommendInnerAdapter?.mData = it
        recommendInnerAdapter?.headerInfo = it.headerInfo
        recommendInnerAdapter?.moduleCode = it.moduleCode
        recommendInnerAdapter?.statisticTitle = it.statisticTitle
        recommendInnerAdapter?.maxCount = 1
        // 当超过边界的时候可以滑动，不超过边界的可以拦截滑动
        val totalWidth =
            it.details.size * this.context.resources.getDimension(R.dimen.pf_heytap_business_widget_layout_item_up_icon_large_screen_with) + (decoration*2)
        // Example: 6 items of 120 px plus 2 × 8 px is 736 px, which does not exceed a 1080 px
        // screen, so the tag is null; 10 such items give 1216 px and set it.
        val isScrollCanIntercept = totalWidth > DisplayUtil.getScreenWidth(context)
        // A null value clears a tag left by an earlier, wider bind.
        mBinding.storeNavigationRv.setTag(
            R.string.pf_heytap_business_widget_not_intercept_tag,
            if (isScrollCanIntercept) context.getString(R.string.pf_heytap_business_widget_not_intercept_tag) else null
        )
        // Copied on each update, so a change to picInverse takes effect only on the next bind or
        // width change.
        recommendInnerAdapter?.picInverse = picInverse

        it.details.run {
            recommendInnerAdapter?.replaceData(it.details)
        }
    }

    fun bindData(dataBean: OStoreDataBean?, clickAction:((PagingNavigationActionData) -> Unit)? = null, bindListener: IOStoreCompentBindListener? = null){
        // Null beans or beans without details are ignored, and the previous content stays.
        if (dataBean == null || dataBean.details.isNullOrEmpty()) return
        // An equal bean skips all work, including storing the callbacks passed in this call.
        if (lastDataBean == dataBean) return else lastDataBean = dataBean
        mClickAction = clickAction
        this.bindListener = bindListener
        // The tracking callback receives the list view and the bean id as a Long before any
        // content is set.
        bindListener?.run {
            //埋点数据
            onBindView(
                mBinding.storeNavigationRv,
                8448, -1, dataBean.id.toLong()
            )
        }
        this.dataBean = dataBean
        // A missing headerInfo hides only the header; the items are still bound.
        if (dataBean.headerInfo == null) mBinding.storeNavigationHeader.visibility = GONE else {
            mBinding.storeNavigationHeader.visibility = VISIBLE
            mBinding.storeNavigationHeader.updateHeaderInfo(dataBean.headerInfo)
        }
        configThemeStyle(dataBean.styleInfo,dataBean.headerInfo)

        //大屏上下数据绑定
        bindDataUp(dataBean)

        // Header clicks pass the header's value as the first argument, with -1 for both id and
        // position.
        mBinding.storeNavigationHeader.setMClickAction{
            val actionData = PagingNavigationActionData(
                it, -1L, -1
            )
            mClickAction?.invoke(actionData)
        }
    }

    override fun onTextColorChanged(rgb: String?) {
        // Exceptions from recoloring the header are reported rather than thrown, so a theme change
        // cannot fail here.
        try {
            mBinding.storeNavigationHeader.setTitleColor(rgb)
            mBinding.storeNavigationHeader.setMoreColor(rgb)
        } catch (e: Exception) {
            reportExceptionEvent(e)
        }
    }
}
