/*
 * One media item: a title and cover image, plus a video URL used only when isVideo is true.
 */
package com.heytap.store.business.component.widget.media

class MediaEntity {
    var id: Long = 0
    var isVideo: Boolean = false
    var title: String = ""
    var coverImg: String = ""
    var videoUrl: String = ""
}
