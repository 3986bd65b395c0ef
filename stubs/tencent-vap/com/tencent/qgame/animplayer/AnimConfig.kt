// Stand-in for the Tencent VAP alpha-video player's animation config (the player renders through
// OpenGL and the device's video decoder, which this host doesn't have): the frame count and rate an
// animation file declares.
package com.tencent.qgame.animplayer

class AnimConfig(val totalFrames: Int = 0, val fps: Int = 0)
