package com.heytap.store.platform.videoplayer.bean

/**
 * A video's playing state as one page hands it to the next: [progress] in seek bar units (-1: none),
 * [videoStatus] 1 playing, 2 paused, 4 stopped.
 */
class VideoControlBean(
    val progress: Int,
    val controlType: String,
    val videoUrl: String,
    val videoIsPlaying: Boolean,
    val videoStatus: Int,
    val videoMute: Boolean
)
