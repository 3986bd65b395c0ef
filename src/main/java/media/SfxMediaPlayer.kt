package media

import android.view.Surface

/** The SFX player's background video player. */
interface SfxMediaPlayer {
    fun initMediaPlayer()

    fun setMute(mute: Boolean)

    fun setSurface(surface: Surface)

    fun setLooping(looping: Boolean)

    fun setDataSource(dataPath: String)

    fun prepareAsync()

    /** Plays once the source is prepared. */
    fun start()

    fun stop()

    fun release()
}
