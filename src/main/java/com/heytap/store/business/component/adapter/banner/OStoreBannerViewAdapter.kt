/*
 * Feeds banner items into a RecyclerView as VideoCardView cards, wrapping adapter positions over
 * the list so that a banner with two or more items scrolls without end. On construction it creates
 * a video manager around the banner's action wrapper, registers that manager's splash-status
 * listener, and sets up video state from the list. Binding loads the picture, passes the card and
 * its raw position to the video manager, and sends clicks to mClickAction with both the raw and
 * the wrapped position. New cards are sized from itemLayoutWidth and itemLayoutHeight, so set
 * these before any view is created.
 */
package com.heytap.store.business.component.adapter.banner

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.business.component.adapter.OStoreBannerViewAction
import com.heytap.store.business.component.adapter.viewholder.OStoreBannerInnerViewHolder
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.listener.IOStoreBannerBindListener
import com.heytap.store.business.component.utils.OStoreBannerVideoManager
import com.heytap.store.business.component.widget.VideoCardView
import com.heytap.store.business.component.widget.banner.OStoreBannerView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.splash.SplashHelper
import com.oplus.member.R
import listener.BannerActionListener
import java.lang.ref.WeakReference

class OStoreBannerViewAdapter(
    val dataLists: List<BannerDetail>,
    val banner: OStoreBannerView,
    val itemCorner: Float
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val bannerAction = OStoreBannerViewAction(banner)
    lateinit var videoManager: OStoreBannerVideoManager

    var mClickAction: BannerActionListener? = null
    var ioStoreBannerBindListener: IOStoreBannerBindListener? = null
    var itemLayoutWidth = -1
    var itemLayoutHeight = -1

    init {
        // This runs in init so that the lateinit videoManager is assigned before any other member
        // reads it. itemCount is already valid here because dataLists is a constructor property.
        initVideoManager()
    }

    private fun initVideoManager() {
        videoManager = OStoreBannerVideoManager(bannerAction)
        // The WeakReference means the helper's listener list does not by itself keep the listener
        // alive.
        SplashHelper.get().splashStatusListener.add(WeakReference(videoManager.getSplashStatusListener()))
        // This receives itemCount, not the list size, so it gets Int.MAX_VALUE whenever there are
        // two or more items.
        videoManager.initVideoState(dataLists, 3, itemCount)
    }

    fun getOnScrollListener(): OnSnapPositionChangeListener? = videoManager.getOnScrollListener()

    /**
     * This is the true number of banner entries, and it is the modulus for wrapping positions.
     * getItemCount instead reports the virtual count.
     */
    fun getRealCount(): Int = dataLists.size

    // More than one item: effectively endless scrolling
    override fun getItemCount(): Int = when {
        // For example, 3 entries give Int.MAX_VALUE virtual positions, and 1 entry gives a single
        // position that does not scroll.
        dataLists.isEmpty() -> 0
        dataLists.size == 1 -> 1
        else -> Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView?.context?.let { context ->
            if (holder.itemView.context !is Activity || (holder.itemView.context as Activity).isDestroyed) {
                // The holder is left unbound when its context is not an Activity or the Activity
                // is already destroyed.
                return
            }
            // For example, with 3 entries, position 7 maps to 7 % 3 = 1. No bind happens when the
            // list is empty, because itemCount is 0, so the modulus is never zero.
            val finalPosition = position % getRealCount()
            val data = dataLists.getOrNull(finalPosition) ?: return
            (holder.itemView as VideoCardView).also { cardView ->
                data.pic?.let { ImageLoader.load(it, cardView.imgView) }
                // The video manager receives the raw virtual position, not the wrapped index.
                videoManager.onBindViewHolder(cardView, position)
                holder.itemView.contentDescription = data.title
                holder.itemView.setOnClickListener {
                    // The raw position goes out as a Long and the wrapped index as the data index.
                    mClickAction?.invoke(2, position.toLong(), finalPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = VideoCardView(parent.context, itemCorner = itemCorner)
        // Both sizes default to -1, which equals ViewGroup.LayoutParams.MATCH_PARENT.
        itemView.layoutParams = ViewGroup.MarginLayoutParams(this.itemLayoutWidth, this.itemLayoutHeight).apply {
            marginStart = parent.context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_base_content_padding)
            marginEnd = parent.context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_base_content_padding)
        }
        // The listener receives the card before it is wrapped in a holder.
        ioStoreBannerBindListener?.onCreateViewHolder(itemView)
        return OStoreBannerInnerViewHolder(itemView)
    }

    fun updateBannerStatus(isVisible: Boolean) {
        videoManager.updateBannerStatus(isVisible)
    }
}
