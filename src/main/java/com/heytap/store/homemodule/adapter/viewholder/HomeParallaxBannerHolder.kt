/*
 * Shows a home-page banner module in one of two forms, chosen on every bind: a looping Banner on
 * screens that isSmallScreen reports as small, and a horizontally snapping RecyclerView otherwise.
 * bindData sets the top padding and calls initNormalLayout or initPadLayout, and each builds a
 * HomeBannerAdapter that creates image or video item views and passes the item list to an
 * OStoreBannerVideoManager. In banner mode, page changes report the background color and navigate
 * style to pageChangeListener and send one exposure event per newly shown item. Clicks in both
 * modes go through jump, which opens the item link and sends click statistics. startPlay,
 * stopPlay, destroy and reset act only in banner mode.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.statistics.bean.StatisticsBean
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.banner.Banner
import com.heytap.store.base.widget.banner.adapter.BannerAdapter
import com.heytap.store.base.widget.banner.listener.OnBannerListener
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.base.widget.recycler.SnapOnScrollListener
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.adapter.OStoreLmAction
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.listener.IBannerAction
import com.heytap.store.business.component.listener.LmSnapOnScrollListener
import com.heytap.store.business.component.utils.OStoreBannerVideoManager
import com.heytap.store.business.component.utils.OStoreImageSizeUtil
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.widget.OStoreGestureSolveRecyclerView
import com.heytap.store.business.component.widget.TopClipImageView
import com.heytap.store.business.component.widget.VideoCardView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.listener.impl.HomeParallaxBannerAction
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.clearItemDecorations
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.utils.scanForActivity
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.splash.SplashHelper
import com.oplus.member.R
import java.lang.ref.WeakReference

/**
 * When isAdapterPageVisible is false at creation, auto-loop starts off and the first exposure is
 * not sent; start() turns auto-loop back on. tabName and omsId are copied into every exposure and
 * click event.
 */
class HomeParallaxBannerHolder(
    itemView: View,
    val tabName: String,
    val omsId: String,
    val isAdapterPageVisible: Boolean
) : BaseRViewHolder<HomeDataBean>(itemView), VideoProvider {
    /**
     * Visible only in banner mode; startPlay, stopPlay, destroy, reset and start all act through
     * this view's adapter.
     */
    private var banner: Banner<HomeItemDetail, HomeBannerAdapter>? = null
    private var vPageIndicator: BannerIndicatorView? = null

    /**
     * Visible only when isSmallScreen is false; the banner is hidden in that mode.
     */
    private var padRecyclerView: OStoreGestureSolveRecyclerView? = null

    /**
     * Replaced on every bind with an adapter for the current layout; the page callback and start()
     * read the adapter bound most recently.
     */
    var adapter: HomeBannerAdapter? = null
    /**
     * Zero-based index of the item reported last, or -1 before any report; exposure skips a repeat
     * of the same index so one page is not counted twice in a row.
     */
    private var exposurePosition = -1
    /**
     * When true, changeBgColor returns at once; the value is also passed to each new adapter when
     * it is created.
     */
    var hasRefreshBgTheme = false
    /**
     * Set by the creator right after construction; it is read only when an adapter is built, so a
     * later change affects only the next bind.
     */
    var tabType = 1

    var pageChangeListener: PageChangeCallBack? = null
    /**
     * Both listeners are kept so the next bind can remove them before registering new ones;
     * otherwise old callbacks would keep firing with stale data.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    private var padScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * onNavigateStyleChanged has an empty default, so an implementer must supply only the
     * background callback.
     */
    interface PageChangeCallBack {
        fun onBackgroundColorChanged(@ColorInt bgColor: Int, height: Int)
        fun onNavigateStyleChanged(style: Int?, position: Int, bannerId: Int?) {}
    }

    /**
     * The views are looked up once; the later layout methods only toggle their visibility and
     * rebind them.
     */
    init {
        banner = itemView.findViewById<Banner<HomeItemDetail, HomeBannerAdapter>>(R.id.home_parallax_banner)
        padRecyclerView = itemView.findViewById(R.id.home_parallax_recycler)
        vPageIndicator = getView(R.id.page_indicator)
        if (!isAdapterPageVisible) {
            banner?.isAutoLoop(false)
        }

        vPageIndicator?.run {
            setLightColor(itemView.context)
        }
    }

    override fun bindData(data: HomeDataBean) {
        super.bindData(data)
        // True when isSmallScreen is false. That case adds 10dp of top padding and takes the
        // RecyclerView layout; a small screen gets 0dp and the Banner.
        val isRightSmallScreen = !OStoreScreenAdapterUtil.isSmallScreen(itemView.context)
        val padding = if (isRightSmallScreen) 10f else 0f
        itemView.setPadding(
            itemView.paddingLeft,
            DisplayUtil.dip2px(padding),
            itemView.paddingRight,
            itemView.paddingBottom
        )
        if (!isRightSmallScreen) {
            initNormalLayout(data)
        } else {
            initPadLayout(data)
        }
    }

    /**
     * The color comes from the item at realPosition and is passed on with the holder's current
     * layout height. A null position sends nothing, while an index past the list end or a missing
     * color sends an empty string, parsed with 0 as the fallback.
     */
    private fun changeBgColor(realPosition: Int?) {
        if (hasRefreshBgTheme) return
        realPosition?.let {
            val bgColor = data?.details?.getOrNull(realPosition)?.backgroundColor ?: ""
            pageChangeListener?.onBackgroundColorChanged(ThemeUtils.parseColorSafely(bgColor, 0), itemView.layoutParams.height)
        }
    }

    /**
     * position is a raw ViewPager2 position, so it is shifted down by one to get an item index. In
     * infinite-loop mode the first and last raw positions are skipped. Example: a raw position of
     * 3 reports index 2; reporting raw position 3 again sends nothing, because exposurePosition
     * already holds 2.
     */
    private fun exposure(position: Int?, data: HomeDataBean?) {
        position?:return
        if (null == banner) {
            return
        }
        if (this.data == null || this.data.details.isNullOrEmpty()) {
            return
        }
        if (banner!!.isInfiniteLoop() && (position == 0 || position + 1 == banner!!.getItemCount())) {
            return
        }
        val currentPosition = position - 1
        if (exposurePosition == currentPosition || currentPosition >= this.data.details!!.size) {
            return
        }
        exposurePosition = currentPosition
        // The event names the item at the stored index. Weight falls back to -999999 when the data
        // or its seq is missing.
        val ext = HomeExposureJson().apply {
            val itemDetail = this@HomeParallaxBannerHolder.data.details?.get(exposurePosition)
            setModule(StoreExposureUtils.getModuleName(context, tabName, this@HomeParallaxBannerHolder.data?.title ?: ""))
            module_code = this@HomeParallaxBannerHolder.data?.id.toString()
            setAdPosition(exposurePosition.toString())
            setAdId(itemDetail?.id?.toString() ?: "")
            setAdName(itemDetail?.title ?: "")
            setCode(omsId)
            setWeight(data?.seq ?: -999999)
            transParent = itemDetail?.transparent ?: ""
        }
        ExposureUtil.getInstance()
            .statisticsExposure(Exposure("storeapp_ad_exp", ext.getHomeExposureJson()))
    }

    /**
     * Keeps the current page across rebinds by starting from currentItem when it is not the first
     * position.
     */
    private fun initNormalLayout(data: HomeDataBean) {
        banner?.visibility = View.VISIBLE
        padRecyclerView?.visibility = View.GONE
        banner?.run {
            if (currentItem != 0) {
                setStartPosition(currentItem)
            }
        }
        // Runs only when styleInfo gives a bannerHeight. That dp value is the fallback, and when
        // there are details, the scaled height of the first picture replaces it; the width is
        // always the full screen width.
        data.styleInfo?.bannerHeight?.let {
            val bannerHeight = it
            val layoutParams = banner?.layoutParams
            var targetHeight = DisplayUtil.dip2px(itemView.context, bannerHeight.toFloat())
            val screenWidth = DisplayUtil.getScreenWidth(itemView.context)
            data.details?.run {
                if (isNotEmpty()) {
                    targetHeight =
                        OStoreImageSizeUtil.getImageScaleHeight(this[0].pic, itemView.context)
                }
            }
            layoutParams?.height = targetHeight
            layoutParams?.width = screenWidth
            banner?.layoutParams = layoutParams
        }
        // A banner adapter has no layout manager, isPad false and itemHeight 0; it is null when
        // details is null, and then setAdapter is skipped.
        adapter = data.details?.let { HomeBannerAdapter(it, banner, null, data.headerInfo?.styleFillet == 1, tabType, hasRefreshBgTheme, false, 0) }

        // The first item sets the initial background color. When the page is visible, raw position
        // 1 is reported, which maps to item index 0.
        changeBgColor(0)
        if (isAdapterPageVisible) {
            exposure(1, data)
        }

        adapter?.let { banner?.setAdapter(it) }
        banner?.run {
            // The indicator is shown only for more than one real item; a single banner gets no
            // dots.
            if (getRealCount() > 1) {
                vPageIndicator?.visibility = View.VISIBLE
                vPageIndicator?.bindBanner(banner!!)
            } else {
                vPageIndicator?.visibility = View.GONE
            }
            vPageIndicator?.bindBanner(this)
        }
        // The previous bind's callback is removed first, so only the one for this data stays.
        banner?.run { pageCallback?.let { viewPager2?.unregisterOnPageChangeCallback(it) }
            // Order per page: the video manager's snap listener hears the raw position, then the
            // real position drives the background color and navigate style, while exposure gets
            // the raw position because it does its own shift.
            viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@HomeParallaxBannerHolder.adapter?.onScrollListener?.onSnapPositionChange(position)
                val realPosition = this@HomeParallaxBannerHolder.adapter!!.getRealPosition(position)
                changeBgColor(realPosition)
                exposure(position, data)
                val navigateStyle = data.details?.getOrNull(realPosition)?.navigateStyle
                pageChangeListener?.onNavigateStyleChanged(navigateStyle, realPosition, data.details?.getOrNull(realPosition)?.id)
            }
        }.also { pageCallback = it })}
        // A click does nothing unless the item has a link and an Activity can be found from the
        // holder's context.
        banner?.setOnBannerListener(OnBannerListener<HomeItemDetail> { detail, position ->
            val context = scanForActivity(this.context)
            if (detail?.link == null || context == null) {
                return@OnBannerListener
            }
            jump(context, detail, data)
        })
    }

    /**
     * The RecyclerView is set up from scratch on each bind: old decorations are cleared, so
     * spacing does not build up over rebinds.
     */
    private fun initPadLayout(data: HomeDataBean) {
        banner?.visibility = View.GONE
        padRecyclerView?.visibility = View.VISIBLE
            padRecyclerView?.run {
                clearItemDecorations()

                // Runs before getSnapHelper is read below for the snap scroll listener.
                bingGallerySnapHelper()

                val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                layoutManager = manager
                val paddingFromScreenWidth = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(context)
                // 8dp between items, with the same screen-dependent inset at both ends.
                addItemDecoration(LinearHorizontalItemDecoration(DisplayUtil.dip2px(8.0f), paddingFromScreenWidth, paddingFromScreenWidth))

                // 适配图片，获取imageHeight
                val itemHeight = data.details?.let {
                    // Default is 360dp. A first picture whose first size value divided by its
                    // second exceeds 1 gets 217dp instead: for sizes 1920 and 1080 the ratio is
                    // 1.78, so 217dp, and for 1080 and 1350 it is 0.8, so 360dp. An empty result,
                    // an empty list or any thrown exception keeps 360dp.
                    if (it.isEmpty()) {
                        DisplayUtil.dip2px(360.0f)
                    } else try {
                        val result = OStoreImageSizeUtil.getImageSize(it[0].pic)
                        if (result.isNotEmpty()) {
                            val height = if (result[0].toFloat() / result[1] > 1.0f) 217.0f else 360.0f
                            DisplayUtil.dip2px(height)
                        } else {
                            DisplayUtil.dip2px(360.0f)
                        }
                    } catch (e: Exception) {
                        DisplayUtil.dip2px(360.0f)
                    }
                } ?: run {
                    DisplayUtil.dip2px(360.0f)
                }

                // Unlike the banner, item clicks here come through the adapter's lambda, with the
                // same link and Activity checks before jump.
                val padAdapter = data.details?.let {
                    HomeBannerAdapter(it, null, manager, data.headerInfo?.styleFillet == 1, tabType, hasRefreshBgTheme, true, itemHeight) { itemDetail: HomeItemDetail, i: Int ->
                        val context = scanForActivity(this.context)
                        if (itemDetail.link == null || context == null) {
                            return@HomeBannerAdapter
                        }
                        jump(context, itemDetail, data)
                    }
                }
                adapter = padAdapter
                // The adapter's snap listener is notified only once scrolling comes to rest. The
                // previous bind's listener is removed first, as for the banner's page callback.
                val lmSnapOnScrollListener = LmSnapOnScrollListener(getSnapHelper(), SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, padAdapter?.onScrollListener)
                padScrollListener?.let { removeOnScrollListener(it) }
                addOnScrollListener(lmSnapOnScrollListener)
                padScrollListener = lmSnapOnScrollListener
            }
    }

    /**
     * The link opens through jumpDeepLinkAndReport, with a LoginInterceptor only for items marked
     * isLogin. The callback then sends a StatisticsBean event and a sensors "storeapp_ad_clk"
     * event. In the sensors event, adPosition is the holder's position, not the index of the
     * clicked item.
     */
    private fun jump(
        context: Activity,
        detail: HomeItemDetail,
        data: HomeDataBean?
    ) {
        context.jumpDeepLinkAndReport(detail.link, if (detail.isLogin) LoginInterceptor() else null) {
            StatisticsUtil.statistics(
                StatisticsBean("301108", "802")
                    .setPageCode("0")
                    .setCardCode("banner")
                    .setItemPos("$position")
                    .setItemId("${detail.id}")
            )
            SensorsBean().run {
                setValue("module", StoreExposureUtils.getModuleName(this@HomeParallaxBannerHolder.context, tabName, this@HomeParallaxBannerHolder.data.title))
                setValue("module_code", this@HomeParallaxBannerHolder.data?.id.toString())
                setValue("adId", detail.id.toString())
                setValue("adName", detail.title)
                setValue("adPosition", "${this@HomeParallaxBannerHolder.position}")
                setValue("code", omsId)
                setValue("weight", data?.seq ?: -999999) //权重
                setValue("transparent", detail.transparent)
                StatisticsUtil.sensorsStatistics("storeapp_ad_clk", this)
            }
        }
    }

    /**
     * Only banner mode releases its video manager; in the RecyclerView layout this does nothing.
     */
    override fun destroy() {
        if (!OStoreScreenAdapterUtil.isSmallScreen(itemView.context)) {
            return
        }
        banner?.adapter?.destroy()
    }

    override fun getControlDelegate() = null

    /**
     * One class serves both modes. isPad selects the video manager's action type, the item size,
     * the corner rounding and whether positions are mapped through getRealPosition.
     */
    class HomeBannerAdapter(
        list: List<HomeItemDetail>, var banner: Banner<*, *>?,
        var padLayoutManager: LinearLayoutManager?,
        var roundAngle: Boolean,
        var tabType: Int = 1,
        private val hasRefreshBgTheme: Boolean,
        val isPad: Boolean,
        val itemHeight: Int,
        val onItemClickListener: ((HomeItemDetail, Int) -> Unit)? = null
    ) : BannerAdapter<HomeItemDetail, BannerHolder>(isPad, list) {

        var mBannerVideoManager: OStoreBannerVideoManager? = null

        /**
         * View type 1 holds a VideoCardView and type 2 an image view; getItemViewType picks one
         * and onCreateHolder builds the matching view.
         */
        private val VIDEO_TYPE = 1
        private val IMAGE_TYPE = 2

        /**
         * The banner mode drives video through the Banner, the other mode through its
         * LinearLayoutManager. This runs during construction, so mData and itemCount are read
         * before any binding.
         */
        init {
            if (!isPad) {
                initVideoManager(HomeParallaxBannerAction(banner))
            } else {
                initVideoManager(OStoreLmAction(padLayoutManager))
            }
        }

        /**
         * Read again on each access, so it follows whatever manager exists at that time, and it is
         * null when there is none.
         */
        val onScrollListener: OnSnapPositionChangeListener?
            get() = mBannerVideoManager?.getOnScrollListener()

        /**
         * Pad items get 12dp rounded outlines. Video items bind their VideoCardView and set its
         * image. Image items load the picture with a placeholder in the item's background color,
         * or -1 if that color cannot be parsed. A click listener is attached only when one was
         * given.
         */
        override fun onBindView(holder: BannerHolder, data: HomeItemDetail, position: Int, size: Int) {
            if (isPad) {
                holder.itemView.addOutlineProvider(
                    DisplayUtil.dip2px(12.0f).toFloat()
                )
            }
            if (holder.itemViewType == VIDEO_TYPE) {
                mBannerVideoManager?.onBindViewHolder(
                    holder.videoView!!,
                    position
                )
                holder.videoView?.run { setImgUrl(data.pic) }
            } else {
                mBannerVideoManager?.onBindViewHolder(holder.itemView, position)
                ImageLoader.load(data.pic)
                    .placeholder(
                        ColorDrawable(
                            ThemeUtils.parseColorSafely(
                                data.backgroundColor,
                                -1
                            )
                        )
                    )
                    .into(holder.background!!)
            }
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener {
                    onItemClickListener.invoke(data, position)
                }
            }
        }

        /**
         * Banner items fill the pager. Pad items are 360dp wide and itemHeight tall, and pad video
         * cards also take the base item corner radius, while banner cards use 0.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
            var viewWidth = ViewGroup.LayoutParams.MATCH_PARENT
            var viewHeight = ViewGroup.LayoutParams.MATCH_PARENT

            if (isPad) {
                viewWidth = DisplayUtil.dip2px(360.0f)
                viewHeight = itemHeight
            }
            return if (viewType == VIDEO_TYPE) {
                val layoutParams =
                    ViewGroup.LayoutParams(viewWidth, viewHeight)
                val videoCardView = VideoCardView(
                    parent.context,
                    null,
                    0,
                    if (isPad)  parent.resources.getDimension(R.dimen.pf_heytap_business_widget_base_item_radius) else 0f,
                    true
                )
                videoCardView.layoutParams = layoutParams
                BannerHolder(videoCardView)
            } else {
                val layoutParams =
                    ViewGroup.LayoutParams(viewWidth, viewHeight)
                val background = TopClipImageView(parent.context)
                background.needTopClip = true
                background.layoutParams = layoutParams
                background.scaleType = ImageView.ScaleType.MATRIX
                BannerHolder(background)
            }
        }

        /**
         * The splash listener is added through a WeakReference. Each item's title, link, pic and
         * video are copied into a BannerDetail before initVideoState gets that list, 1 and the
         * adapter's itemCount.
         */
        private fun initVideoManager(adapter: IBannerAction) {
            mBannerVideoManager = OStoreBannerVideoManager(adapter, null, tabType).apply {
                SplashHelper.get().splashStatusListener.add(WeakReference(getSplashStatusListener()))
                val listOf = mutableListOf<BannerDetail>()
                mData.forEach {
                    listOf.add(BannerDetail().also { detail ->
                        detail.setTitle(it.title)
                        detail.setLink(it.link)
                        detail.setPic(it.pic)
                        detail.setVideo(it.video)
                    })
                }
                initVideoState(listOf, 1, this@HomeBannerAdapter.itemCount)
            }
        }

        /**
         * Pad mode counts only the real items, with no loop padding; banner mode keeps the count
         * of the Banner's base adapter.
         */
        override fun getItemCount(): Int {
            return if (isPad) super.getRealCount() else super.getItemCount()
        }

        fun destroy() {
            mBannerVideoManager?.destroy()
        }

        /**
         * A non-empty video string selects VIDEO_TYPE. Banner positions are first mapped to real
         * positions, and pad positions index the data directly.
         */
        override fun getItemViewType(position: Int): Int {
            return if (isPad) {
                if (!TextUtils.isEmpty(getData(position).video))
                    VIDEO_TYPE else IMAGE_TYPE
            } else {
                if (!TextUtils.isEmpty(getData(getRealPosition(position))
                        .video)
                ) VIDEO_TYPE else IMAGE_TYPE
            }
        }

        /**
         * Forwards visibility to the video manager; startPlay and stopPlay call this in banner
         * mode.
         */
        fun updateBannerStatus(isVisibleToUser: Boolean) {
            mBannerVideoManager?.updateBannerStatus(isVisibleToUser)
        }


    }

    /**
     * Each field is set only when itemView has that type. onBindView uses videoView for VIDEO_TYPE
     * and background otherwise, so the view built must match the view type.
     */
    class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        var background: ImageView? = null
        var videoView: VideoCardView? = null

        init {
            background = itemView as? ImageView
            videoView = itemView as? VideoCardView
            background?.run { setForceDarkAllowed(false) }
        }
    }

    /**
     * startPlay and stopPlay return early unless isSmallScreen is true, so visibility changes
     * never reach a pad adapter.
     */
    override fun startPlay() {
        if (!OStoreScreenAdapterUtil.isSmallScreen(itemView.context)) {
            return
        }
        banner?.adapter?.updateBannerStatus(true)
    }

    override fun stopPlay() {
        if (!OStoreScreenAdapterUtil.isSmallScreen(itemView.context)) {
            return
        }
        banner?.adapter?.updateBannerStatus(false)
    }

    /**
     * Re-reports the current page, which is skipped if it was the last one reported, and turns
     * auto-loop on. The banner starts only when an adapter with a video manager exists and no
     * video is playing.
     */
    fun start() {
        val exposurePosition = banner?.viewPager2?.currentItem
        exposure(exposurePosition, data)
        banner?.isAutoLoop(true)
        if (adapter != null && adapter?.mBannerVideoManager != null && !adapter!!.mBannerVideoManager!!.isHavePlaying) {
            banner?.start()
        }
    }

    /**
     * Jumps to the current page again without animation; this happens only in banner mode.
     */
    fun reset() {
        if (!OStoreScreenAdapterUtil.isSmallScreen(itemView.context)) {
            return
        }
        banner?.setCurrentItem(banner?.currentItem ?: 0, false)
    }

    fun stop() {
        banner?.stop()
    }

    /**
     * tabType and pageChangeListener are assigned right after construction, before any bindData,
     * so the first adapter and page callback see them.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val forProduct: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_store_item_parallax_banner_layout, parent, false)
            return HomeParallaxBannerHolder(
                forProduct,
                homeEnvironment.tabName,
                homeEnvironment.omsId,
                homeEnvironment.isAdapterPageBegunVisible
            ).apply {
                this.tabType = homeEnvironment.tabType
                this.pageChangeListener = homeEnvironment.pageChangeListener
            }
        }
    }
}
