/*
 * Builds one SFXPlayer on first use, which plays a muted, non-looping video together with an alpha
 * video, and exposes the player's foreground view. The first initVideo call builds the player and
 * binds data at once. Later calls cancel any pending start and rebind after 100 ms on the main
 * looper. The data path the player hands to its media player is posted back to the most recently
 * supplied onPlayer callback. Once destroy is set, no new start runs, including starts already
 * scheduled.
 */
package com.heytap.store.homemodule.widget.sfxplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.example.sfxplayer.player.SFXPlayer
import com.heytap.store.homemodule.data.MediaInfo
import java.io.File
import model.DataInfo
import model.MediaSource

class SfxPlayerSdkHelper(val context: Context) {

    private var player: SFXPlayer? = null
    /**
     * Bound in place of the main video whenever MediaInfo.video is empty.
     */
    val emptyUlr = context.filesDir.absolutePath + File.separator + "null.mp4"
    var first = true

    var destroy = false
    var onPlayerListener: ((String) -> Unit)? = null
    var delayHandler = Handler(Looper.getMainLooper())
    var isDelay = false

    fun get3DVideoView(removeParent: Boolean): View? {
        val view = player?.getForegroundView()
        // Detaches the view from its old parent at most once; first is cleared only when a parent
        // was actually found.
        if (removeParent && first && view != null) {
            val parent = view.parent
            if (parent != null) {
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
                first = false
            }
        }
        return view
    }

    fun initVideo(mediaInfo: MediaInfo, onPlayer: (String) -> Unit) {
        if (destroy) {
            return
        }
        this.onPlayerListener = onPlayer
        if (player != null) {
            // Removes every pending message on this handler, including listener posts not yet
            // delivered, so only the newest start survives rapid calls.
            delayHandler.removeCallbacksAndMessages(null)
            isDelay = true
            delayHandler.postDelayed({
                if (destroy) {
                    return@postDelayed
                }
                startPlay(mediaInfo)
                isDelay = false
            }, 100)
        } else {
            player = SFXPlayer
                .Builder(context, null)
                .setLooping(false)
                .setMute(true)
                .setMediaPlayer(object : HomeItemPlayer() {
                    override fun setDataSource(dataPath: String) {
                        delayHandler.post {
                            onPlayerListener?.invoke(dataPath)
                        }
                    }
                })
                .build()
            startPlay(mediaInfo)
        }
    }

    private fun startPlay(info: MediaInfo) {
        player?.bindData(
            DataInfo(
                MediaSource(if (info.video.isEmpty()) emptyUlr else info.video, null),
                MediaSource(info.alphaVideo, null)
            )
        )
    }

    fun isPlaying(): Boolean {
        // Reports true during the 100 ms wait before a rebind, even though no animation is running
        // yet.
        return player?.isAnimPlaying() == true || isDelay
    }

    fun stopPlay() {
        player?.stop()
    }
}
