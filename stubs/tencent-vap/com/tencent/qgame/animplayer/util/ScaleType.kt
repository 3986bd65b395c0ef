// Stand-in for the Tencent VAP alpha-video player's scale types (the player renders through OpenGL
// and the device's video decoder, which this host doesn't have).
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
