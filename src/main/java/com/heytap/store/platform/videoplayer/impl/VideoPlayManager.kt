package com.heytap.store.platform.videoplayer.impl

import com.heytap.store.platform.videoplayer.bean.VideoControlBean
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView

/**
 * The videos being played across pages, by url: the player a list keeps for a video (the full
 * screen page reuses it instead of starting its own) and each video's last saved state.
 */
object VideoPlayManager {
    private val players = HashMap<String, VideoPlayerView>()
    private val statuses = HashMap<String, VideoControlBean>()

    fun getVideoPlay(url: String): VideoPlayerView? = players[url]

    fun getStatus(url: String): VideoControlBean? = statuses[url]

    fun addStatus(url: String, bean: VideoControlBean) {
        statuses[url] = bean
    }

    fun clear() {
        players.clear()
        statuses.clear()
    }
}
