package com.heytap.store.platform.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The video card's state indicator: spins while the video buffers. */
class VideoPlayerLiteVideoCardPlayStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    enum class ButtonState {
        BUFFERING
    }

    fun switchToState(state: ButtonState) {
        isIndeterminate = state == ButtonState.BUFFERING
    }
}
