/*
 * Binds a horizontally scrolling home-page module made of an optional header, an optional banner
 * image and a grid of items that MultiScrollAdapter renders. The companion creator inflates the
 * layout, styles it for the black card area, and maps view type 815 to type 1 and 823 to type 0.
 * The constructor wires one grid layout manager, one item decoration and one adapter to the
 * RecyclerView once. Each bindData then calls setContent, which updates header and banner
 * visibility, sets a shared row count on the layout manager and decoration, and hands the details
 * to the adapter. Taps on the banner image and on the header's more action open deep links and
 * send a "storeapp_ad_clk" sensors event.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.view.OStoreHeaderView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.MultiScrollAdapter
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.getOStoreHeaderInfoFromNetData
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.widget.HomeCardPendantView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R
import kotlin.math.min

/**
 * type selects which styleInfo line count getShowLines reads: 1 reads goodsShowLine, any other
 * value reads mediaPicShowLine.
 */
class MultiScrollViewHolder(itemView: View, var type: Int, var tabName: String = "", var omsId: String = "", var sectionId: String = "", var isPad: Boolean = false, var isBlackCardArea: Boolean = false) : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {
    private val headerLayout: OStoreHeaderView = itemView.findViewById(R.id.home_rv_header)!!
    private val adImg: ImageView
    /**
     * Looked up lazily, on first use from setOutSideContent or setBannerData.
     */
    private val bannerLayout: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.id_goods_top_constraint)!! }
    private val bannerCardPendant: HomeCardPendantView by lazy { itemView.findViewById<HomeCardPendantView>(R.id.id_goods_top_cardpendant)!! }

    private val recyclerView: RecyclerView

    private
    val gridLayoutManger: CrashCatchGridLayoutManager


    private
    val itemDecoration: MultiScrollItemDecoration

    private
    /**
     * Does nothing when the bound data has no headerInfo, and reacts only to taps on adImg; the
     * reported weight falls back to -999999 when seq is null.
     */
    val onClicked = View.OnClickListener { v ->
        val headerInfo = data.headerInfo ?: return@OnClickListener
        if (v == adImg) {
            (context as Activity).jumpDeepLinkAndReport(headerInfo.picLink) {
                val sensorsBean = SensorsBean()
                sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, data.title))
                sensorsBean.setValue("module_code", data?.id.toString())
                sensorsBean.setValue("adId", "")
                sensorsBean.setValue("adName", headerInfo.title)
                sensorsBean.setValue("weight", data?.seq ?: -999999)
                sensorsBean.setValue("adPosition", -1)
                sensorsBean.setValue("code", omsId)
                StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
            }
        }
    }

    private var adapter: MultiScrollAdapter

    init {
        adImg = itemView.findViewById(R.id.id_goods_top_img)!!
        recyclerView = itemView.findViewById(R.id.id_goods_grid_view)!!
        // The orientation is horizontal, so spanCount is the number of rows. It starts at 1, and
        // setContent replaces it on every bind.
        gridLayoutManger = CrashCatchGridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false).apply {
            isAutoMeasureEnabled = true
            isItemPrefetchEnabled = true
        }
        // A row count of 0 is only a placeholder; setContent sets spanCount before the adapter
        // receives any data.
        itemDecoration = getItemDecoration(0)
        setType()
        // The adapter keeps the constructor values; sectionId is "" unless a caller passes it, and
        // the companion creator never does.
        adapter = MultiScrollAdapter(itemView.context, type, tabName, omsId, sectionId, isPad, isBlackCardArea)
        recyclerView.layoutManager = gridLayoutManger
        recyclerView.setAdapter(adapter)
        recyclerView.addItemDecoration(itemDecoration)
        adImg.setOnClickListener(onClicked)
        // Corners are rounded with the pf_home_base_item_radius dimension, and clipping to that
        // outline is switched on inside getOutline.
        adImg.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, itemView.resources.getDimension(R.dimen.pf_home_base_item_radius))
                view.clipToOutline = true
            }
        }
    }

    /**
     * super.bindData stores the bean as data, which onClicked and setBannerData read later. A null
     * bean only resets the header margin, so the other views keep their previous content.
     */
    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        headerLayout.resetHeaderMargin()
        bean?.let {
            setContent(it)
        }
    }

    /**
     * The header is hidden when no header info can be derived from the bean. Otherwise
     * mClickAction is replaced on each bind, so it uses the current header info, and a
     * LoginInterceptor is passed only when moreIsLogin is true.
     */
    private fun bindHeaderData(bean: HomeDataBean) {
        val oStoreHeaderInfoFromNetData = getOStoreHeaderInfoFromNetData(bean)
        if (oStoreHeaderInfoFromNetData == null) {
            headerLayout.visibility = View.GONE
        } else {
            headerLayout.visibility = View.VISIBLE
            headerLayout.updateHeaderInfo(oStoreHeaderInfoFromNetData)
            headerLayout.mClickAction = {
                val moreIsLogin = oStoreHeaderInfoFromNetData.moreIsLogin
                (context as Activity).jumpDeepLinkAndReport(oStoreHeaderInfoFromNetData.moreLink, if (moreIsLogin) LoginInterceptor() else null) {
                    val sensorsBean = SensorsBean()
                    sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, bean.title))
                    sensorsBean.setValue("adName", "更多")
                    sensorsBean.setValue("adId", "更多")
                    sensorsBean.setValue("weight", bean.seq)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                }
            }
        }
    }

    /**
     * The spacing array holds two 4dp values, two zeros, and the recycler-specific distance twice.
     */
    private fun getItemDecoration(rowCount: Int): MultiScrollItemDecoration {
        val topAndBottomDistance = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context)
        val space = DisplayUtil.dip2px(4.0f)
        return if (type == 1) {
            MultiScrollItemDecoration(rowCount, arrayOf(space, space, 0, 0, topAndBottomDistance, topAndBottomDistance))
        } else {
            MultiScrollItemDecoration(rowCount, arrayOf(space, space, 0, 0, topAndBottomDistance, topAndBottomDistance))
        }
    }

    /**
     * Returns 1 when styleInfo or the chosen field is null; for example, type 1 with goodsShowLine
     * 2 returns 2.
     */
    private fun getShowLines(homeDataBean: HomeDataBean): Int {
        return if (type == 1) {
            homeDataBean.styleInfo?.goodsShowLine
        } else {
            homeDataBean.styleInfo?.mediaPicShowLine
        } ?: 1
    }

    /**
     * The banner is shown only when isShowPic is true and pic is not blank. The pendant is hidden
     * when pendantShow is false.
     */
    private fun setBannerData(info: HomeItemHeaderInfo) {
        if (info.isShowPic && !info.pic.isNullOrBlank()) {
            bannerLayout.visibility = View.VISIBLE
            if (info.pendantShow) {
                bannerCardPendant.setAdvertInfo(info.advertPendantInfo, StoreExposureUtils.getModuleName(context, tabName, data.title), data?.id.toString(), "", data?.seq ?: -999999)
            } else {
                bannerCardPendant.visibility = View.GONE
            }
            // The height is scaled from the picture using twice the recycler-specific distance; a
            // result of 0 or less falls back to 300 px.
            val coverHeight = ImageSizeUtil.getImageScaleHeight(info.pic, OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context) * 2).let {
                if (it <= 0) 300 else it
            }
            adImg.layoutParams?.let {
                it.height = coverHeight
            }
            ImageLoader.load(info.pic, adImg)
        } else {
            bannerLayout.visibility = View.GONE
        }
    }

    /**
     * Both views are made visible first, and bindHeaderData or setBannerData may then hide either
     * one. A missing headerInfo hides both.
     */
    private fun setOutSideContent(bean: HomeDataBean) {
        if (bean.headerInfo == null) {
            headerLayout.visibility = View.GONE
            bannerLayout.visibility = View.GONE
        } else {
            bannerLayout.visibility = View.VISIBLE
            headerLayout.visibility = View.VISIBLE
            bindHeaderData(bean)
            setBannerData(bean.headerInfo!!)
        }
    }

    /**
     * Exceptions from recoloring the title or more text are reported and logged instead of thrown.
     */
    override fun onTextColorChanged(color: String?) {
        try {
            headerLayout.setTitleColor(color)
            headerLayout.setMoreColor(color)
        } catch (e: Exception) {
            e.reportExceptionEvent()
            LogUtils.d("MultiScrollViewHolder", "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore")
        }
    }

    private fun setType() {
    }

    fun setContent(homeDataBean: HomeDataBean) {
        // The weight is set before the data is handed to the adapter.
        adapter.weight = homeDataBean.seq
        setOutSideContent(homeDataBean)
        val lines = getShowLines(homeDataBean)
        // Row count is min(show lines, details size), where null details count as 1, and any
        // result of 0 or less becomes 1. For example, 2 lines with 5 details give 2, 3 lines with
        // 1 detail give 1, and an empty list gives 0, which becomes 1.
        homeDataBean.details.let { it?.size ?: 1 }.let {
            min(lines, it)
        }.takeIf { it > 0 }
                .let { it ?: 1 }.apply rowCount@{
                    // The decoration and the layout manager get the same span count, so spacing
                    // matches the rows.
                    itemDecoration.spanCount = this
                    gridLayoutManger.spanCount = this
                    this@MultiScrollViewHolder.adapter.apply {
                        moduleName = homeDataBean.title
                        productClassId = homeDataBean.id.toString()
                        rowCount = this@rowCount
                        // Null details are passed as an empty list.
                        setData(homeDataBean.details ?: arrayListOf(), recyclerView)
                    }
                }
    }

    companion object : HolderCreator {
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean>? {
            val view = inflateItemView(R.layout.pf_home_multi_scroll_layout, parent)
            // In the black card area the top margin is zeroed only when the layout params are
            // RecyclerView.LayoutParams, a 10dp top padding is applied, and the background is set
            // to the black-card color.
            if (homeEnvironment.isBlackCardArea) {
                (view.layoutParams as? RecyclerView.LayoutParams)?.let {
                    it.topMargin = 0
                    view.setPadding(0, DisplayUtil.dip2px(10f), 0, 0)
                }

                view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.pf_home_store_black_card_area_bg))
            }
            // Any view type other than 815 or 823 yields no holder.
            return when (viewType) {
                815 -> MultiScrollViewHolder(view, 1, homeEnvironment.tabName, homeEnvironment.omsId, isPad = homeEnvironment.isPad, isBlackCardArea = homeEnvironment.isBlackCardArea)
                823 -> MultiScrollViewHolder(view, 0, homeEnvironment.tabName, homeEnvironment.omsId, isPad = homeEnvironment.isPad, isBlackCardArea = homeEnvironment.isBlackCardArea)

                else -> null
            }
        }
    }
}
