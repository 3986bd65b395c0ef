package com.heytap.store.homemodule.widget.sfxplayer

import android.view.Surface
import media.SfxMediaPlayer

/**
 * The SFX player's background player on a home card: the card's own video player plays the
 * background (SfxPlayerSdkHelper hands it the path from setDataSource), so this one plays nothing
 * itself.
 */
open class HomeItemPlayer : SfxMediaPlayer {
    override fun initMediaPlayer() {}

    override fun setMute(mute: Boolean) {}

    override fun setSurface(surface: Surface) {}

    override fun setLooping(looping: Boolean) {}

    override fun setDataSource(dataPath: String) {}

    override fun prepareAsync() {}

    override fun start() {}

    override fun stop() {}

    override fun release() {}
}
