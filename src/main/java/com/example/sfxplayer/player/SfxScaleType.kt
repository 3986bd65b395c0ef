package com.example.sfxplayer.player

/** How the SFX player's foreground animation fills its view. */
enum class SfxScaleType {
    CENTER_CROP,
    FIT_XY,
    FIT_CENTER
}
