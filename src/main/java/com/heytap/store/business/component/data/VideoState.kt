package com.heytap.store.business.component.data

import com.heytap.store.business.component.widget.VideoCardView

/** A banner video: its URL, the page it belongs to, and the page view it plays on now. */
class VideoState {
    var url: String? = null
    var position: Int = 0
    var playView: VideoCardView? = null
}
