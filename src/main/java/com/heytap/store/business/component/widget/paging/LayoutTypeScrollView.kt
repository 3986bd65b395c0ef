/*
 * A navigation strip that lays out item details in a grid inside a ConstraintLayout, with an
 * optional header, a styled background and an indicator that follows horizontal scrolling.
 * bindData is the entry point: it refreshes margins, skips empty or repeated data, updates the
 * header and applies styling through configThemeStyle. It then caps the item count and picks the
 * grid shape, reordering the items through parseData when there are more than five. Finally it
 * installs a fresh adapter. Item and header clicks are forwarded through mClickAction as
 * PagingNavigationActionData.
 */
package com.heytap.store.business.component.widget.paging

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.action.PagingNavigationActionData
import com.heytap.store.business.component.adapter.paging.InnerLayoutScrollAdapter
import com.heytap.store.business.component.databinding.PfBusinessWidgetLanternScrollstyleLayoutBinding
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStoreItemStyleInfo
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ImageSizeUtil
import com.garberex.appcompat.darkmode.COUIDarkModeUtil

class LayoutTypeScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr),
        IOStoreNavigationView,
        IOStoreView<PfBusinessWidgetLanternScrollstyleLayoutBinding> {

    /**
     * Set on every successful bindData; item clicks send action 513 with the card position, and
     * header clicks send the header's value with -1L and -1.
     */
    var mClickAction: ((PagingNavigationActionData) -> Unit)? = null
    private var mAdapter: InnerLayoutScrollAdapter? = null
    var bindListener: IOStoreCompentBindListener? = null

    private var dataBean: OStoreDataBean? = null
    /**
     * bindData returns early when the incoming bean equals this one, so the current adapter,
     * listeners and styling stay in place.
     */
    private var lastDataBean: OStoreDataBean? = null
    /**
     * Guards the scroll listener so it is added to the recycler at most once across all binds,
     * even when later binds switch to the five-or-fewer layout.
     */
    private var isAddOnScrollListener = false

    private val mBinding: PfBusinessWidgetLanternScrollstyleLayoutBinding =
        PfBusinessWidgetLanternScrollstyleLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun getViewBinding(): PfBusinessWidgetLanternScrollstyleLayoutBinding = mBinding

    init {
        clipChildren = false
    }

    var allScrollDistance = 0

    /**
     * A background picture takes priority over a plain background colour; with neither, the
     * background view stays GONE, or becomes INVISIBLE when backgroundColor is exactly empty.
     */
    private fun configThemeStyle(styleInfo: OStoreItemStyleInfo?, headerInfo: OStoreHeaderInfo?) {
        var isLoadBg = false
        var isLoadBgGradient = false
        var statusBg = ""
        var isReplaceImg = false
        var isNavIndictorIconLoad = false
        styleInfo?.let { info ->
            isLoadBg = info.backgroundColor.isNotBlank()
            isLoadBgGradient = info.backgroundPic.isNotBlank()
            isNavIndictorIconLoad = info.indicatorColor.isNotBlank()
            info.indicatorPageColor.isNotBlank()
            statusBg = info.backgroundColor
            // isEmpty rather than isNotBlank, so a whitespace-only colour sets neither isLoadBg
            // nor isReplaceImg; with a null styleInfo all flags stay false.
            isReplaceImg = info.backgroundColor.isEmpty()
        }

        // Clears any earlier Glide request on the background view before this bind decides what to
        // show, so an older image cannot arrive over the new style.
        Glide.with(context)
                .clear(mBinding.storeNavigationBg)
        mBinding.storeNavigationBg.setVisibility(if (isLoadBg || isLoadBgGradient) VISIBLE else GONE)

        if (styleInfo != null && isNavIndictorIconLoad) {
            try {
                mBinding.cvOstoreView.setIndicatorColor(Color.parseColor(styleInfo.indicatorColor))

            } catch (e: Exception) {
                e.reportExceptionEvent()
            }

        }

        if (isLoadBgGradient) {
            mBinding.storeNavigationBg.setVisibility(VISIBLE)
            val request = ImageLoader.load(styleInfo!!.backgroundPic)
            val drawable = GradientDrawable()
            // The plain colour, with TRANSPARENT passed as the fallback, is shown as the
            // placeholder while the picture loads.
            drawable.setColor(parseColorSafely(statusBg, Color.TRANSPARENT))
            request.placeholder(drawable).into(mBinding.storeNavigationBg)
            // The background height is taken from the picture's address through ImageSizeUtil, so
            // the view is resized before the image arrives.
            mBinding.storeNavigationBg.layoutParams.height = ImageSizeUtil.getImageScaleHeight(styleInfo.backgroundPic)
        } else if (isLoadBg) {
            mBinding.storeNavigationBg.setVisibility(VISIBLE)
            val Drawabless = GradientDrawable()
            Drawabless.setColor(parseColorSafely(statusBg, Color.TRANSPARENT))
            Glide.with(context)
                    .load(Drawabless)
                    .into(mBinding.storeNavigationBg)
        } else if (isReplaceImg) {
            mBinding.storeNavigationBg.setVisibility(INVISIBLE)
        }

        if (isLoadBgGradient || isLoadBg) {
            // Only styled backgrounds in night mode switch the header to its light colours and
            // give an empty title colour a fixed value; this writes into the shared headerInfo
            // object, which the adapter also receives.
            if (COUIDarkModeUtil.isNightMode(context)) {
                mBinding.storeNavigationHeader.setLightColor()
                if (headerInfo?.colorTitle.isNullOrEmpty() && headerInfo != null) {
                    headerInfo?.colorTitle = "#D9000000"
                }
            }
        }
    }

    /**
     * Visibility is only changed when it differs from the wanted state, so repeated scroll
     * callbacks do not reset it.
     */
    private fun isShowIndictorView(isShow: Boolean) {
        if (isShow) {
            if (mBinding.cvOstoreView.getVisibility() != View.VISIBLE) {
                mBinding.cvOstoreView.setVisibility(View.VISIBLE)
            }
        } else {
            if (mBinding.cvOstoreView.getVisibility() == View.VISIBLE) {
                mBinding.cvOstoreView.setVisibility(View.GONE)
            }
        }
    }

    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        // Progress is offset divided by the scrollable distance, for example offset 150, extent
        // 300 and range 600 give 0.5; when range equals extent there is nothing to scroll, so the
        // division is skipped and the indicator is hidden.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val offset = recyclerView.computeHorizontalScrollOffset() //滑动距离
            val extent = recyclerView.computeHorizontalScrollExtent() //recyclerView 宽度（当前屏幕显示的宽度）
            val range = recyclerView.computeHorizontalScrollRange() //整个recyclerView 的实际宽度(全部子项的宽度)
            if (range != extent) {
                val progress = (offset * 100f) / (range - extent) / 100
                mBinding.cvOstoreView.setProgress(progress)
            }
            isShowIndictorView(range != 0 && range != extent)
        }
    }

    /**
     * A horizontal GridLayoutManager fills column by column, so the first screen is reordered to
     * read row by row. For row 2, adapter positions 0,1,2,3 map to data 0,5,1,6, putting 0–4 on
     * the top row and 5–9 below.
     */
    private fun parseData(data: List<OStoreItemDetail>?, row: Int?, allNum: Int?): MutableList<OStoreItemDetail> {
        if (data.isNullOrEmpty()) {
            return mutableListOf()
        }
        var mData: List<OStoreItemDetail> = data.run {
            // fieldMaxNum of null, -1 or 0 means no cap.
            if(allNum != null && allNum != -1 && allNum != 0 && size > allNum) {
                subList(0, allNum)
            } else {
                this
            }
        }

        // A null row counts as 1; a row of 0 gives showNum 0, so the loop never divides by it.
        val row = row ?: 1
        val showNum = row * 5 // 屏幕全屏展示5个

        val parseData = mutableListOf<OStoreItemDetail>()
        // 装满一屏
        for (index in 0 until showNum) {
            val column = index / row // 当前列
            val localDataIndex = column + (index % row) * 5
            if (localDataIndex < mData.size) {
                parseData.add(mData[localDataIndex]) // 填充
            } else {
                // Empty slots on the first screen get placeholder items marked localRealData
                // false, keeping the grid shape intact.
                val mockData = OStoreItemDetail()
                mockData.localRealData = false
                parseData.add(mockData)// 填充
            }
        }
        // Items past the first screen are appended in their original order and fill later columns
        // top to bottom.
        if (mData.size - showNum > 0) { // 还有数据 遍历填充
            for (index in showNum until mData.size) {
                parseData.add(mData[index]) // 填充
            }
        }
        return parseData
    }


    fun bindData(
        dataBean: OStoreDataBean?,
        clickAction: ((PagingNavigationActionData) -> Unit)? = null,
        bindListener: IOStoreCompentBindListener? = null
    ) {
        // Runs before the early returns, so margins are refreshed even when the data is empty or
        // unchanged.
        onScreenWidthChange()
        dataBean?.let { data ->
            if (data.details.isNullOrEmpty()) {
                return
            }
            if (lastDataBean == dataBean) {
                return
            }
            lastDataBean = data
            mClickAction = clickAction
            this.bindListener = bindListener
            bindListener?.onBindView(mBinding.recycler, 8448, -1, data.id.toLong())
            this.dataBean = data
            //报头区域
            if (data.headerInfo == null) {
                mBinding.storeNavigationHeader.visibility = GONE
            } else {
                mBinding.storeNavigationHeader.visibility = VISIBLE
                mBinding.storeNavigationHeader.updateHeaderInfo(data.headerInfo)
            }
            //风格区域
            configThemeStyle(data.styleInfo, data.headerInfo)
            // localNetPosition keeps each item's original index before the list is capped or
            // reordered; placeholders do not get one.
            data.details?.let { details ->
                details.forEachIndexed { index, item ->
                    item.localNetPosition = index
                }

                var dataList: MutableList<OStoreItemDetail> = mutableListOf()

                val allNum = data.styleInfo?.fieldMaxNum
                if(allNum == null || allNum == -1 || allNum == 0) {
                    dataList.addAll(details)
                } else if(details.size > allNum) {
                    dataList = details.subList(0, allNum).toMutableList()
                } else {
                    dataList.addAll(details)
                }

                val row = data.styleInfo?.fieldShowLine ?: 1

                // Five or fewer items use a single vertical grid with one span per item, so they
                // fit one row without scrolling and skip the reordering.
                if (dataList.size <= 5) {
                    mBinding.cvOstoreView.visibility = View.GONE
                    mBinding.recycler.layoutManager = GridLayoutManager(context, dataList.size)
                }
                else {
                    // 超过一屏时按配置行数，否则按实际需要的行数
                    val gridRow = if(dataList.size > 5 * row) {
                        row
                    } else {
                        dataList.size / 5 + if(dataList.size % 5 == 0) 0 else 1
                    }
                    // parseData is given the uncapped details and applies fieldMaxNum itself, so
                    // the capped dataList built above is replaced here.
                    dataList = parseData(data.details, gridRow, data.styleInfo?.fieldMaxNum)
                    if(!isAddOnScrollListener) {
                        isAddOnScrollListener = true
                        mBinding.recycler.addOnScrollListener(mOnScrollListener)
                    }
                    mBinding.recycler.layoutManager = GridLayoutManager(context, gridRow, RecyclerView.HORIZONTAL, false)
                }

                val decorationCount = mBinding.recycler.itemDecorationCount
                for (i in 0 until decorationCount) {
                    mBinding.recycler.removeItemDecorationAt(i)//清空所有装饰
                }
                // A new adapter is created on every bind and is given the configured row, not
                // gridRow.
                val recycleAdapterNew = InnerLayoutScrollAdapter(5, mBinding.recycler, row)
                recycleAdapterNew.headerInfo = data.headerInfo
                recycleAdapterNew.onItemClickListener = { _, cardPosition ->
                    mClickAction?.invoke(PagingNavigationActionData(513, pos = cardPosition))
                }
                mAdapter = recycleAdapterNew

                mBinding.recycler.adapter = recycleAdapterNew
                mAdapter?.replaceData(dataList)
            }

            mBinding.storeNavigationHeader.setMClickAction {
                mClickAction?.invoke(PagingNavigationActionData(it, -1L, -1))
            }
        }
    }

    /**
     * Re-applies list margins and header margins; it is also called at the start of each bindData.
     */
    override fun onScreenWidthChange() {
        mBinding.storePagingNavigation.setMarginInList()
        mBinding.storeNavigationHeader.resetHeaderMargin()
    }
}
