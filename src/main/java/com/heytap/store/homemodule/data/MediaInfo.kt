package com.heytap.store.homemodule.data

/** What the effects player plays: the video and its alpha (transparency) video. */
class MediaInfo(
    var video: String = "",
    var alphaVideo: String = ""
)
