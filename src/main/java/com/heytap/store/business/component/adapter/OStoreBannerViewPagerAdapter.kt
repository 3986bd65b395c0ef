/*
 * Turns a list of BannerDetail items into rounded VideoCardView pages for a Banner. Each bound
 * page gets its picture, a content description and a video hookup, and create and bind events go
 * to an optional listener. One OStoreBannerViewpagerAction wraps the banner and is shared with the
 * OStoreBannerVideoManager built during construction. getOnScrollListener and updateBannerStatus
 * simply delegate to that manager. itemLayoutWidth and itemLayoutHeight must be set before holders
 * are created, because every new card is sized from them.
 */
package com.heytap.store.business.component.adapter

import android.view.ViewGroup
import com.heytap.store.base.widget.banner.Banner
import com.heytap.store.base.widget.banner.adapter.BannerAdapter
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.business.component.adapter.viewholder.OStoreBannerInnerViewHolder
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.listener.IOStoreBannerBindListener
import com.heytap.store.business.component.utils.OStoreBannerVideoManager
import com.heytap.store.business.component.widget.VideoCardView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.splash.SplashHelper
import com.oplus.member.R
import java.lang.ref.WeakReference

class OStoreBannerViewPagerAdapter(
    list: List<BannerDetail>,
    banner: Banner<*, *>?,
    val itemCorner: Float
) :
    BannerAdapter<BannerDetail, OStoreBannerInnerViewHolder>(list) {

    var mClickAction: ((Int, Int, Int) -> Unit)? = null

    var banner: Banner<*, *>? = null

    /**
     * Property initializers and init run in declaration order, so this action exists before init
     * calls initVideoManager, which hands it to the video manager.
     */
    private val bannerAction = OStoreBannerViewpagerAction(banner)

    /**
     * Assigned inside init through initVideoManager, so it is set before any bind or delegate call
     * can reach it.
     */
    lateinit var videoManager: OStoreBannerVideoManager

    init {
        this.banner = banner
        initVideoManager()
    }

    /**
     * Both default to -1, which equals ViewGroup.LayoutParams.MATCH_PARENT, so cards fill the
     * parent unless these are changed before holders are created.
     */
    var itemLayoutWidth = -1
    var itemLayoutHeight = -1

    var ioStoreBannerBindListener: IOStoreBannerBindListener? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): OStoreBannerInnerViewHolder {
        val view = VideoCardView(parent.context, cornerRadius = itemCorner)

        val layoutParams = ViewGroup.MarginLayoutParams(itemLayoutWidth, itemLayoutHeight)
        view.layoutParams = layoutParams
        // Start and end margins use the same dimension, so each card is inset equally on both
        // sides.
        layoutParams.marginStart = parent.context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_base_content_padding)
        layoutParams.marginEnd = parent.context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_base_content_padding)
        ioStoreBannerBindListener?.onCreateViewHolder(view)
        return OStoreBannerInnerViewHolder(view)
    }

    override fun onBindView(
        holder: OStoreBannerInnerViewHolder,
        data: BannerDetail?,
        position: Int,
        size: Int
    ) {
        // A null item returns early, leaving the holder's previous image and description in place.
        if (data == null) return
        val cardView = holder.itemView as VideoCardView
        data.pic?.let { ImageLoader.load(it,cardView.imgView) }
        videoManager.onBindViewHolder(cardView,position)
        // Maps the adapter position through the banner's adapter to the real item index; this is
        // -1 when the banner or its adapter is null.
        val currentPosition = bannerAction.getRealPosition(position)
        holder.itemView.contentDescription = data.title

        ioStoreBannerBindListener?.onBindViewHolder(holder, position, currentPosition)
    }


    private fun initVideoManager() {
        val oStoreBannerVideoManager =
            OStoreBannerVideoManager(this.bannerAction)
        // The splash listener is registered through a WeakReference, so this registration alone
        // does not keep it reachable.
        SplashHelper.get().splashStatusListener.add(
            WeakReference(
                oStoreBannerVideoManager.getSplashStatusListener()
            )
        )
        // Runs during construction, so the manager is initialised from the list and item count
        // passed to the constructor.
        oStoreBannerVideoManager.initVideoState(mData, 1, itemCount)
        this.videoManager = oStoreBannerVideoManager

    }

    fun getOnScrollListener() :OnSnapPositionChangeListener? {
        return videoManager.getOnScrollListener()
    }

    fun updateBannerStatus(isStopped: Boolean){
        videoManager.updateBannerStatus(isStopped)
    }


}
