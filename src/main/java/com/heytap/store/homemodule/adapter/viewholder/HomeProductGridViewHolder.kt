/*
 * A home-feed card holder that shows an optional header and a rounded top banner image above a
 * nested RecyclerView of products. The companion create checks whether the environment is a pad.
 * On a pad it pairs the pad adapter with a horizontal linear manager and spacing decoration;
 * otherwise it pairs the default adapter with a two-column grid. bindData feeds the bean's details
 * to the nested adapter, then shows or hides the header and banner depending on headerInfo. Banner
 * clicks send a sensors event and follow the header's picture link, and theme changes recolour the
 * header texts.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.ProductGridContentListAdapter
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.widget.HomeCardPendantView
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

open class HomeProductGridViewHolder(
    val adapter: ProductGridContentListAdapter,
    val layoutManager: RecyclerView.LayoutManager,
    itemView: View,
    private val tabName: String,
    omsId: String
) : BaseRViewHolder<HomeDataBean>(itemView),
    OnThemeChangedListener {
    /**
     * The views are looked up lazily, but init reads contentList and bannerImg during
     * construction, so the inflated layout must contain these ids or the !! throws at once.
     */
    private val contentList by lazy {
        itemView.findViewById<RecyclerView>(R.id.product_grid_content_list)!!
    }
    private val bannerImg by lazy {
        itemView.findViewById<ImageView>(R.id.product_grid_top_img)!!
    }
    private val bannerLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.product_grid_top_constraint)!!
    }
    private val bannerCardPendant by lazy {
        itemView.findViewById<HomeCardPendantView>(R.id.product_grid_top_cardpendant)!!
    }
    private val headerLayout: HomeProductHeaderLayout by lazy {
        itemView.findViewById<HomeProductHeaderLayout>(R.id.id_title_layout)!!
    }
    /**
     * Pixel size of the base content padding; setBannerData passes twice this value when asking
     * for the banner height.
     */
    private val edge by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
    }

    /**
     * One listener serves the banner image; it returns early when the bound bean has no
     * headerInfo, and ignores clicks from any other view.
     */
    private val onClicked = View.OnClickListener {
        val headerInfo = data.headerInfo ?: return@OnClickListener
        if (it == bannerImg) {
            val bean = SensorsBean()
            bean.setValue(
                "module",
                StoreExposureUtils.getModuleName(context, tabName, data.title)
            )
            // A null id is written as the text "null", since toString is called on the nullable
            // value.
            bean.setValue("module_code", data?.id.toString())
            bean.setValue("adId", "")
            bean.setValue("adName", headerInfo.title)
            // A missing seq is reported as -999999, the same fallback the pendant gets in
            // setBannerData.
            bean.setValue("weight", data?.seq ?: -999999)
            bean.setValue("adPosition", -1)
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
            (context as Activity).jumpDeepLink(headerInfo.picLink)
        }
    }

    /**
     * The adapter and layout manager from create are attached once here; later binds only replace
     * the adapter's data.
     */
    init {
        contentList.adapter = adapter
        contentList.layoutManager = layoutManager
        bannerImg.setOnClickListener(onClicked)
    }

    companion object: HolderCreator {
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            // The pad and phone choices must stay paired: the pad adapter goes with the horizontal
            // linear manager, and the default adapter goes with the two-column grid.
            val adapter = if(homeEnvironment.isPad) {
                ProductGridContentListAdapter.ProductGridContentListPadAdapter()
            } else {
                ProductGridContentListAdapter()
            }
            val manager = if(homeEnvironment.isPad) {
                CrashCatchLinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            } else {
                CrashCatchGridLayoutManager(parent.context, 2)
            }
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_product_grid_layout, parent, false)
            val padding = parent.context.resources.getDimensionPixelOffset(R.dimen.pf_home_base_list_content_padding)
            val productList = view.findViewById<RecyclerView>(R.id.product_grid_content_list)!!
            // On a pad the list loses its background and gets a LinearHorizontalItemDecoration
            // built from the pad item spacing and the list content padding.
            if(homeEnvironment.isPad) {
                productList.background = null
                val decoration =
                    parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_grid_item_pad_horizontal)
                productList.addItemDecoration(
                    LinearHorizontalItemDecoration(
                        decoration,
                        padding,
                        padding
                    )
                )
            }
            return HomeProductGridViewHolder(adapter, manager, view, homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        // The nested list is refreshed before the header branch, so products still show when the
        // header and banner are hidden.
        adapter.setData(bean?.details, tabName, bean?.id?.toString(), bean?.title)
        // With no headerInfo, the header and banner are hidden.
        bean?.headerInfo?.let { headerInfo ->
            headerLayout.visibility = View.VISIBLE
            headerLayout.updateHeaderInfo(bean, tabName)
            setBannerData(headerInfo)
        } ?: run {
            headerLayout.visibility = View.GONE
            bannerLayout.visibility = View.GONE
        }
    }


    /**
     * 设置顶部banner图
     */
    private fun setBannerData(info: HomeItemHeaderInfo) {
        // With headerInfo present but no picture to show, only the banner area is hidden and the
        // header stays visible.
        if (info.isShowPic && !info.pic.isNullOrBlank()) {
            bannerLayout.visibility = View.VISIBLE
            // The pendant gets the same module name, id text and -999999 seq fallback as the click
            // event.
            if (info.pendantShow) {
                bannerCardPendant.setAdvertInfo(
                    info.advertPendantInfo,
                    StoreExposureUtils.getModuleName(context, tabName, data.title),
                    data?.id.toString(),
                    "",
                    data?.seq ?: -999999
                )
            } else {
                bannerCardPendant.visibility = View.GONE
            }

            // A height of zero or less from ImageSizeUtil falls back to 252 pixels.
            var height = ImageSizeUtil.getImageScaleHeight(info.pic, edge * 2)
            if (height <= 0) {
                height = 252
            }
            // If the image has no layout params yet, the computed height is not applied.
            bannerImg.layoutParams?.apply {
                this.height = height

            }
            // Corners are rounded with the item radius, and clipToOutline is set inside
            // getOutline, so clipping takes effect once the outline is first computed.
            bannerImg.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0, 0, view.width, view.height,
                        context.resources.getDimension(R.dimen.pf_home_base_item_radius)
                    )
                    view.clipToOutline = true
                }
            }
            ImageLoader.load(info.pic, bannerImg)
        } else {
            bannerLayout.visibility = View.GONE
        }
    }

    /**
     * Any exception while recolouring is reported and logged instead of thrown, so a theme change
     * cannot crash the feed.
     */
    override fun onTextColorChanged(textColor: String?) {
        try {
            headerLayout.setTitleColor(textColor)
            headerLayout.setMoreColor(textColor)
        } catch (e: Exception) {
            e.reportExceptionEvent()
            LogUtils.d(
                "HomeProductGridViewHolder",
                "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore"
            )
        }
    }
}
