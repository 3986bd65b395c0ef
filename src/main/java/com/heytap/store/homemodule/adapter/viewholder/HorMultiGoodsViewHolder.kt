/*
 * Binds one home-page card made of a header, an optional banner picture and a nested list of goods
 * driven by a HorMultiGoodsAdapter. Construction wires the nested RecyclerView with the layout
 * manager, optional decoration and adapter it is given, and sets up the banner's click handling
 * and rounded clipping. Each bindData call stores the bean's weight on the adapter, then
 * setContent shows or hides the header and banner from headerInfo and hands the goods details to
 * the adapter. A banner click opens the banner link and reports an ad-click event, and a theme
 * change recolours the header text. Companion helpers build prefetching layout managers that
 * callers can pass in.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.view.OStoreHeaderView
import com.heytap.store.homemodule.adapter.HorMultiGoodsAdapter
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.bindOStoreHeaderInfo
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.widget.HomeCardPendantView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils

import com.oplus.member.R

/**
 * The layout manager and decoration are attached to this holder's own RecyclerView, so each holder
 * needs its own layout manager instance.
 */
open class HorMultiGoodsViewHolder @JvmOverloads constructor(
    itemView: View,
    val horMultiGoodsAdapter: HorMultiGoodsAdapter,
    val layoutManager: RecyclerView.LayoutManager,
    val decoration: RecyclerView.ItemDecoration?,
    val viewType: Int,
    val spanCount: Int,
    var tabName: String = "",
    var isPad: Boolean = false,
    val omsId: String = "",
    val isBlackCardArea: Boolean = false
) : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {

    /**
     * The non-null assertions make construction fail if the inflated layout lacks these ids.
     */
    private val headerLayout: OStoreHeaderView = itemView.findViewById(R.id.home_rv_header)!!
    private val bannerImg: ImageView = itemView.findViewById(R.id.id_goods_top_img)!!
    /**
     * Lazy lookups are deferred until the banner is first shown or hidden.
     */
    private val bannerLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.id_goods_top_constraint)!! }
    private val bannerCardPendant by lazy { itemView.findViewById<HomeCardPendantView>(R.id.id_goods_top_cardpendant)!! }
    /**
     * Resolved on the first banner bind and reused afterwards.
     */
    private val edge by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding_horizontal)
    }
    private val onClicked = View.OnClickListener {
        // Clicks are ignored while the bound bean has no headerInfo.
        val headerInfo = data.headerInfo ?: return@OnClickListener
        when (it) {
            bannerImg -> {
                (context as Activity).jumpDeepLinkAndReport(headerInfo.picLink) {
                    val bean = SensorsBean()
                    bean.setValue(
                        "module",
                        StoreExposureUtils.getModuleName(context, tabName, data.title)
                    )
                    bean.setValue("module_code", data?.id.toString())
                    // The same -999999 fallback as bindData is used when the bean has no seq.
                    bean.setValue("weight", data?.seq ?: -999999)
                    bean.setValue("adId", "")
                    bean.setValue("adName", headerInfo.title)
                    bean.setValue("adPosition", -1)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
                }
            }
        }
    }

    /**
     * Property initializers run in declaration order, so this must stay above the init block,
     * which calls initRecycleView.
     */
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.id_goods_grid_view)!!

    init {
        initRecycleView()
        bannerImg.setOnClickListener(onClicked)
        // The outline is a rounded rectangle the size of the banner.
        bannerImg.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    itemView.resources.getDimension(R.dimen.pf_home_base_item_radius)
                )
                // Clipping is switched on inside getOutline, so the rounding only applies once the
                // outline is first requested.
                view.clipToOutline = true
            }
        }
    }

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        // Set before setContent hands the adapter its list; a missing seq gives -999999.
        horMultiGoodsAdapter.weight = bean?.seq ?: -999999
        setContent(bean)
    }

    private fun initRecycleView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(20)
        recyclerView.isDrawingCacheEnabled = true
        recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        var layoutParams = recyclerView.layoutParams
        // Only LinearLayout parameters are adjusted; any other type is left untouched.
        if (layoutParams !is LinearLayout.LayoutParams) {
            layoutParams = null
        }
        layoutParams?.apply {
            // on pad, every view type except 813 drops its horizontal margins
            if (isPad && viewType != 813
            ) {
                // The margins are changed in place on the existing parameters object.
                marginStart = 0
                marginEnd = 0
            }
        }
        recyclerView.layoutManager = layoutManager
        decoration?.let {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.adapter = horMultiGoodsAdapter
    }

    private fun setBannerData(info: HomeItemHeaderInfo) {
        // A banner needs both the show flag and a non-blank picture; otherwise it is hidden.
        if (info.isShowPic && info.pic.isNullOrBlank().not()) {
            bannerLayout.visibility = View.VISIBLE
            // When the pendant flag is off, the pendant view is hidden instead of being filled.
            if (info.pendantShow) {
                bannerCardPendant.setAdvertInfo(
                    info.advertPendantInfo,
                    StoreExposureUtils.getModuleName(context, tabName, data.title),
                    data?.id.toString(),
                    omsId,
                    data?.seq ?: -999999
                )
            } else {
                bannerCardPendant.visibility = View.GONE
            }
            // Twice the horizontal content padding is passed along with the picture URL.
            var imageHeight = ImageSizeUtil.getImageScaleHeight(
                info.pic,
                edge * 2
            )
            // A zero or negative result, for example when no size can be derived from the picture,
            // falls back to a fixed 300 px height.
            if (imageHeight <= 0) {
                imageHeight = 300
            }
            bannerImg.layoutParams?.height = imageHeight
            ImageLoader.load(info.pic, bannerImg)
        } else {
            bannerLayout.visibility = View.GONE
        }
    }

    private fun setOutSideData(bean: HomeDataBean?) {
        // With no headerInfo, both the header and the banner are hidden and nothing else is bound.
        if (bean?.headerInfo == null) {
            headerLayout.visibility = View.GONE
            bannerLayout.visibility = View.GONE
            return
        } else {
            headerLayout.visibility = View.VISIBLE
            // The banner is made visible first so that setBannerData can still hide it when there
            // is no picture to show.
            bannerLayout.visibility = View.VISIBLE
        }
        bindOStoreHeaderInfo(
            headerLayout, bean, tabName
        )
        val headerInfo = bean.headerInfo!!
        setBannerData(headerInfo)
    }

    /**
     * Any exception from recolouring is reported and logged, never rethrown.
     */
    override fun onTextColorChanged(color: String?) {
        try {
            headerLayout.setTitleColor(color)
            headerLayout.setMoreColor(color)
        } catch (e: Exception) {
            reportExceptionEvent(e)
            LogUtils.d(
                "HorMultiGoodsVIewHolder",
                "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore"
            )
        }

    }

    fun setContent(bean: HomeDataBean?) {
        setOutSideData(bean)
        val details: List<HomeItemDetail> = bean?.details ?: arrayListOf()
        // For linear managers, prefetch covers every detail item; grid managers keep whatever
        // count they already have.
        if (layoutManager is LinearLayoutManager) {
            layoutManager.initialPrefetchItemCount = details.size
        }
        horMultiGoodsAdapter.apply {
            // Precedence makes this (cardType ?: 2) == 2, so a missing cardType also counts as
            // simple: null gives 2, which is true, while 1 gives false.
            isSimpleStyle = bean?.styleInfo?.cardType ?: 2 == 2
            moduleName = bean?.title ?: ""
            // A null id gives an empty string rather than the text "null".
            productClassId = bean?.id?.toString() ?: ""
            setDataList(details)
        }
    }

    companion object {

        fun createProductGridLayoutManager(
            context: Context,
            spanCount: Int
        ): CrashCatchGridLayoutManager {
            // Each call builds a fresh anonymous subclass with prefetch enabled for 20 items; the
            // lazy value is created as soon as it is returned.
            val crashCatchGridLayoutManager: CrashCatchGridLayoutManager by lazy {
                val manager = object : CrashCatchGridLayoutManager(context, spanCount) {}
                manager.isItemPrefetchEnabled = true
                manager.initialPrefetchItemCount = 20
                manager
            }
            return crashCatchGridLayoutManager
        }

        fun createProductLinearLayoutManager(
            context: Context
        ): CrashCatchLinearLayoutManager {
            // Like the grid helper, each call returns a new manager with prefetch set to 20.
            val crashCatchLinearLayoutManager: CrashCatchLinearLayoutManager by lazy {
                val manager = object : CrashCatchLinearLayoutManager(context) {}
                manager.isItemPrefetchEnabled = true
                manager.initialPrefetchItemCount = 20
                manager
            }
            return crashCatchLinearLayoutManager
        }
    }

}
