/*
 * Keeps one IVideo per integer index in a single shared instance, creating players on demand and
 * passing pause and destroy on to all of them. preLoad lets a slot start loading before getPlayer
 * is asked for it.
 */
package com.heytap.store.business.component.video

import android.text.TextUtils

/**
 * 播放视频管理，控制播放状态
 */
class VideoPlayManager private constructor() {
    private val playerMap = HashMap<Int, IVideo>()

    fun getPlayer(index: Int): IVideo {
        var video = playerMap[index]
        if (null == video) {
            video = TencentPlayer()
        }
        playerMap[index] = video
        return video
    }

    fun onDestroy() {
        for (entry in playerMap.entries) {
            entry.value.onDestroy()
        }
        playerMap.clear()
    }

    fun onPause() {
        for (entry in playerMap.entries) {
            if (entry.value.isPlaying()) {
                entry.value.onPause()
            }
        }
    }

    /**
     * Does nothing if the index already has a player or the url is empty, so an existing player is
     * never replaced or reloaded.
     */
    fun preLoad(index: Int, videoUrl: String) {
        if (playerMap[index] == null && !TextUtils.isEmpty(videoUrl)) {
            val tencentPlayer = TencentPlayer()
            playerMap[index] = tencentPlayer
            tencentPlayer.prepare(videoUrl)
        }
    }

    companion object {
        private var instance: VideoPlayManager? = null
            private get() {
                if (field == null) {
                    field = VideoPlayManager();
                }
                return field
            }

        /**
         * 单例的管理器，只允许全局有一个
         * @return 当前的管理器
         */
        fun get(): VideoPlayManager {
            return instance!!
        }
    }
}
