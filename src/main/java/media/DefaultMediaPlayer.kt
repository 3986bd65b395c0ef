/*
 * Wraps a platform MediaPlayer so start may be called before the source is ready. start records a
 * wish to play and plays at once only when prepared; the prepared listener plays if that wish is
 * still set. initMediaPlayer must run first: before it, and after release, every call on the
 * player is skipped.
 */
package media

import android.media.MediaPlayer
import android.view.Surface
import java.io.IOException

/** The SFX player's background video on the platform's MediaPlayer; start waits for the source to be prepared. */
class DefaultMediaPlayer : SfxMediaPlayer {

    private var player: MediaPlayer? = null
    private var prepared = false
    /**
     * Set by start and cleared by stop, so a stop before preparation finishes keeps the player
     * from starting when it becomes ready.
     */
    private var startWhenPrepared = false

    override fun initMediaPlayer() {
        player = MediaPlayer().apply {
            setOnPreparedListener {
                prepared = true
                if (startWhenPrepared) it.start()
            }
        }
    }

    override fun setMute(mute: Boolean) {
        val volume = if (mute) 0f else 1f
        player?.setVolume(volume, volume)
    }

    override fun setSurface(surface: Surface) {
        player?.setSurface(surface)
    }

    override fun setLooping(looping: Boolean) {
        player?.isLooping = looping
    }

    override fun setDataSource(dataPath: String) {
        // prepared is cleared before the reset, so a start between here and the next preparation
        // waits for the new source.
        prepared = false
        try {
            player?.reset()
            player?.setDataSource(dataPath)
        } catch (e: IOException) {
            // The failure is only logged, and prepared stays false, so a later start waits.
            util.Logger.w("DefaultMediaPlayer", "setDataSource:$e")
        }
    }

    override fun prepareAsync() {
        try {
            player?.prepareAsync()
        } catch (e: IllegalStateException) {
            util.Logger.w("DefaultMediaPlayer", "prepareAsync:$e")
        }
    }

    override fun start() {
        startWhenPrepared = true
        // Before preparation this only records the wish, and the prepared listener does the start.
        if (prepared) player?.start()
    }

    override fun stop() {
        startWhenPrepared = false
        // pause rather than stop keeps the player prepared, so a later start resumes without
        // preparing again.
        if (prepared) player?.pause()
    }

    override fun release() {
        player?.release()
        player = null
        // After this, initMediaPlayer must run again before the player can play.
        prepared = false
    }
}
