/*
 * Feeds an endlessly looping card pager from a list of StackCardVo, binding each card's cover
 * image, optional video, click jump and pad sizing. Binding records soft references to each card's
 * views in several maps. Some maps are keyed by adapter position (viewList, imageList) and others
 * by data index (videoList, itemViewList), and later calls look views up there.
 * refreshCurrentPosition and stopCurrentVideo share LastVideoHolder and one muted VideoPlayerView,
 * so starting a new card first tears down the previous one and shows its cover again.
 * exposureSingleItem reads the same maps to report a card that stays visible across two delayed
 * checks.
 */
package com.platform.usercenter.store.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.postDelayed
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView
import com.oplus.member.R
import com.platform.usercenter.shop.common.preload.WebPreloadManager
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.home.data.shop.StackCardVo
import com.platform.usercenter.store.home.util.JumpUtil
import com.platform.usercenter.store.home.util.RoundUtil

import com.platform.usercenter.tools.ui.DisplayUtil as DensityUtil

import java.lang.ref.SoftReference

/**
 * Card views are held through SoftReference, so any map lookup can yield null once the collector
 * clears it, and the readers here check for that.
 */
class StackCardPagerAdapter(
    private val context: Context, val stackCardData: MutableList<StackCardVo>, val isPad: Boolean = false
) : RecyclerView.Adapter<StackCardPagerAdapter.CardViewHolder>() {

    companion object {
        /** 正常每张卡片轮播时间 */
        const val AutoLoopTime = 3000L

        /**
         * Returning true marks a playback error as handled, so the VideoView skips its default
         * error handling; it is set on each VideoView being torn down.
         */
        private val onErrorListener: MediaPlayer.OnErrorListener =
            MediaPlayer.OnErrorListener { _, _, _ -> true }

        /**
         * Attached only to position 0 when WebPreloadManager asks for tab-show timing; both
         * callbacks return false, so Glide still applies the result to the target as usual.
         */
        class ReportListener : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }

    // 位置 -> 视频 View 或图片 View
    val viewList: MutableMap<Int, SoftReference<View>> = mutableMapOf()
    val itemViewList: MutableMap<Int, SoftReference<View>> = mutableMapOf()
    /**
     * Holds the video URL for each data index, or the picture as a string when the card has no
     * video.
     */
    val videoList: MutableMap<Int, String> = mutableMapOf()
    val imageList: MutableMap<Int, SoftReference<View>> = mutableMapOf()

    /**
     * Tracks the card whose video is attached. Its index is null before the first play and -1
     * after a teardown, and -1 never equals an adapter position.
     */
    private val lastVideoHolder = LastVideoHolder()

    /**
     * One shared player; each new video card is attached to it with setPlayerView, so only one
     * card is driven at a time.
     */
    private val videoHelpView = VideoPlayerView(context).apply {
        setMute(true)
    }

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentLayout: View = itemView.findViewById<View>(R.id.parent_layout)!!
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.imageView)!!
        val viewPlayer: VideoView = itemView.findViewById<VideoView>(R.id.playerView)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.uc_store_item_image, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        LogUtils.i("StackCardIExtendHolder 生成view holder   onBindViewHolder  position : $position")
        if (stackCardData.isEmpty()) {
            return
        }
        val mapPosition = getMapPosition(position)
        val picData = stackCardData[mapPosition].pic
        val link = stackCardData[mapPosition].link
        val isLogin = stackCardData[mapPosition].isLogin

        // 在设置VideoView数据之前统一使用imageView填充视频第一帧
        val videoData = stackCardData[mapPosition].video
        // The default background is loaded first so a recycled holder does not keep the previous
        // card's picture; a later Glide request into the same ImageView replaces this one.
        holder.imageView.visibility = View.VISIBLE
        Glide.with(holder.itemView.context)
            .load(R.drawable.uc_store_home_card_default_bg).centerCrop()
            .into(holder.imageView)
        if (!TextUtils.isEmpty(picData)) {
            if (position == 0 && WebPreloadManager.isReportTabClickShowTime()) {
                Glide.with(holder.itemView.context).load(picData).listener(ReportListener())
                    .into(holder.imageView)
            } else {
                Glide.with(holder.itemView.context).load(picData)
                    .into(holder.imageView)
            }
        }
        // viewList points at the VideoView for video cards and at the ImageView otherwise, which
        // is how refreshCurrentPosition and compareCompleteItem tell a video card apart.
        if (!TextUtils.isEmpty(videoData)) {
            videoList[mapPosition] = videoData!!
            viewList[position] = SoftReference<View>(holder.viewPlayer)
        } else {
            videoList[mapPosition] = picData.toString()
            viewList[position] = SoftReference<View>(holder.imageView)
        }
        itemViewList[mapPosition] = SoftReference<View>(holder.itemView)
        imageList[position] = SoftReference<View>(holder.imageView)
        RoundUtil.setViewRound(holder.viewPlayer, 12f)
        RoundUtil.setViewRound(holder.imageView, 12f)

        // mapPosition and link are captured at bind time, so a click reports and jumps for the
        // card this holder was last bound to.
        holder.parentLayout.setOnClickListener {
            stackCardData[mapPosition].ucHomeDataBean?.clickReportBean?.let {
                StatisticsUtil.sensorsStatistics(
                    UcSensorConstant.CLICK_REPORT_EVET,
                    it
                )
            }
            JumpUtil.jumpLink(holder.parentLayout.context, link, isLogin)
        }
        // On pads each card is fixed at 328dp wide. Only position 0 gets a left margin, equal to
        // the frame padding minus 4dp; every other position is reset to zero margins.
        if (isPad) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = DensityUtil.dpToPx(context, 328f);
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                if (position == 0) {
                    val left = context.resources.getDimension(R.dimen.mc_store_frame_width_padding) - DensityUtil.dpToPx(context, 4f)
                    layoutParams.setMargins(left.toInt(), 0, 0, 0)
                } else {
                    layoutParams.setMargins(0, 0, 0, 0)
                }
            }
            holder.parentLayout.setPadding(DensityUtil.dpToPx(context, 4f), DensityUtil.dpToPx(context, 20f), 0, 0)
        }
    }

    /**
     * 判断前一个位置和当前位置是否相同 相同则返回指定位置 否则直接返回当前位置
     */
    fun compareCompleteItem(firstItem: Int, lastItem: Int): Int {
        // Example: first 4, last 5. If viewList[4] still holds a VideoView, 4 is returned,
        // otherwise 5, so a video card is preferred.
        if (firstItem == lastItem) {
            return firstItem
        }
        if (viewList[firstItem]?.get() is VideoView) {
            return firstItem
        }
        return lastItem
    }

    /**
     * 模块曝光上报
     * 进入可视区域 100ms 后检查一次 一秒后再次比对 仍然曝光则上报
     */
    fun exposureSingleItem(position: Int) {
        // Each delayed stage re-reads the item and checks dataCanExposure again, so a card whose
        // data changed or no longer passes that check is dropped.
        val currentItem = getMapPosition(position)
        val item = stackCardData.getOrNull(currentItem) ?: return
        val exposureReportBean =
            item.ucHomeDataBean?.exposureReportBean ?: return
        if (!UcViewExposureUtil.dataCanExposure(exposureReportBean)) return
        val reference = viewList[position] ?: return
        val itemView = reference.get() ?: return
        postDelayed(100) {
            val newViewItem =
                stackCardData.getOrNull(getMapPosition(position)) ?: return@postDelayed
            val newExposureReportBean =
                newViewItem.ucHomeDataBean?.exposureReportBean ?: return@postDelayed
            if (!UcViewExposureUtil.dataCanExposure(newExposureReportBean)) return@postDelayed
            // The first check uses the view captured before the delay. The second stage fetches
            // viewList again, since the holder may have been rebound in between.
            val viewExposed =
                UcViewExposureUtil.isViewExposed(itemView)
            if (viewExposed) {
                postDelayed(1000) {
                    val item =
                        stackCardData.getOrNull(getMapPosition(position)) ?: return@postDelayed
                    val exposureReportBean =
                        item.ucHomeDataBean?.exposureReportBean ?: return@postDelayed
                    if (!UcViewExposureUtil.dataCanExposure(exposureReportBean)) return@postDelayed
                    val itemView = viewList[position]?.get()
                    val newViewIsExposed = itemView?.run {
                        UcViewExposureUtil.isViewExposed(this)
                    }
                    if (newViewIsExposed == true) {
                        // 上报
                        StatisticsUtil.sensorsStatistics(
                            UcSensorConstant.EXPOSURE_REPORT_EVET,
                            exposureReportBean
                        )
                        UcViewExposureUtil.registerDataSuccessful(exposureReportBean)
                    }
                }
            }
        }
    }

    /**
     * With more than one card the count is Int.MAX_VALUE so the pager can scroll without end, and
     * getMapPosition folds each adapter position back onto the list; with 3 cards, position 7 maps
     * to 7 % 3 = 1.
     */
    override fun getItemCount(): Int = when {
        stackCardData.isEmpty() -> 0
        stackCardData.size == 1 -> stackCardData.size
        else -> Int.MAX_VALUE
    }

    /**
     * 获得列表中对应的实际位置
     */
    fun getMapPosition(position: Int): Int =
        if (position == 0) 0 else position % stackCardData.size

    /**
     * 设置当前播放视频
     * @param position 新视频位置
     * @param loopListener 监听无需自动轮播卡片 的播放和视频不同时显示图片封面监听
     */
    fun refreshCurrentPosition(
        position: Int, loopListener: (Boolean) -> Unit
    ): Boolean {
        // Returns true only when the position's view is a VideoView and playback was started. An
        // image card, an empty map, a cleared reference or a repeat of the current position all
        // give false.
        val currentPosition = getMapPosition(position)
        if (viewList.isEmpty()) {
            return false
        }
        val item = viewList[position]?.get()
        if (item != null) {
            // A repeat call for the playing position does nothing but log.
            if (lastVideoHolder.index == null || lastVideoHolder.index != position) {
                val videoData = videoList[currentPosition]
                // Same teardown as stopCurrentVideo except stopPlay: the old VideoView is paused,
                // hidden, stopped and made transparent, and its cover image is shown again.
                lastVideoHolder.videoPlayerView?.pause()
                lastVideoHolder.videoPlayerView?.visibility = View.GONE
                lastVideoHolder.videoPlayerView?.stopPlayback()
                lastVideoHolder.videoPlayerView?.setOnErrorListener(onErrorListener)
                lastVideoHolder.videoPlayerView?.alpha = 0f
                lastVideoHolder.index = -1
                lastVideoHolder.lastItemImage?.visibility = View.VISIBLE
                lastVideoHolder.lastItemImage = null
                lastVideoHolder.videoPlayerView = null
                if (item is VideoView) {
                    item.visibility = View.VISIBLE
                    item.alpha = 1f
                    videoHelpView.setPlayerView(item)
                    // loopListener(true) is sent before play starts; loopListener(false) follows
                    // on event 102 only if this card is still current.
                    loopListener(true)
                    videoHelpView.setVodListener(object : VideoPlayerView.ITXVodPlayListener {
                        override fun onPlayEvent(
                            player: VideoPlayerView?, code: Int, param: Bundle?
                        ) {
                            when (code) {
                                // The cover is hidden only while this listener's item is still the
                                // attached VideoView.
                                3 -> {
                                    // 只有加载视频的会执行 其他都是 对象对不上
                                    if (lastVideoHolder.videoPlayerView == item) {
                                        imageList[position]?.get()?.visibility = View.GONE
                                    }
                                }

                                102 -> {
                                    // Event 102 hands looping back and re-shows the cover only
                                    // when both the stored index and the attached view still match
                                    // this card.
                                    if (lastVideoHolder.index == position) {
                                        loopListener(false)
                                        if (lastVideoHolder.videoPlayerView == item) {
                                            // 视频切换走了 就不需要将图片重新显示出来 防止出现重复
                                            imageList[position]?.get()?.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }

                        override fun onNetStatus(player: VideoPlayerView?, status: Bundle?) {
                        }
                    })

                    if (videoData != null) {
                        videoHelpView.startPlay(videoData, false)
                    }
                    lastVideoHolder.videoPlayerView = item
                    lastVideoHolder.lastItemImage = imageList[position]?.get()
                    lastVideoHolder.index = position
                    return true
                } else return false
            } else {
                LogUtils.e("StackCardIExtendHolder 调用 refreshCurrentPosition 相同的下标 直接过滤处理 $position ")
            }
        }
        return false
    }

    /**
     * 停止播放当前视频
     */
    fun stopCurrentVideo() {
        // Resets LastVideoHolder to index -1, so the next refreshCurrentPosition for any position,
        // the same one included, starts playback again.
        lastVideoHolder.videoPlayerView?.pause()
        lastVideoHolder.videoPlayerView?.visibility = View.GONE
        lastVideoHolder.videoPlayerView?.stopPlayback()
        lastVideoHolder.videoPlayerView?.setOnErrorListener(onErrorListener)
        lastVideoHolder.videoPlayerView?.alpha = 0f
        lastVideoHolder.lastItemImage?.visibility = View.VISIBLE
        lastVideoHolder.lastItemImage = null
        lastVideoHolder.videoPlayerView = null
        lastVideoHolder.index = -1
        // Unlike the switch in refreshCurrentPosition, this also stops the shared player.
        videoHelpView.stopPlay(false)
    }

    /**
     * 需要恢复的 上一次播放的 View 相关信息
     */
    private class LastVideoHolder {
        var index: Int? = null
        var lastItemImage: View? = null
        var videoPlayerView: VideoView? = null
    }
}
