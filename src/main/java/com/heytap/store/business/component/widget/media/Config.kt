/*
 * Playback and appearance switches handed to the media view's init, all on by default.
 */
package com.heytap.store.business.component.widget.media

data class Config(
    var wifiAutoPlay: Boolean = true,
    var isCorner: Boolean = true,
    var isLoop: Boolean = true,
    var isMute: Boolean = true,
)
