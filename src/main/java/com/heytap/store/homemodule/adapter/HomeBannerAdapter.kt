/*
 * State comes in through the setters and setContent, and their order matters. setContent works out
 * the page height from itemInterval at that moment, so setItemInterval belongs before it, while
 * itemMax, width, height and weight are read at bind or click time. The video manager is built
 * once from the layout manager, which is not kept otherwise, and gets the same items as
 * BannerDetail copies. Each bind sizes the card, loads its picture, hands the card to the video
 * manager and sets a click that jumps through the found Activity and reports in the jump's
 * callback.
 */
package com.heytap.store.homemodule.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.business.component.adapter.OStoreBannerAction
import com.heytap.store.business.component.adapter.OStoreLmAction
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.utils.OStoreBannerVideoManager
import com.heytap.store.business.component.utils.OStoreImageSizeUtil
import com.heytap.store.business.component.widget.VideoCardView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.utils.scanForActivity
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.splash.SplashHelper
import com.oplus.member.R
import java.lang.ref.WeakReference

/**
 * The pages of the home banner row (HomeBannerViewHolder). With a [BannerLayoutManager] the row is
 * a looping banner: more than one item repeats endlessly (a position maps back to its item by
 * modulo) and, with [setItemMax], each page is as wide as the row less the [setItemInterval]
 * margins, its height scaled from the first picture. On pad it is a plain list of
 * [setItemLayoutWidth] x [setItemLayoutHeight] cards. Video items play through [videoManager]; a
 * tap opens the item's link and reports the click with the module's title, id and [setWeight].
 */
class HomeBannerAdapter(
    private val tabName: String,
    private val omsId: String,
    layoutManager: CrashCatchLinearLayoutManager,
    private val isPad: Boolean = false
) : RecyclerView.Adapter<HomeBannerAdapter.BannerItemHolder>() {

    /**
     * The real items; every adapter position is mapped back into this list.
     */
    private val details = mutableListOf<HomeItemDetail>()
    private var title = ""
    private var moduleId = ""
    /**
     * Stays -999999 until setWeight is called, and is sent as it stands with each click.
     */
    private var weight = -999999
    private var itemMax = false
    private var itemInterval = 0
    private var itemLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var itemLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Zero means no scaled height is known, so a max-width page keeps itemLayoutHeight.
     */
    private var itemHeight = 0

    /**
     * On a phone whose layout manager is a BannerLayoutManager, the banner action drives playback;
     * on a pad, or with any other linear layout manager, the plain list action does.
     */
    val videoManager: OStoreBannerVideoManager = OStoreBannerVideoManager(
        if (!isPad && layoutManager is BannerLayoutManager) OStoreBannerAction(layoutManager) else OStoreLmAction(layoutManager)
    ).apply {
        // The splash helper gets the listener only through a WeakReference, so its list does not
        // keep the listener alive.
        SplashHelper.get().splashStatusListener.add(WeakReference(getSplashStatusListener()))
    }

    /** Told the settled page, to play or stop its video. */
    val onScrollListener: OnSnapPositionChangeListener
        get() = if (isPad) videoManager.getOnLmScrollListener() else videoManager.getOnScrollListener()

    fun setItemMax(isMax: Boolean) {
        itemMax = isMax
    }

    fun setItemInterval(interval: Int) {
        itemInterval = interval
    }

    fun setItemLayoutWidth(width: Int) {
        itemLayoutWidth = width
    }

    fun setItemLayoutHeight(height: Int) {
        itemLayoutHeight = height
    }

    fun setWeight(weight: Int) {
        this.weight = weight
    }

    /**
     * Empty data gives itemHeight 0. The first picture's height is scaled with twice itemInterval,
     * one margin per side, and every max-width page in the row uses that height.
     */
    fun setContent(data: List<HomeItemDetail>, title: String, id: String) {
        this.title = title
        moduleId = id
        details.clear()
        details.addAll(data)
        itemHeight = data.firstOrNull()?.let {
            OStoreImageSizeUtil.getImageScaleHeight(it.pic, itemInterval * 2, null)
        } ?: 0
        videoManager.initVideoState(details.map { item ->
            BannerDetail().also {
                it.setTitle(item.title)
                it.setLink(item.link)
                it.setPic(item.pic)
                it.setVideo(item.video)
            }
        }, OStoreBannerVideoManager.DATA_TYPE_HOME_DATA, 0)
        notifyDataSetChanged()
    }

    fun updateBannerStatus(isVisible: Boolean) {
        videoManager.updateBannerStatus(isVisible)
    }

    /**
     * Two or more items on a phone give Int.MAX_VALUE positions for the endless loop. A single
     * item or a pad shows the real count, and an empty list gives 0, so bind never takes a modulo
     * by zero.
     */
    override fun getItemCount(): Int =
        if (details.size > 1 && !isPad) Int.MAX_VALUE else details.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemHolder =
        BannerItemHolder(
            VideoCardView(parent.context, corner = parent.resources.getDimension(R.dimen.pf_home_base_item_radius))
        )

    override fun onBindViewHolder(holder: BannerItemHolder, position: Int) {
        // For example, with 3 items, position 7 binds item 1.
        val realPosition = position % details.size
        val detail = details[realPosition]
        val card = holder.itemView as VideoCardView
        val layoutParams = ViewGroup.MarginLayoutParams(
            if (itemMax) ViewGroup.LayoutParams.MATCH_PARENT else itemLayoutWidth,
            itemLayoutHeight
        )
        if (itemMax) {
            layoutParams.marginStart = itemInterval
            layoutParams.marginEnd = itemInterval
            if (itemHeight > 0) layoutParams.height = itemHeight
        } else if (itemLayoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT && itemLayoutWidth > 0) {
            val size = OStoreImageSizeUtil.getImageSize(detail.pic)
            if (size.size > 1 && size[0] > 0 && size[1] > 0) {
                layoutParams.height = itemLayoutWidth * size[1] / size[0]
            }
        }
        card.layoutParams = layoutParams
        card.contentDescription = detail.title
        ImageLoader.load(detail.pic).into(card.imgView)
        // The video manager gets the raw looping position, not realPosition.
        videoManager.onBindViewHolder(card, position)
        card.setOnClickListener { view ->
            val activity = scanForActivity(view.context) ?: return@setOnClickListener
            activity.jumpDeepLinkAndReport(detail.link, if (detail.isLogin) LoginInterceptor() else null) {
                SensorsBean().run {
                    setValue("module", StoreExposureUtils.getModuleName(view.context, tabName, title))
                    setValue("module_code", moduleId)
                    setValue("adId", detail.id.toString())
                    setValue("adName", detail.title)
                    // realPosition is used, so every repeat of the same item reports the same
                    // place.
                    setValue("adPosition", "$realPosition")
                    setValue("code", omsId)
                    setValue("weight", weight)
                    setValue("transparent", detail.transparent)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", this)
                }
            }
        }
    }

    class BannerItemHolder(view: VideoCardView) : RecyclerView.ViewHolder(view)
}
