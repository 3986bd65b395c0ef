/*
 * Adapts VideoPlayerWrapper to IVideo: init builds a muted wrapper, and an event listener turns
 * the wrapper's numeric event codes into calls on the registered VideoPlayListener list. The
 * prepared flag ties prepare to play: prepare loads without autoplay, event code 103 sets the
 * flag, and play then resumes instead of restarting from the url. stop and onDestroy clear the
 * flag again.
 */
package com.heytap.store.business.component.video

import android.os.Bundle
import android.view.View
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.thread.AppThreadExecutor
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerConstants
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerWrapper

/**
 * 腾讯播放器
 */
class TencentPlayer : IVideo {
    private var player: VideoPlayerWrapper? = null

    /**
     * Set true only by the event listener and reset by stop and onDestroy; play reads it to choose
     * resume over startPlay.
     */
    var prepared = false

    private val playListeners: ArrayList<VideoPlayListener> = ArrayList()

    init {
        initConfig()
    }

     private val playListener: VideoPlayerView.ITXVodPlayListener = object : VideoPlayerView.ITXVodPlayListener {
        override fun onPlayEvent(player: VideoPlayerView?, event: Int, param: Bundle?) {
            when (event) {
                103 -> {
                    prepared = true
                }
                // Each dispatch loop walks the list from its last index down, so the most recently
                // added listener is notified first.
                3, VideoPlayerConstants.PLAY_EVT_START_VIDEO_DECODER -> for (i in playListeners.indices.reversed()) {
                    playListeners[i].begin()
                }
                100 -> {
                    if (param != null) {
                        // Millisecond values become whole seconds by integer division, e.g. 12999
                        // ms gives 12; the playable duration is passed as the watched argument of
                        // progress.
                        val playableDuration = param.getInt("EVT_PLAYABLE_DURATION_MS") / 1000
                        val position = param.getInt("EVT_PLAY_PROGRESS_MS") / 1000
                        val duration = param.getInt("EVT_PLAY_DURATION_MS") / 1000
                        for (i in playListeners.indices.reversed()) {
                            playListeners[i].progress(duration, playableDuration, position)
                        }
                    }
                }
                102 -> for (i in playListeners.indices.reversed()) {
                    playListeners[i].end()
                }
                2301, VideoPlayerConstants.PLAY_WARNING_HW_ACCELERATION_FAIL, VideoPlayerConstants.PLAY_WARNING_VIDEO_DECODE_FAIL -> {
                    for (i in playListeners.indices.reversed()) {
                        playListeners[i].error()
                    }
                }
            }
        }

        override fun onNetStatus(player: VideoPlayerView?, status: Bundle?) {}
    }

    override fun initConfig() {
        player = VideoPlayerWrapper(ContextGetterUtils.getApp()).apply {
            setMute(true)
        }
    }


    override fun isPrepared(): Boolean {
        return prepared
    }

    /**
     * When prepared, the stream already loaded by prepare is resumed on a background task;
     * otherwise autoplay is turned on and loading starts from url, with prepared left false.
     */
    override fun play(url: String, playView: View) {
        player?.setPlayerView(playView)
        if (isPrepared()) {
            AppThreadExecutor.getInstance().executeNormalTask { player?.resume() }
        } else {
            player?.setAutoPlay(true)
            player?.startPlay(url)
        }
    }


    /**
     * Registers the event listener and loads url without starting playback; prepared becomes true
     * later from the event callback, not here.
     */
    override fun prepare(url: String) {
        player?.setVodListener(playListener)
        player?.setAutoPlay(false)
        player?.startPlay(url)
    }

    override fun stop() {
        prepared = false
        player?.stopPlay(true)
    }

    override fun onPause() {
        player?.pause()
    }

    override fun onResume() {
        AppThreadExecutor.getInstance().executeNormalTask { player?.resume() }
    }

    override fun clearPlayListeners() {
        playListeners.clear()
    }


    override fun setLoop(isLoop: Boolean) {
        player?.setLoop(isLoop)
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    override fun setMute(mute: Boolean) {
        player?.setMute(mute)
    }

    override fun seek(time: Int) {
        player?.seek(time)
    }

    override fun addOnPlayListener(videoPlayListener: VideoPlayListener) {
        playListeners.add(videoPlayListener)
    }

    /**
     * Clears prepared, detaches the view and stops playback; the wrapper object itself is kept,
     * not replaced.
     */
    override fun onDestroy() {
        prepared = false

        player?.setPlayerView(null);
        player?.stopPlay(true)
    }
}
