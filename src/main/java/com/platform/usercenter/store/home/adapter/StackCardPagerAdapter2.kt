/*
 * Shows stack cards in a banner and plays at most one card's video at a time. onBindView draws
 * each card and, by position, records its media view, cover image and video path or picture
 * string. refreshCurrentPosition and exposureSingleItem read those records, so a position must be
 * bound before they can act on it. refreshCurrentPosition stops the card in lastVideoHolder, then
 * plays the new card's video through the one shared videoHelpView. stopCurrentVideo undoes that.
 * exposureSingleItem reports a card only after it passes visibility checks about 100 ms and then
 * 1100 ms after the call.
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
import com.heytap.store.base.widget.banner.adapter.BannerAdapter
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
import java.lang.ref.SoftReference
import com.platform.usercenter.mctools.ui.McDisplayUtil as ContextCheck

/**
 * Passes stackCardData to BannerAdapter as its list, and onBindView indexes the same list by
 * position. context is used for dp conversion and dimensions, and isPad turns on the fixed-width
 * tablet layout.
 */
class StackCardPagerAdapter2(private val context: Context, val stackCardData: MutableList<StackCardVo>, val isPad: Boolean = false) : BannerAdapter<StackCardVo, StackCardPagerAdapter2.CardViewHolder>(stackCardData) {

    /**
     * For each bound position, holds the VideoView when the card has a video and the ImageView
     * otherwise. refreshCurrentPosition uses the view's type to decide whether to play. The
     * references are soft, so a lookup can return null and callers then skip that position.
     */
    val viewList: MutableMap<Int, SoftReference<View>> =
            LinkedHashMap<Int, SoftReference<View>>()

    val itemViewList: MutableMap<Int, SoftReference<View>> = LinkedHashMap()

    /**
     * Holds the path refreshCurrentPosition passes to the player. For cards without a video it
     * holds the picture string, but that entry is never played because viewList then holds an
     * ImageView.
     */
    val videoList: MutableMap<Int, String> = LinkedHashMap()

    /**
     * Holds each position's cover image, which is hidden and shown again around that card's
     * playback.
     */
    val imageList: MutableMap<Int, SoftReference<View>> = LinkedHashMap()

    /**
     * Records the one card that is playing now. An index of null or -1 means no card is current.
     */
    private val lastVideoHolder: LastVideoHolder = LastVideoHolder()

    /**
     * Is shared by every card: setPlayerView moves it onto whichever VideoView becomes current.
     */
    private val videoHelpView: VideoPlayerView = VideoPlayerView(context)

    /**
     * Uses !! on each lookup, so the inflated layout must contain all three ids or creating a
     * holder throws.
     */
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentLayout:View = itemView.findViewById<View>(R.id.parent_layout)!!
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.imageView)!!
        val viewPlayer: VideoView = itemView.findViewById<VideoView>(R.id.playerView)!!
    }
    private class LastVideoHolder {
        var index: Int? = null
        var lastItemImage: View? = null
        var videoPlayerView: VideoView? = null
    }
    init {
        // Mutes the shared player once, and that setting covers every card it later plays.
        videoHelpView.setMute(true)

    }
    /**
     * Takes the card from stackCardData[position] rather than from data. A recycled holder first
     * gets the default background so it does not show the previous card's picture, and the picture
     * request that follows replaces it.
     */
    override fun onBindView(holder: CardViewHolder, data: StackCardVo, position: Int, size: Int) {
        if (!stackCardData.isEmpty()) {
            val pic = stackCardData[position].pic
            val link = stackCardData[position].link
            val login = stackCardData[position].isLogin
            val video = stackCardData[position].video
            holder.imageView.visibility = View.VISIBLE
            Glide.with(holder.itemView.context)
                    .load(R.drawable.uc_store_home_card_default_bg)
                    .centerCrop()
                    .into(holder.imageView)
            if (!TextUtils.isEmpty(pic)) {
                // Attaches ReportListener only for position 0 and only when
                // WebPreloadManager.isReportTabClickShowTime() returns true.
                if (position == 0 && WebPreloadManager.isReportTabClickShowTime()) {
                    Glide.with(holder.itemView.context).load(pic).listener(ReportListener()).into(holder.imageView)
                } else {
                    Glide.with(holder.itemView.context).load(pic).into(holder.imageView)
                }
            }
            if (!TextUtils.isEmpty(video)) {
                // Each bind overwrites these entries, so a position always maps to the holder
                // bound for it most recently.
                videoList[position] = video
                viewList[position] = SoftReference(holder.viewPlayer)
            } else {
                videoList[position] = pic.toString()
                viewList[position] =SoftReference(holder.imageView)
            }
            itemViewList[position] = SoftReference(holder.itemView)
            imageList[position] = SoftReference(holder.imageView)
            RoundUtil.setViewRound(holder.viewPlayer, 12f)
            RoundUtil.setViewRound(holder.imageView, 12f)
            // Captures position at bind time, so the click reports and opens the link of the card
            // that was bound there.
            holder.parentLayout.setOnClickListener {
                stackCardData[position].ucHomeDataBean?.clickReportBean?.let { clickReportBean ->
                    StatisticsUtil.sensorsStatistics(
                            UcSensorConstant.CLICK_REPORT_EVET,
                            clickReportBean
                    )
                }
                JumpUtil.jumpLink(holder.parentLayout.context, link, login)
            }
            if (isPad){
                val layoutParams = holder.itemView.getLayoutParams()
                // Gives tablet cards a fixed width of 328dp. With a frame padding of 48px and 4dp
                // equal to 8px, the first card gets a 40px start margin. Other cards set zero
                // margins explicitly, because a recycled holder may still carry the first card's
                // margin.
                layoutParams.width = ContextCheck.dp2px(context, 328f)
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    if (position == 0) {
                        var marginStart = context.getResources().getDimension(R.dimen.mc_store_frame_width_padding) - ContextCheck.dp2px(context, 4f)
                        marginLayoutParams.setMargins(marginStart.toInt(), 0, 0, 0)
                    } else {
                        marginLayoutParams.setMargins(0, 0, 0, 0)
                    }
                }
                // Pads each tablet card with 4dp at the start, the same 4dp subtracted from the
                // first card's margin above.
                holder.parentLayout.setPadding(ContextCheck.dp2px(context, 4f), ContextCheck.dp2px(context, 20f), 0, 0)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): CardViewHolder {
        // Inflates with attachToRoot false, which leaves adding the view to the RecyclerView.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.uc_store_item_image, parent, false)
        return CardViewHolder(view)
    }

    companion object {
        /**
         * Returns true, so MediaPlayer treats the error as handled and does not also call a
         * completion listener. It is set on a video as that video is torn down.
         */
        private val onErrorListener = MediaPlayer.OnErrorListener { _, _, _ -> true }

        /**
         * Returns false from both callbacks, so Glide still places the drawable into the ImageView
         * as usual.
         */
        class ReportListener:RequestListener<Drawable>{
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
    /**
     * Checks the card three times: now, 100 ms later and 1000 ms after that. Each check re-reads
     * the card and calls dataCanExposure again. A report is sent and registered only if the card
     * still qualifies and is on screen at both delayed checks.
     */
    fun exposureSingleItem(position: Int) {
        stackCardData.getOrNull(position)?.let { stackCardVo ->
            stackCardVo.ucHomeDataBean?.exposureReportBean?.let { exposureReportBean ->
                if (UcViewExposureUtil.dataCanExposure(exposureReportBean)) {
                    viewList[position]?.get()?.let { view ->
                        postDelayed(100) {
                            stackCardData.getOrNull(position)?.let { stackCardVo1 ->
                                stackCardVo1.ucHomeDataBean?.exposureReportBean?.let { exposureReportBean1 ->
                                    if (UcViewExposureUtil.dataCanExposure(exposureReportBean1)) {
                                        if (UcViewExposureUtil.isViewExposed(view)) {
                                            postDelayed(1000) {
                                                stackCardData.getOrNull(position)?.let { stackCardVo2 ->
                                                    stackCardVo2.ucHomeDataBean?.exposureReportBean?.let { exposureReportBean2 ->
                                                        if (UcViewExposureUtil.dataCanExposure(exposureReportBean2)) {
                                                            // Looks the view up again instead of using the one
                                                            // captured earlier, so a rebind during the wait is
                                                            // taken into account.
                                                            if (viewList[position]?.get()
                                                                    ?.let { view ->
                                                                        UcViewExposureUtil.isViewExposed(
                                                                                view
                                                                        )
                                                                    } == true
                                                            ) {
                                                                StatisticsUtil.sensorsStatistics(
                                                                        UcSensorConstant.EXPOSURE_REPORT_EVET,
                                                                        exposureReportBean2
                                                                )
                                                                UcViewExposureUtil.registerDataSuccessful(
                                                                        exposureReportBean2
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns true only when the position holds a VideoView and becomes the current card. It
     * returns false if nothing is bound, the reference was cleared, the position is already
     * current, or the card is an image.
     */
    fun refreshCurrentPosition(position: Int, loopListener: (Boolean) -> Unit): Boolean {
        if (viewList.isEmpty()) {
            return false
        }
        val value = viewList[position]?.get()?:return false
        // Returns false without restarting when this position is already playing.
        if (lastVideoHolder.index == position) {
            LogUtils.e("StackCardIExtendHolder 调用 refreshCurrentPosition 相同的下标 直接过滤处理 $position ")
            return false
        }
        val path = videoList[position]
        // Tears down the previous video before any new one starts, restoring its cover image and
        // clearing the holder. This teardown also runs for image cards, which simply stop the old
        // video.
        lastVideoHolder.videoPlayerView?.pause()
        lastVideoHolder.videoPlayerView?.visibility = View.GONE
        lastVideoHolder.videoPlayerView?.stopPlayback()
        lastVideoHolder.videoPlayerView?.setOnErrorListener(onErrorListener)
        lastVideoHolder.videoPlayerView?.alpha = 0f
        lastVideoHolder.index = -1
        lastVideoHolder.lastItemImage?.visibility = View.VISIBLE
        lastVideoHolder.lastItemImage = null
        lastVideoHolder.videoPlayerView = null
        if (value is VideoView) {
            value.visibility = View.VISIBLE
            value.alpha = 1f
            videoHelpView.setPlayerView(value)
            // Tells the caller that video playback is starting. The same callback later receives
            // false from event 102, but only while this position is still current.
            loopListener.invoke(true)
            // Replaces the listener on each call, so only the newest card's events arrive. The
            // index and view checks inside it ignore events that come after the card stopped being
            // current.
            videoHelpView.setVodListener(object : VideoPlayerView.ITXVodPlayListener {
                override fun onNetStatus(vodPlayer: VideoPlayerView, status: Bundle) {
                }

                override fun onPlayEvent(vodPlayer: VideoPlayerView, event: Int, param: Bundle) {
                    when (event) {
                        3 -> { // hide the cover image while this card's video is the current one
                            if (lastVideoHolder.videoPlayerView == value) {
                                imageList[position]?.get()?.visibility = View.GONE
                            }
                        }
                        102 -> { // show the cover image again and notify the listener
                            if (lastVideoHolder.index == position) {
                                loopListener.invoke(false)

                                if (lastVideoHolder.videoPlayerView == value) {
                                    imageList[position]?.get()?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            })
            // Skips startPlay when there is no path, but still records the card as current and
            // returns true.
            if (path != null) {
                videoHelpView.startPlay(path, false)
            }
            lastVideoHolder.videoPlayerView = value
            lastVideoHolder.lastItemImage = imageList[position]?.get()
            lastVideoHolder.index = position
            return true
        }
        return false
    }

    /**
     * Uses the same teardown as refreshCurrentPosition and also stops the shared player. Because
     * it resets the index to -1, a later refreshCurrentPosition for the same position will start
     * that card again.
     */
    fun stopCurrentVideo() {
        lastVideoHolder.videoPlayerView?.pause()
        lastVideoHolder.videoPlayerView?.visibility = View.GONE
        lastVideoHolder.videoPlayerView?.stopPlayback()
        lastVideoHolder.videoPlayerView?.setOnErrorListener(onErrorListener)
        lastVideoHolder.videoPlayerView?.alpha = 0f
        lastVideoHolder.lastItemImage?.visibility = View.VISIBLE
        lastVideoHolder.lastItemImage = null
        lastVideoHolder.videoPlayerView = null
        lastVideoHolder.index = -1
        videoHelpView.stopPlay(false)

    }
}
