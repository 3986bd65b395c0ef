package com.heytap.store.homemodule.data

/** The play state of the video of one banner item (position) and its url. */
class VideoState(
    var url: String? = null,
    var position: Int = 0,
    var status: Int = PLAY_STATUS_IDLE,
    var progress: Long = 0
) {
    companion object {
        const val PLAY_STATUS_IDLE = 0
        const val PLAY_STATUS_START = 1
        const val PLAY_STATUS_PAUSE = 2
        const val PLAY_STATUS_END = 3
        const val PLAY_STATUS_ERROR = 4
    }
}
