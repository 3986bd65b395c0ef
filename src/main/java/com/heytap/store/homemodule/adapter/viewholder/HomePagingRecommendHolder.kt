/*
 * Binds one home-page recommendation module (a HomeDataBean with goods details, an optional header
 * and banner, and style settings) into a card that shows its goods either as ViewPager2 pages or
 * as a RecyclerView list. The companion creates the holder. bindData sets up the header and
 * banner, then picks a layout from goodsBannerStyle: style 0 gives a paged grid on phones and a
 * scroll list on pads, style 1 gives large cards, and style 2 gives the scroll list. showViewPager
 * and showRecyclerView choose which of the two containers is visible, and each path then sets its
 * own margins, backgrounds and heights. mData, bannerStyle and the registered large-card page
 * callback are kept between calls to bindData, so each bind has to reset the layout values it
 * relies on.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.setForceDarkAllowed
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.widget.OStoreGestureSolveRecyclerView
import com.heytap.store.business.component.widget.OStoreGestureSolveViewPager2
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.HomePadingRecomendScrollAdapter
import com.heytap.store.homemodule.adapter.HomePagingRecomendLargAdapter
import com.heytap.store.homemodule.adapter.HomePagingRecomendNormalAdapter
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.HomeItemStyleInfo
import com.heytap.store.homemodule.data.HomePagingRecommendData
import com.heytap.store.homemodule.data.ItemConfig
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.homemodule.widget.HomeCardPendantView
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R
import kotlin.math.ceil

/**
 * tabName and omsId are passed on to the header, the adapters and exposure reporting;
 * isBlackCardArea picks the black-card colors in place of the normal component card colors
 * wherever a background is set.
 */
class HomePagingRecommendHolder(
    view: View,
    val tabName: String,
    private val omsId: String,
    private val isBlackCardArea: Boolean
) : BaseRViewHolder<HomeDataBean>(view), OnThemeChangedListener {

    /**
     * Factory the list adapter uses to build this holder; it inflates the shared layout and copies
     * the environment values into the constructor.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val itemView = inflateItemView(R.layout.pf_home_store_item_paging_recommend, parent)
            // In the black-card area the whole item view also gets the area background, behind the
            // component colors the holder sets later.
            if (homeEnvironment.isBlackCardArea) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.pf_home_store_black_card_area_bg
                    )
                )
            }
            return HomePagingRecommendHolder(
                itemView,
                homeEnvironment.tabName,
                homeEnvironment.omsId,
                homeEnvironment.isBlackCardArea
            )
        }
    }

    /**
     * Pager used by the normal and phone large styles; viewpagerParent wraps it and is linked to
     * it on each bind.
     */
    private val viewpager: ViewPager2 = getView(R.id.home_store_navigation_vp)
    private val viewpagerParent: OStoreGestureSolveViewPager2 =
        getView(R.id.cv_gviewpager)
    /**
     * Page dots; they are shown only when configScroll sees more than one page or item.
     */
    val indicator: BannerIndicatorView = getView(R.id.home_store_navigation_indicator)
    /**
     * List used by the scroll style and by the large style on pads; only one of it and
     * viewpagerParent is visible at a time.
     */
    private val recyclerScroll: OStoreGestureSolveRecyclerView =
        getView(R.id.recycler_type_scroll)
    private val background: ImageView = getView(R.id.home_store_navigation_bg)
    private val headerLayout: HomeProductHeaderLayout =
        getView(R.id.home_store_navigation_header)
    private val frameContainer: ViewGroup =
        getView(R.id.home_store_navigation_container)
    /**
     * Top banner; it is hidden by collapsing its height to 0, not by changing its visibility.
     */
    private val bannerImg: ImageView = itemView.findViewById(R.id.home_recommend_top_img)!!
    private val bannerCardPendant: HomeCardPendantView by lazy {
        itemView.findViewById(R.id.product_grid_top_cardpendant)!!
    }
    private val groupView: ConstraintLayout =
        itemView.findViewById(R.id.cl_home_navigation_root)!!
    /**
     * Twice this value is the width passed to ImageSizeUtil when the banner height is computed.
     */
    private val edge: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding_horizontal)
    }
    private val spaceHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_recommend_banner_spacing)
    }
    private val indicatorPadding: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_recommend_indicator_padding)
    }
    private val indicatorHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_recommend_indicator_content_height)
    }
    private val paddingSpace: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_bottom)
    }
    private val horizontalSpacing: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_recommend_horizontal_spacing_padding)
    }
    private val paddingParentEdge: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_base_list_content_padding)
    }
    private val spacingVertical: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_recommend_spacing_vertical)
    }
    private val paddingHorizontal: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_horizontal)
    }

    /**
     * Set only by setNormalData; the other styles do not touch it.
     */
    private var recyclerViewAdapter: HomePagingRecomendNormalAdapter? = null
    /**
     * Last module that had non-empty details; its seq goes to the pendant and the scroll adapter,
     * with -999999 used when it is null.
     */
    var mData: HomeDataBean? = null
    /**
     * Starts at 0 and is overwritten only when the module has styleInfo; otherwise the value from
     * the previous bind stays.
     */
    private var bannerStyle = 0
    /**
     * The large-card callback registered by setLargeData, kept so it can be unregistered before
     * the next registration.
     */
    private var largePageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Reads headerInfo from the base holder's current data, not from mData; only a click on
     * bannerImg opens headerInfo.picLink and reports the click. Context must be an Activity.
     */
    private val onClicked: View.OnClickListener = View.OnClickListener { v: View ->
        val headerInfo = data.headerInfo ?: return@OnClickListener
        if (v == bannerImg) {
            (context as Activity).jumpDeepLinkAndReport(
                headerInfo.picLink,
                null,
                null,
                OnClickedAction(this, headerInfo)
            )
        }
    }

    init {
        bannerImg.setOnClickListener(onClicked)
        viewpager?.let {
            // On every page change, replaces the global scrolled-percent exposure condition and
            // schedules exposure on the pager again, so goods on the newly selected page get
            // reported.
            viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    ExposureUtil.getInstance().scrolledPercentsCondition =
                        ExposureScrolledPercentsCondition(
                            Int.MAX_VALUE
                        )
                    //重新设置曝光监听
                    ExposureUtil.getInstance().delayExposure(viewpager)
                }
            })
        }
        indicator?.let {
            // Force-dark is turned off for the background and the indicator because
            // configThemeStyle gives them explicit colors.
            setForceDarkAllowed(false, background, indicator)
        }
        itemView.addOnLayoutChangeListener(HomeLayoutChangeListener())
        // Rounds the whole card with the base item radius; clipToOutline is switched on inside
        // getOutline, so clipping starts the first time the outline is queried.
        groupView.outlineProvider =
            object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        context.resources.getDimension(R.dimen.pf_home_base_item_radius)
                    )
                    view.clipToOutline = true
                }
            }
    }

    private val recyclerLieanlayout = RecyclerLieanlayout(context)

    /**
     * Modules with null or empty details return after the list margin is set, so the views and
     * mData keep whatever the previous bind left.
     */
    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        groupView.setMarginInList()
        data?.let { module ->
            if (module.details.isNullOrEmpty()) {
                return
            }
            mData = module
            module.styleInfo?.let { bannerStyle = it.goodsBannerStyle }

            // With no header, both the header row and the banner are removed, and the frame's top
            // margin is cleared.
            if (module.headerInfo == null) {
                headerLayout.setVisibility(View.GONE)
                hideBannerImg()
            } else {
                headerLayout.setVisibility(View.VISIBLE)
                headerLayout.updateHeaderInfo(module, tabName)
                // On pads with style 1, both title margins equal the screen-adapted list distance
                // plus 16dp, while the other styles use 16dp. On phones, style 1 uses 8dp and the
                // others use 16dp.
                if (isPad(itemView.context)) {
                    val right =
                        OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context) + DisplayUtil.dip2px(
                            16f
                        )
                    headerLayout.changeLeftTitleMargin(if (bannerStyle == 1) right else DisplayUtil.dip2px(16f))
                    headerLayout.changeMoreTitleMargin(if (bannerStyle != 1) DisplayUtil.dip2px(16f) else right)
                } else {
                    headerLayout.changeLeftTitleMargin(DisplayUtil.dip2px(if (bannerStyle == 1) 8f else 16f))
                    headerLayout.changeMoreTitleMargin(DisplayUtil.dip2px(if (bannerStyle == 1) 8f else 16f))
                }
                setBannerData(module.headerInfo)
            }
            // Links the gesture wrapper to the pager before any style path runs, including paths
            // that then hide the pager.
            viewpagerParent.bindViewPager(viewpager)
            // Any bannerStyle other than 0, 1 or 2 sets up nothing beyond the header and banner.
            when (bannerStyle) {
                0 -> {
                    if (isPad(viewpagerParent.context)) {
                        setCanScrollData(module)
                    } else {
                        setNormalData(module)
                    }
                }

                1 -> setLargeData(module)
                2 -> setCanScrollData(module)
            }
        }
    }

    /**
     * Returns one cell size shared by every page. Width splits the screen minus both outer
     * paddings and the gaps, e.g. (1080 - 2*16 - 2*12 - 4*8) / 5 = 198 px for 5 columns using
     * integer division. Height is the base height plus a row for price, title or reason whenever
     * any item needs it.
     */
    private fun calculateItemSize(module: HomeDataBean?, col: Int): ItemConfig {
        var isTitleShow = false
        var isRcommendReasonShow = false
        var isPriceShow = false

        module?.details?.forEach { item ->
            if (item.title.isNotEmpty()) {
                isTitleShow = true
            }
            if (!item.goodsForm?.recommendReason.isNullOrEmpty()) {
                isRcommendReasonShow = true
            }
            // This check is module-level, so the price is shown when showPrice is 1 and at least
            // one detail exists.
            if (module?.styleInfo?.showPrice == 1) {
                isPriceShow = true
            }
        }

        var fixHeight = context.resources.getDimensionPixelSize(R.dimen.pf_home_recommend_item_base_height)
        val titleHeight = context.resources.getDimensionPixelSize(R.dimen.pf_home_recommend_item_title_height)
        val priceHeight = context.resources.getDimensionPixelSize(R.dimen.pf_home_recommend_item_price_height)

        val width =
            (DisplayUtil.getScreenWidth(context) - paddingParentEdge * 2 - paddingHorizontal * 2 - (col - 1) * horizontalSpacing) / col

        if (isPriceShow) {
            fixHeight += priceHeight
        }
        if (isTitleShow) {
            fixHeight += titleHeight
        }
        //recommendReason与title高度一致
        if (isRcommendReasonShow) {
            fixHeight += titleHeight
        }

        //图片底部间距6
        fixHeight += DisplayUtil.dip2px(6f)

        val itemSize = Point(width, fixHeight)
        return ItemConfig(itemSize, isTitleShow, isRcommendReasonShow, isPriceShow)
    }

    /**
     * 切换卡片背景及容器尺寸
     */
    private fun changeLargeUI(isMatchExposeRule: Boolean) {
        // true (the normal grid) puts the card color on groupView, sets the frame and pager height
        // to 0 (match constraint in ConstraintLayout, with configHeight later fixing the frame
        // height) and sets the outer margins. false (phone large cards) makes groupView
        // transparent and gives the frame its own 12dp rounded card with wrap-content heights.
        val space =
            OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context)
        val frameParams = frameContainer.layoutParams as ConstraintLayout.LayoutParams
        frameParams.bottomMargin = 0
        if (isMatchExposeRule) {
            groupView.setBackgroundColor(
                context.resources.getColor(
                    if (!isBlackCardArea) R.color.pf_home_component_card_bg
                    else R.color.pf_home_store_black_card_area_components_bg
                )
            )
            frameContainer.setBackgroundDrawable(null)

            frameContainer.layoutParams.height = 0
            viewpagerParent.layoutParams.height = 0
        } else {
            groupView.setBackgroundColor(Color.TRANSPARENT)
            frameContainer.setBackgroundColor(
                context.resources.getColor(
                    if (!isBlackCardArea) R.color.pf_home_component_card_bg
                    else R.color.pf_home_store_black_card_area_components_bg
                )
            )

            frameContainer.addOutlineProvider(DisplayUtil.dip2px(12f))

            frameContainer.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            viewpagerParent.layoutParams.height =
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        // The outer margins are set only for the grid; the false path leaves groupView's margins
        // as they were.
        if (isMatchExposeRule) {
            (groupView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = space
                marginEnd = space
            }
        }
        (frameContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The frame's side margins are cleared in both cases.
            marginStart = 0
            marginEnd = 0
        }
    }

    /**
     * 将源端数据分页并包装成目标数据结构
     * @param countPerPage 每页最大数量
     * @param row 行数
     * @param col 列数
     * @param itemConfig 卡片配置
     * @param src 源数据
     * @param headerInfo 头部banner数据（各页面内容相同）
     * @param moduleCode 模块id
     * @param statisticTitle 模块标题
     * @param weight 权重
     */
    private fun chunkData(
        countPerPage: Int,
        row: Int,
        col: Int,
        itemConfig: ItemConfig,
        src: List<HomeItemDetail>,
        headerInfo: HomeItemHeaderInfo?,
        moduleCode: String,
        statisticTitle: String,
        weight: Int
    ): MutableList<HomePagingRecommendData> {
        // windowed keeps the last short window, so 23 items at 10 per page give pages of 10, 10
        // and 3 with realIndexStart 0, 10 and 20. The window list is only valid inside the lambda,
        // which is why it is copied with toList.
        val result = mutableListOf<HomePagingRecommendData>()
        var realIndexStart = 0
        src.windowed(countPerPage, countPerPage, true) {
            result.add(
                HomePagingRecommendData(
                    row,
                    col,
                    it.toList(),
                    realIndexStart,
                    itemConfig,
                    headerInfo,
                    moduleCode,
                    statisticTitle,
                    weight
                )
            )
            realIndexStart += it.size
        }
        return result
    }

    /**
     * Fixes the frame height to dots space plus the rows and the 6dp gaps between rows. For
     * example, 200px cells, 2 rows, 30px dots, 3 pages, and 6dp = 18px, 8dp = 24px give 54 + 400 +
     * 18 = 472px. A null itemSize counts as 0.
     */
    private fun configHeight(config: ItemConfig, row: Int, indicatorSize: Int) {
        val params: ViewGroup.LayoutParams = frameContainer.layoutParams
        val showIndicator = indicatorSize > 1
        val indicatorSpace = if (showIndicator) {
            indicatorHeight + DisplayUtil.dip2px(8f)
        } else {
            DisplayUtil.dip2px(8f)
        }
        params.height = indicatorSpace + (config.itemSize?.y ?: 0) * row + DisplayUtil.dip2px(6f) * (row - 1)
        frameContainer.layoutParams = params
    }

    /**
     * indicatorSize is a page count for the grid and an item count for large cards. With more than
     * one, the pager is tagged so NoInterceptViewPager does not take its swipes and the dots are
     * shown; otherwise the tag is cleared and the dots are hidden.
     */
    private fun configScroll(indicatorSize: Int) {
        val showIndicator = indicatorSize > 1
        viewpager?.setTag(
            NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, if (showIndicator)
                "do_not_intercept"
            else null
        )
        indicator?.visibility = if (showIndicator) View.VISIBLE else View.GONE
    }

    /**
     * Clears any earlier Glide load first so an old background does not stay. A picture wins over
     * a color and uses that color as its placeholder; parseColorSafely falls back to 0. Light dots
     * are used whenever either kind of background exists.
     */
    private fun configThemeStyle(styleInfo: HomeItemStyleInfo?, headInfo: HomeItemHeaderInfo?) {
        val colorBgExist = styleInfo != null && !styleInfo.backgroundColor.isNullOrBlank()
        val picBgExist = styleInfo != null && !styleInfo.backgroundPic.isNullOrBlank()
        Glide.with(context).clear(background)
        if (colorBgExist || picBgExist) {
            indicator?.setLightColor(context)
        } else {
            indicator?.setDarkColor(context)
        }
        background.visibility = if (colorBgExist || picBgExist) View.VISIBLE else View.GONE
        if (styleInfo != null && picBgExist) {
            ImageLoader.load(styleInfo.backgroundPic)
                .placeholder(ColorDrawable(ThemeUtils.parseColorSafely(styleInfo.backgroundColor, 0)))
                .into(background)
        } else if (styleInfo != null && colorBgExist) {
            Glide.with(context)
                .load(ColorDrawable(ThemeUtils.parseColorSafely(styleInfo.backgroundColor, 0)))
                .into(background)
        }
    }

    /**
     * Also removes the frame's top margin and hides the pendant, which matters when the same
     * holder showed a banner before.
     */
    private fun hideBannerImg() {
        bannerImg.layoutParams?.height = 0
        (frameContainer.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 0
        bannerCardPendant?.visibility = View.GONE
    }

    /**
     * The banner shows only when isShowPic is set and pic is not blank. Its height is derived from
     * the image for a width of edge*2, falling back to 300 px when that gives 0 or less.
     */
    private fun setBannerData(info: HomeItemHeaderInfo?) {
        if (info != null && info.isShowPic && !info.pic.isNullOrBlank()) {
            var bannerImgHeight =
                ImageSizeUtil.getImageScaleHeight(
                    info.pic, edge * 2
                )
            if (bannerImgHeight <= 0) {
                bannerImgHeight = 300
            }
            // The pendant reports with the module name, the module id, omsId and the stored seq;
            // without pendantShow it is hidden.
            if (info.pendantShow) {
                bannerCardPendant?.setAdvertInfo(
                    info.advertPendantInfo,
                    StoreExposureUtils.getModuleName(context, tabName, data.title),
                    data.id.toString(),
                    omsId,
                    mData?.seq ?: -999999
                )
            } else {
                bannerCardPendant?.visibility = View.GONE
            }
            (frameContainer.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                spaceHeight
            // The frame gets the banner spacing as its top margin, and the banner gets the
            // computed height.
            bannerImg.layoutParams?.height = bannerImgHeight
            // Same rounded clipping as the card, so the banner corners match.
            bannerImg.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        context.resources.getDimension(R.dimen.pf_home_base_item_radius)
                    )
                    view.clipToOutline = true
                }
            }
            ImageLoader.load(info.pic, bannerImg)
        } else {
            hideBannerImg()
        }
    }

    /**
     * With 3 or fewer items, the list is a grid with one column per item, side padding, and no
     * intercept tag. With more than 3, it is a horizontal linear list with zero side margins, 4dp
     * item decoration, and the tag that stops the parent pager from intercepting swipes. The card
     * gets a 12dp rounded background and a 16dp bottom margin.
     */
    private fun setCanScrollData(info: HomeDataBean) {
        showRecyclerView()

        // 列表增加topMargin
        (headerLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
            DisplayUtil.dip2px(6f)

        groupView.setBackgroundColor(
            itemView.context.resources.getColor(
                if (isBlackCardArea) R.color.pf_home_store_black_card_area_components_bg
                else R.color.pf_home_component_card_bg
            )
        )
        groupView.addOutlineProvider(DisplayUtil.dip2px(12f))
        (frameContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = DisplayUtil.dip2px(16f)
        }
        viewpagerParent.layoutParams.height =
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        if (recyclerScroll.itemDecorationCount != 0) {
            for (index in 0 until recyclerScroll.itemDecorationCount) {
                recyclerScroll.removeItemDecorationAt(index)
            }
        }

        info.details?.let { details ->
            // 可横向滚动时禁止父容器拦截
            recyclerScroll.setTag(
                NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, if (details.size > 3) {
                    "do_not_intercept"
                } else {
                    null
                }
            )

            //大于3列时，外边距设为0
            (recyclerScroll.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (details.size <= 3) {
                    marginStart =
                        recyclerScroll.context.resources
                            .getDimension(R.dimen.pf_home_base_item_content_padding_horizontal)
                            .toInt()
                    marginEnd =
                        recyclerScroll.context.resources
                            .getDimension(R.dimen.pf_home_base_item_content_padding_horizontal)
                            .toInt()
                } else {
                    marginStart = 0
                    marginEnd = 0
                }
            }

            recyclerScroll.layoutManager =
                if (details.size <= 3) {
                    GridLayoutManager(recyclerScroll.context, details.size)
                } else {
                    LinearLayoutManager(recyclerScroll.context).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                }

            val isShowPrice = info.styleInfo?.showPrice == 1

            if (details.size > 3) {
                recyclerScroll.addItemDecoration(
                    LinearHorizontalItemDecoration(
                        0,
                        DisplayUtil.dip2px(4f),
                        DisplayUtil.dip2px(4f),
                        0,
                        0
                    )
                )
            }
            // Same any-item rules as calculateItemSize, but itemSize stays null and the price flag
            // comes straight from showPrice.
            var isTitleShow = false
            var isRcommendReasonShow = false
            details.forEach { item ->
                if (item.title.isNotEmpty()) {
                    isTitleShow = true
                }
                if (!item.goodsForm?.recommendReason.isNullOrEmpty()) {
                    isRcommendReasonShow = true
                }
            }
            val adapter =
                HomePadingRecomendScrollAdapter(
                    tabName,
                    details,
                    ItemConfig(
                        null,
                        isTitleShow,
                        isRcommendReasonShow,
                        isShowPrice
                    ),
                    omsId,
                    mData?.seq ?: -999999
                )
            // The module id and title are set after construction and are used for statistics.
            adapter.moduleCode = info.id.toString()
            adapter.statisticTitle = info.title
            recyclerScroll.adapter = adapter
        }
    }

    /**
     * Title and reason rows are always enabled for large cards. Pads use the horizontal list with
     * zero margins, no frame background and module.moduleCode. Phones use the pager with the
     * frame's own rounded card and module.id as the code.
     */
    private fun setLargeData(module: HomeDataBean) {
        val isShowPrice = module.styleInfo?.showPrice == 1
        val itemConfig = ItemConfig(
            null,
            true,
            true,
            isShowPrice
        )
        if (isPad(itemView.context)) {
            showRecyclerView()

            groupView.setBackgroundColor(
                context.resources.getColor(
                    if (isBlackCardArea) R.color.pf_home_store_black_card_area_components_bg
                    else R.color.pf_home_recommend_bg_color
                )
            )

            (groupView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = 0
                marginEnd = 0
            }
            (frameContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 0
                marginEnd = 0
            }
            frameContainer.setBackgroundDrawable(null)

            recyclerScroll.apply {
                layoutManager =
                    LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_content_padding)
                adapter = HomePagingRecomendLargAdapter(
                    module.details?.let { goodsDetailInfo -> goodsDetailInfo }
                        ?: mutableListOf(),
                    itemConfig,
                    module.title,
                    tabName,
                    module.moduleCode,
                    omsId,
                    module.seq
                )
            }
        } else {
            showViewPager()
            changeLargeUI(false)

            // Item count decides the dots and the intercept tag; an 18dp bottom margin replaces
            // the dots when they are hidden.
            configScroll(module.details?.size ?: 0)

            if (indicator.visibility == View.GONE) {
                (viewpagerParent.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    DisplayUtil.dip2px(18f)
            }
            val adapter = HomePagingRecomendLargAdapter(
                module.details?.let { goodsDetailInfo -> goodsDetailInfo }
                    ?: mutableListOf(),
                itemConfig,
                module.title,
                tabName,
                module.id.toString(),
                omsId,
                module.seq
            )
            // A new adapter instance is built on every phone bind.
            viewpager.offscreenPageLimit = 1
            if (viewpager.adapter == null || viewpager.adapter != adapter) {
                viewpager.adapter = adapter
            }
            // The previous callback is removed before any new one is registered, so binds do not
            // add up callbacks; with no items, none stays registered.
            largePageChangeCallback?.let { viewpager.unregisterOnPageChangeCallback(it) }
            if (adapter.realCount > 0) {
                indicator.setDotsCount(adapter.realCount)
                // Jumps without animation to realCount * 1000 (4000 for four items), a multiple of
                // realCount far from both ends of the position range.
                viewpager.setCurrentItem(
                    adapter.realCount * 1000,
                    false
                )

                val callback = LargeDataPageChangeCallback(
                    largeCardAdapter = adapter,
                    holder = this@HomePagingRecommendHolder
                )
                largePageChangeCallback = callback
                viewpager.registerOnPageChangeCallback(callback)
            }
        }
    }

    /**
     * Columns are clamped to 1..5 (default 5) and rows to at least 1 (default 2). For example, 12
     * items at 5 x 2 give 10 per page and ceil(1.2) = 2 pages, so the dots and the intercept tag
     * are on.
     */
    private fun setNormalData(module: HomeDataBean) {
        showViewPager()
        changeLargeUI(true)
        // 列表增加topMargin
        (headerLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
            DisplayUtil.dip2px(6f)

        val col = (module.styleInfo?.fieldNumPerLine ?: 5).coerceIn(1, 5)
        val row = (module.styleInfo?.fieldShowLine ?: 2).coerceAtLeast(1)

        val countPerPage = row * col
        val pages = ceil((module.details?.size ?: 0) / countPerPage.toFloat()).toInt()
        if (pages <= 0) {
            return
        }
        // The frame height must be set from the cell size before the pages are filled.
        val itemConfig = calculateItemSize(module, col)
        configHeight(
            itemConfig,
            row,
            pages
        )
        configScroll(pages)
        configThemeStyle(module.styleInfo, module.headerInfo)
        val adapter = HomePagingRecomendNormalAdapter()
        // The adapter is attached before setNewData and stored with tabName and omsId; details is
        // non-null here because bindData has already returned on empty input.
        viewpager?.adapter = adapter
        adapter.tabName = tabName
        recyclerViewAdapter = adapter
        recyclerViewAdapter?.omsId = omsId
        adapter.setNewData(
            chunkData(
                countPerPage,
                row,
                col,
                itemConfig,
                module.details!!,
                module.headerInfo,
                module.id.toString(),
                module.title,
                module.seq
            )
        )
        // The dots are bound after the pages exist so they can match the page count.
        indicator?.bindViewPager2(viewpager)
    }

    /**
     * The frame goes back to wrap content, undoing any fixed height from configHeight.
     */
    private fun showRecyclerView() {
        viewpagerParent.visibility = View.GONE
        indicator.visibility = View.GONE
        recyclerScroll.visibility = View.VISIBLE
        frameContainer.layoutParams.height =
            ConstraintLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * The dots are made visible here; configScroll may hide them again afterwards.
     */
    private fun showViewPager() {
        viewpagerParent.visibility = View.VISIBLE
        indicator.visibility = View.VISIBLE
        recyclerScroll.visibility = View.GONE
    }

    /**
     * Theme callback that recolors the header title and its more-link. Exceptions are reported and
     * logged rather than thrown, so a failed recolor does not stop the caller.
     */
    override fun onTextColorChanged(textColor: String?) {
        try {
            headerLayout.setTitleColor(textColor)
            headerLayout.setMoreColor(textColor)
        } catch (e: Exception) {
            e.reportExceptionEvent()
            LogUtils.d(
                "HomePagingRecommendHolder",
                "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore"
            )
        }
    }
}
