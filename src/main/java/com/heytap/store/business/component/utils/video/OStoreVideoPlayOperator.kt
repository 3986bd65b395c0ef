package com.heytap.store.business.component.utils.video

import android.content.Context
import android.os.Bundle
import com.heytap.store.business.component.data.VideoState
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.widget.VideoCardView
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerConstants
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView

/**
 * Plays one banner page's video ([videoState]'s URL, muted) on the page's [VideoCardView] and tells
 * the play events (VideoPlayerConstants codes) to the callback as (page position, event, bundle).
 */
class OStoreVideoPlayOperator(
    context: Context,
    val videoState: VideoState?,
    val mData: BannerDetail?
) {
    private val player = VideoPlayerView(context)
    private var playEventCallback: ((Int, Int, Bundle?) -> Unit)? = null

    init {
        player.setMute(true)
        player.setVodListener(object : VideoPlayerView.ITXVodPlayListener {
            override fun onPlayEvent(vodPlayer: VideoPlayerView, event: Int, param: Bundle?) {
                if (event == VideoPlayerConstants.PLAY_EVT_PLAY_END || event == VideoPlayerConstants.PLAY_ERR) {
                    videoState?.playView?.stopPlay()
                }
                playEventCallback?.invoke(videoState?.position ?: 0, event, param)
            }

            override fun onNetStatus(vodPlayer: VideoPlayerView, status: Bundle?) {}
        })
    }

    fun setPlayEventCallback(callback: (Int, Int, Bundle?) -> Unit) {
        playEventCallback = callback
    }

    fun play(view: VideoCardView) {
        videoState?.playView = view
        // The surface must be shown for the player to open the video; the first frame then covers the cover picture.
        view.startPlay()
        player.setPlayerView(view.videoView)
        player.startPlay(videoState?.url)
    }

    fun stop() {
        player.stopPlay(true)
        videoState?.playView?.stopPlay()
    }

    fun destroy() {
        stop()
        player.onDestroy()
    }
}
