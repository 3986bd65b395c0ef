/*
 * Shows a list of BannerDetail as VideoCardView items in one of two modes. When a
 * BannerLayoutManager is given, the list loops: the count is Int.MAX_VALUE and each position maps
 * back to the data by modulo, with margins and heights taken from the adapter settings. Otherwise
 * it is a plain row of fixed 328dp cards sized by picture aspect ratio. setContent works out a
 * shared item height from the first picture, stores the data, sets up any video managers and
 * refreshes. Each bind lays out the card, loads its picture, then passes the card to whichever
 * video managers exist.
 */
package com.heytap.store.business.component.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.adapter.viewholder.OStoreBannerInnerViewHolder
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.listener.IOStoreBannerBindListener
import com.heytap.store.business.component.listener.IOStoreBannerVideoAction
import com.heytap.store.business.component.utils.OStoreBannerVideoManager
import com.heytap.store.business.component.utils.OStoreImageSizeUtil
import com.heytap.store.business.component.widget.VideoCardView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.imageloader.SimpleRequestListener
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.splash.SplashHelper
import com.oplus.member.R
import java.lang.ref.WeakReference

/**
 * @description: banner适配器
 */
class OStoreBannerAdapter(
    val itemCorner: Float,
    lmBanner: BannerLayoutManager? = null,
    oStoreBannerVideoAction: IOStoreBannerVideoAction? = null,
    lm: LinearLayoutManager? = null,
    val notReuse: Boolean? = false
    ): RecyclerView.Adapter<OStoreBannerInnerViewHolder>() {

    /**
     * Replaced as a whole by setContent; bind reads it by real (modulo) index.
     */
    private val bannerData: MutableList<BannerDetail> = mutableListOf()
    /**
     * Non-null only in loop mode; margins, scale type changes and the item count all branch on it.
     */
    private val bannerAction = lmBanner?.let { OStoreBannerAction(it) }
    /**
     * Built only when a BannerLayoutManager was passed, and the row manager below only when a
     * LinearLayoutManager was passed, so both can exist and both get every bind.
     */
    val videoBannerManager = bannerAction?.let { OStoreBannerVideoManager(it, oStoreBannerVideoAction) }

    private val lmAction = lm?.let { OStoreLmAction(it) }
    val videoLmManager = lmAction?.let { OStoreBannerVideoManager(it, oStoreBannerVideoAction) }

    /**
     * viewHolder绑定监听器
     */
    var ioStoreBannerBindListener: IOStoreBannerBindListener? = null
    /**
     * Called with 2, the adapter position as Long, then the real data index.
     */
    var mClickAction: ((Int, Long, Int) -> Unit)? = null
    var itemMargin: Int? = null

    /**
     * Shared height computed in setContent from the first picture; 0 means none was found.
     */
    private var itemHeight = 0
    var itemDefaultHeight = 0f
        set(value) {
            field = value
        }
    var itemLayoutWidth = -1
        set(value) {
            field = value
        }
    var itemLayoutHeight = -1
        set(value) {
            field = value
        }
    var itemHeightIsFirstHeight = false
        set(value) {
            field = value
        }

    var needPlaceholder = false
        set(value) {
            field = value
        }

    var scaleType = ImageView.ScaleType.FIT_XY
        set(value) {
            field = value
        }
    /**
     * Each existing video manager's splash listener is added as a WeakReference, so SplashHelper
     * alone does not keep it alive.
     */
    init {
        videoBannerManager?.apply {
            SplashHelper.get().splashStatusListener.add(WeakReference(this.getSplashStatusListener()))
        }
        videoLmManager?.apply {
            SplashHelper.get().splashStatusListener.add(WeakReference(this.getSplashStatusListener()))
        }
    }
    /**
     * 创建
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OStoreBannerInnerViewHolder {
        // The bind listener may adjust each new card before it is wrapped in a holder.
        val itemView = VideoCardView(parent.context, corner = itemCorner)
        ioStoreBannerBindListener?.onCreateViewHolder(itemView)
        return OStoreBannerInnerViewHolder(itemView)
    }

    /**
     * Only takes effect in loop mode and only when the scale type differs; in row mode the image
     * keeps its own scale type.
     */
    fun VideoCardView.setScaleType(scaleType: ImageView.ScaleType) {
        if (bannerAction != null && imgView.scaleType != scaleType) {
            imgView.scaleType = scaleType
        }
    }

    /**
     * 绑定
     */
    override fun onBindViewHolder(holder: OStoreBannerInnerViewHolder, position: Int) {
        // With 3 items, position 7 maps to 1; getItemCount is 0 for empty data, so bind is not
        // reached with size 0.
        val realPosition = position % bannerData.size

        val detail = bannerData.getOrNull(realPosition) ?: return

        (holder.itemView as VideoCardView).let {
            // Fresh params each bind; -1 for width or height means MATCH_PARENT.
            val layoutParams = ViewGroup.MarginLayoutParams(itemLayoutWidth, itemLayoutHeight)
            it.layoutParams = layoutParams
            //如果是两边滚动要传递特有距离
            val oStoreRecyclerSpecifDistance = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(it.context)
            if (bannerAction != null){
                layoutParams.marginStart = itemMargin ?: it.context.resources.getDimensionPixelSize(
                    R.dimen.pf_heytap_business_widget_base_content_padding
                )
                layoutParams.marginEnd = itemMargin ?: it.context.resources.getDimensionPixelSize(
                    R.dimen.pf_heytap_business_widget_base_content_padding
                )
                // layoutParams and it.layoutParams are the same object, so the second block can
                // override this one: with first-height mode the height is itemHeight; with layout
                // height -1 it is the scaled picture height if positive, else itemHeight if
                // nonzero; otherwise itemLayoutHeight.
                if (itemHeightIsFirstHeight){
                    layoutParams.height = itemHeight
                }else if (itemLayoutHeight == -1 && itemHeight != 0){
                    layoutParams.height = itemHeight
                }
                if (itemHeightIsFirstHeight){
                    it.layoutParams.height = itemHeight
                }else if (itemLayoutHeight == -1){
                    detail.pic?.let { pic->
                        val imageScaleHeight =
                            OStoreImageSizeUtil.getImageScaleHeight(pic,it.context.resources.getDimensionPixelSize(
                            R.dimen.pf_heytap_business_widget_base_content_padding) * 2, holder.itemView.context)
                        if(imageScaleHeight > 0){
                            it.layoutParams.height = imageScaleHeight
                        }
                    }
                }else{
                    it.layoutParams.height = itemLayoutHeight
                }
            }else{
                // First card starts at the special edge distance and others at 8dp; only the last
                // card ends with that distance.
                layoutParams.marginStart = if(position == 0) oStoreRecyclerSpecifDistance else SizeUtils.dp2px(8f)
                layoutParams.marginEnd = if(position == bannerData.size - 1) oStoreRecyclerSpecifDistance else SizeUtils.dp2px(0f)
                it.layoutParams.width = SizeUtils.dp2px(328f)
                detail.pic?.let { pic ->
                    val imageSize = OStoreImageSizeUtil.getImageSize(pic)
                    if (imageSize[0] > 0 && imageSize[1] > 0) {
                        // Keeps the picture's aspect ratio: a 656x328 picture gives a 164dp-high
                        // card.
                        it.layoutParams.height = (SizeUtils.dp2px(328f) * (imageSize[1].toFloat() / imageSize[0])).toInt()
                    }
                }
            }
            // Placeholder mode clears the old bitmap and shows the placeholder FIT_CENTER; the
            // configured scaleType is applied only once a non-null bitmap arrives, and failure or
            // null keeps FIT_CENTER.
            detail.pic?.let { pic ->
                if (needPlaceholder) {
                    it.imgView.setImageBitmap(null)
                    it.setScaleType(ImageView.ScaleType.FIT_CENTER)
                    ImageLoader.load(pic)
                        .placeholder(R.drawable.pf_heytap_business_widget_card_placeholder_image)
                        .into(it.imgView, object : SimpleRequestListener() {
                            override fun onFailure(e: Throwable?) {
                                super.onFailure(e)
                                it.setScaleType(ImageView.ScaleType.FIT_CENTER)
                            }

                            override fun onReady(bitmap: Bitmap?) {
                                super.onReady(bitmap)
                                if (bitmap != null) {
                                    it.setScaleType(scaleType)
                                    it.imgView.setImageBitmap(bitmap)
                                } else {
                                    it.setScaleType(ImageView.ScaleType.FIT_CENTER)
                                }
                            }
                        })
                } else {
                    it.setScaleType(scaleType)
                    ImageLoader.load(pic).into(it.imgView)
                }
            }
            // Video managers receive the adapter position, not the real index.
            videoBannerManager?.onBindViewHolder(it, position)
            videoLmManager?.onBindViewHolder(it, position)
        }

        holder.itemView.contentDescription = detail.title
        holder.itemView.setOnClickListener {
            mClickAction?.invoke(2, position.toLong(), realPosition)
        }
        // Called last, after layout, image and click are set.
        ioStoreBannerBindListener?.onBindViewHolder(holder,position, realPosition)
    }

    override fun getItemCount(): Int {
        // One item is shown once without looping even in loop mode; only two or more items loop.
        return if (bannerData.size <= 0) {
            0
        } else if (bannerData.size == 1) {
            1
        } else {
            if (bannerAction != null) Int.MAX_VALUE else bannerData.size
        }
    }

    /**
     *  不复用时每个位置使用独立的 viewType
     */
    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so holders are not shared between positions; in
        // loop mode every new position creates a new holder.
        if (notReuse == true) {
            return position
        }
        return super.getItemViewType(position)
    }

    fun getOnScrollBannerListener(): OnSnapPositionChangeListener? {
        return videoBannerManager?.getOnScrollListener()
    }

    fun getOnScrollLmListener(): OnSnapPositionChangeListener? {
        return videoLmManager?.getOnLmScrollListener()
    }

    fun setContent(data: List<BannerDetail>) {
        // An empty list is ignored and the previous data stays shown.
        if (data.isEmpty()) {
            return
        }
        // Height scales the first picture to its viewWidth: viewWidth 1000 with a 500x250 picture
        // gives 500. If that is not positive it falls back to itemDefaultHeight.
        if (itemHeightIsFirstHeight){
            data[0].pic?.let { pic->
                val imageSize = ImageSizeUtil.getImageSize(pic)
                imageSize[1].let {
                    if(it > 0){
                        itemHeight = if(data[0].viewWidth > 0 && imageSize[0] > 0){
                            (data[0].viewWidth.toFloat() / imageSize[0] * imageSize[1]).toInt()
                        } else 0
                    }
                }
                if (itemHeight <= 0){
                    itemHeight = itemDefaultHeight.toInt()
                }
            }
        }else if(itemLayoutHeight == -1){
            // Height of the first picture scaled to the screen width minus twice the base padding.
            data[0].pic?.let { pic->
                itemHeight =
                    ImageSizeUtil.getImageScaleHeight(pic, ContextGetterUtils.getApp().resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_base_content_padding) * 2)
            }
        }

        // Data must be replaced before initVideoState, since itemCount is read from the new list
        // size.
        bannerData.clear()
        bannerData.addAll(data)
        videoBannerManager?.initVideoState(bannerData,3, itemCount )
        videoLmManager?.initVideoState(bannerData,3, itemCount )
        notifyDataSetChanged()
    }

    fun updateBannerStatus(isAttach: Boolean){
        videoBannerManager?.updateBannerStatus(isAttach)
        videoLmManager?.updateBannerStatus(isAttach)
    }
}
