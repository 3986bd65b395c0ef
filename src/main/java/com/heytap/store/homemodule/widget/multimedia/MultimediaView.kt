/*
 * setMedia binds the picture and remembers the video URL. startPlay then makes the player once,
 * registers with MuteScheduler, shows the video view and follows player events to hide or show the
 * picture. stopPlay stops the player and brings the picture back. The mute flag lives here and is
 * pushed to the player whenever it is set. The sound button passes the current flag to
 * MuteScheduler.setSoundOn.
 */
package com.heytap.store.homemodule.widget.multimedia

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerConstants
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView

/**
 * A home card's media: its picture, and over it the card's video when it has one (played muted, with a
 * sound switch when the card asks for one; see [MuteScheduler]). The picture stays until the first video
 * frame shows and comes back when the video ends.
 */
class MultimediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val coverView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val videoView = VideoView(context).apply { visibility = GONE }
    private val soundButton = ImageView(context).apply { visibility = GONE }

    /** The player of the card's video, made on the first video bound. */
    var mSuperPlayerModel: VideoPlayerView? = null
        private set

    private var videoUrl = ""
    private var mute = true

    /**
     * Children are added as picture, video, then button, so the button draws over the video and
     * the video over the picture.
     */
    init {
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // The sound button is a 32 dp square in the bottom end corner.
        val size = DisplayUtil.dip2px(32f)
        addView(soundButton, LayoutParams(size, size, Gravity.END or Gravity.BOTTOM))
        soundButton.setOnClickListener { MuteScheduler.setSoundOn(this, mute) }
        // Sets the icon for the starting muted state.
        updateSoundButton()
    }

    /** Shows [pic], and [video] (none when empty) once [startPlay] is called. */
    fun setMedia(pic: String, video: String, showSoundButton: Boolean) {
        ImageLoader.load(pic, coverView)
        coverView.visibility = VISIBLE
        // A different URL stops the old playback and shows the picture again. Rebinding the same
        // URL leaves playback running.
        if (videoUrl != video) {
            stopPlay()
        }
        videoUrl = video
        // The button shows only when there is a video and the card asks for it.
        soundButton.visibility = if (video.isNotEmpty() && showSoundButton) VISIBLE else GONE
    }

    fun hasVideo(): Boolean = videoUrl.isNotEmpty()

    /**
     * False while no player has been made yet.
     */
    fun hasPlaying(): Boolean = mSuperPlayerModel?.isPlaying == true

    fun startPlay() {
        // Without a video nothing starts and no player is made.
        if (!hasVideo()) {
            return
        }
        // The player is reused on later calls.
        val player = mSuperPlayerModel ?: VideoPlayerView(context).also { mSuperPlayerModel = it }
        MuteScheduler.register(this)
        videoView.visibility = VISIBLE
        player.setPlayerView(videoView)
        // Mute is applied before starting, so the first sound already follows the flag.
        player.setMute(mute)
        player.setVodListener(object : VideoPlayerView.ITXVodPlayListener {
            override fun onPlayEvent(player: VideoPlayerView?, event: Int, param: android.os.Bundle?) {
                when (event) {
                    // The picture is hidden at the first rendered frame, so the card is never
                    // blank while the video loads. It returns at the end or on an error.
                    VideoPlayerConstants.PLAY_EVT_RENDER_START -> coverView.visibility = GONE
                    VideoPlayerConstants.PLAY_EVT_PLAY_END, VideoPlayerConstants.PLAY_ERR -> coverView.visibility = VISIBLE
                }
            }

            override fun onNetStatus(player: VideoPlayerView?, status: android.os.Bundle?) {}
        })
        player.setAutoPlay(true)
        player.startPlay(videoUrl, true)
    }

    fun stopPlay() {
        // With no player yet, only the views are reset.
        mSuperPlayerModel?.stopPlay(true)
        videoView.visibility = GONE
        coverView.visibility = VISIBLE
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
        // The flag is stored even without a player, so the next startPlay applies it.
        mSuperPlayerModel?.setMute(mute)
        updateSoundButton()
    }

    private fun updateSoundButton() {
        soundButton.setImageResource(
            if (mute) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off
        )
    }
}
