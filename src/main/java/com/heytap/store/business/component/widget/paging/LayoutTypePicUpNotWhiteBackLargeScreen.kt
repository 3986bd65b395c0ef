/*
 * Shows a large-screen paging navigation block made of a header, an optional background image or
 * color, and one horizontal row of items filled by an inner adapter. bindData is the entry point.
 * It skips null, empty or already-bound beans and stores the callbacks. It then shows or hides the
 * header and applies background styling. Finally it chunks the details and hands the first chunk
 * to the adapter, swapping out the previous item decoration. Item and header clicks go out through
 * mClickAction, and while the view is attached a listener on the parent clears lastDataBean and
 * rebinds when the parent's width changes.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.setForceDarkAllowed
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.business.component.action.PagingNavigationActionData
import com.heytap.store.business.component.adapter.decoration.GridSpaceItemDecorationLeft
import com.heytap.store.business.component.adapter.paging.InnerLayoutTypePicUpNotWhiteBackLargeScreenAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemStyleInfo
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.business.component.utils.pagingNavigationChunkData
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import com.garberex.appcompat.darkmode.COUIDarkModeUtil

/**
 * 大屏上下结构分页组件
 */
class LayoutTypePicUpNotWhiteBackLargeScreen: LinearLayout, IOStoreView<PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding>, OnThemeChangedListener {

    /**
     * Compared with == in bindData to skip repeat binds; the width listener sets it to null to
     * force a rebind of the same bean.
     */
    private var lastDataBean: OStoreDataBean? = null
    /**
     * Kept so the width listener has a bean to rebind with.
     */
    private var dataBean: OStoreDataBean? = null
    private var recommendInnerAdapter: InnerLayoutTypePicUpNotWhiteBackLargeScreenAdapter? = null
    /**
     * Held so the old decoration can be removed before a new one is added; otherwise spacing would
     * stack up on each bind.
     */
    private var lastItemDecoration: RecyclerView.ItemDecoration? = null
    var mClickAction: ((PagingNavigationActionData) -> Unit)? = null
    var bindListener: IOStoreCompentBindListener? = null
    /**
     * 14dp in pixels, used both as left/right item spacing and in the visible-width estimate.
     */
    private var decoration = SizeUtils.dp2px(14f)

    private val mBinding = PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Copied into the adapter only inside updateItemData, so a change takes effect at the next
     * bind.
     */
    var picInverse = false

    /**
     * Assigned in init, so it is set before onAttachedToWindow can use it.
     */
    private lateinit var parentLayoutListener: View.OnLayoutChangeListener

    override fun getViewBinding(): PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding {
        return mBinding
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    init {
        // One span with horizontal orientation puts all items in a single row that scrolls
        // sideways.
        mBinding.storeNavigationRv.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
        recommendInnerAdapter = InnerLayoutTypePicUpNotWhiteBackLargeScreenAdapter(mBinding.storeNavigationRv)
        mBinding.storeNavigationRv.adapter = recommendInnerAdapter
        // Reads mClickAction when the click happens, so a callback replaced by a later bindData is
        // the one called.
        recommendInnerAdapter?.onItemClickListener = { position: Int, subPosition: Int ->
            mClickAction?.invoke(
                PagingNavigationActionData(
                    512,
                    -1,
                    position,
                    "",
                    subPosition
                )
            )
        }
        // 背景图强制不反色
        setForceDarkAllowed(false, mBinding.storeNavigationBg)
        parentLayoutListener = View.OnLayoutChangeListener { _, l, _, r, _, oldL, _, oldR, _ ->
            val oldW = oldR - oldL
            val newW = r - l
            // oldW > 0 skips the first layout, where old bounds are zero; for example 0 to 1080
            // does nothing, but 1080 to 2400 rebinds.
            if (oldW > 0 && newW != oldW) {
                // 宽度发生变化，则重新绑定
                dataBean?.let {
                    // Without this reset, the duplicate check in bindData would return early for
                    // the same bean.
                    lastDataBean = null
                    bindData(it, mClickAction, bindListener)
                }
            }
        }
    }




    /**
     * 绑定数据
     */
    private fun bindDataUp(dataBean: OStoreDataBean) {
        // details!! cannot fail here because bindData returns earlier on null or empty details;
        // only the first returned chunk is used.
        val data = pagingNavigationChunkData(
            true,
            OStorePagingNavigation.TYPE_PIC_UP_NOT_WHITE_BACK,
            0,
            0,
            0,
            null,
            dataBean.details!!,
            dataBean.headerInfo,
            dataBean.id.toString(),
            dataBean.title
        )
        updateItemData(data[0])
    }




    /**
     * 基本样式配置
     */
    private fun configThemeStyle(
        themeStyleInfo: OStoreItemStyleInfo?,
        headerInfo: OStoreHeaderInfo?
    ) {
        val bgColor = themeStyleInfo?.backgroundColor ?: ""
        // A null style counts as having neither color nor picture, so the background view is
        // hidden.
        val bgColorEmpty = themeStyleInfo == null || themeStyleInfo.backgroundColor.isBlank()
        val bgPicEmpty = themeStyleInfo == null || themeStyleInfo.backgroundPic.isBlank()
        val noBg = (bgColorEmpty && bgPicEmpty)
        // Clears any earlier Glide request on the background view so an old image cannot land
        // after the new style is applied.
        Glide.with(context).clear(mBinding.storeNavigationBg)
        val bgVisibility = if (noBg) View.GONE else View.VISIBLE
        mBinding.storeNavigationBg.visibility = bgVisibility
        // 设置背景,有背景图则忽略背景色
        if (!bgPicEmpty) {
            val requestBuilder =
                ImageLoader.load(themeStyleInfo!!.backgroundPic)
            val drawable = GradientDrawable()
            // The background color, or transparent when it is empty or does not parse, is shown as
            // the placeholder while the picture loads.
            drawable.setColor(parseColorSafely(bgColor, Color.TRANSPARENT))
            requestBuilder.placeholder(drawable).into(mBinding.storeNavigationBg)
        } else if (!bgColorEmpty) {
            val drawable = GradientDrawable()
            drawable.setColor(parseColorSafely(bgColor, Color.TRANSPARENT))
            // Color-only case: the solid drawable is loaded through Glide into the same view used
            // for pictures.
            Glide.with(context).load(drawable).into(mBinding.storeNavigationBg)
        }
        //设置白卡为透明时标题切换为黑色
        if (!noBg && COUIDarkModeUtil.isNightMode(context)) {
            mBinding.storeNavigationHeader.setLightColor()
            if (headerInfo?.colorTitle.isNullOrEmpty()) {
                headerInfo?.colorTitle = "#D9000000"
            }
        }
    }

    private fun updateItemData(data: OStorePagingNavigationData) {
        //移除上次设置的分割线，避免列表样式变化时无需重新设置适配器出现异常
        if (null != lastItemDecoration) {
            mBinding.storeNavigationRv.removeItemDecoration(lastItemDecoration!!)
        }
        var leftPaddingSpace = decoration
        var rightPaddingSpace = decoration
        // Span count equals the item count, for example 4 details give 4 spans, each with 14dp
        // left and right spacing.
        var mSpans: Int = data.details.size
        lastItemDecoration = GridSpaceItemDecorationLeft(mSpans, leftPaddingSpace, rightPaddingSpace, 0, 0, 0, 0)
        mBinding.storeNavigationRv.addItemDecoration(lastItemDecoration!!)
        recommendInnerAdapter?.mData = data
        recommendInnerAdapter?.headerInfo = data.headerInfo
        recommendInnerAdapter?.moduleCode = data.moduleCode
        recommendInnerAdapter?.statisticTitle = data.statisticTitle
        recommendInnerAdapter?.maxCount = 1
        //可见区域的总空间
        val mVisibleWidth = 2 * decoration + data.details.size * context.resources.getDimension(R.dimen.pf_heytap_business_widget_layout_item_up_icon_no_white_large_screen_with)
        val screenWidth = DisplayUtil.getScreenWidth(context)
        // The tag is set to the resource string when the content is wider than the screen and
        // cleared to null otherwise.
        mBinding.storeNavigationRv.setTag(
            R.string.pf_heytap_business_widget_not_intercept_tag,
            if (mVisibleWidth > screenWidth) context.getString(R.string.pf_heytap_business_widget_not_intercept_tag) else null
        )
        recommendInnerAdapter?.picInverse = picInverse
        // Runs last, so rebuilt items see the data, header, codes, maxCount and picInverse set
        // above.
        recommendInnerAdapter?.replaceData(data.details)
    }

    /**
     * 设置数据绑定监听
     */
    fun bindData(
        dataBean: OStoreDataBean?,
        mClickAction: ((PagingNavigationActionData) -> Unit)? = null,
        bindListener: IOStoreCompentBindListener? = null
    ) {
        // Invalid input returns without touching state, so the previously bound content stays on
        // screen.
        if (dataBean == null || dataBean.details == null || dataBean.details!!.isEmpty()) {
            return
        }
        //防止重复加载
        if (lastDataBean == dataBean) {
            return
        }
        this.lastDataBean = dataBean
        this.mClickAction = mClickAction
        this.bindListener = bindListener
        // Reports the list view to the bind listener with fixed values 8448 and -1 plus the bean
        // id.
        bindListener?.onBindView(
            mBinding.storeNavigationRv,
            8448,
            -1, dataBean.id.toLong()
        )
        this.dataBean = dataBean
        if (null == dataBean.headerInfo) {
            mBinding.storeNavigationHeader.visibility = GONE
        } else {
            mBinding.storeNavigationHeader.visibility = VISIBLE
            mBinding.storeNavigationHeader.updateHeaderInfo(dataBean.headerInfo)
        }
        // Styling runs before the items are filled in by bindDataUp.
        configThemeStyle(dataBean.styleInfo, dataBean.headerInfo)
        bindDataUp(dataBean)
        // Header clicks are forwarded with -1 for both positions and go through this.mClickAction,
        // so the latest callback is used.
        mBinding.storeNavigationHeader.setMClickAction { actionType ->
            this.mClickAction?.invoke(
                PagingNavigationActionData(actionType, -1, -1)
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.addOnLayoutChangeListener(parentLayoutListener)
    }

    override fun onDetachedFromWindow() {
        (parent as? ViewGroup)?.removeOnLayoutChangeListener(parentLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onTextColorChanged(color: String) {
        // Header colour updates are wrapped so a failure is reported rather than thrown to the
        // theme dispatcher.
        try {
            mBinding.storeNavigationHeader.setTitleColor(color)
            mBinding.storeNavigationHeader.setMoreColor(color)
        } catch (e: Exception) {
            reportExceptionEvent(e)
        }
    }
}
