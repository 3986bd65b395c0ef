// Stand-in for the Tencent VAP alpha-video player's view. The player is a renderer (OpenGL over the
// device's video decoder) that this host doesn't have: the view takes the settings and plays
// nothing, so its listener is never told of a start, a frame or an end.
package com.tencent.qgame.animplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setAnimListener(listener: IAnimListener?) {}

    fun setScaleType(type: ScaleType) {}

    /** Plays files of the format's first version too. */
    fun enableVersion1(enable: Boolean) {}

    fun setVideoMode(mode: Int) {}

    fun setLoop(playLoop: Int) {}

    /** How long the last frame stays after the end. */
    fun setCompleteStayTime(millis: Long) {}

    /** Whether the last frame stays on screen after a stop. */
    fun setStayFrame(stay: Boolean) {}

    fun startPlay(file: File) {}

    fun stopPlay() {}
}
