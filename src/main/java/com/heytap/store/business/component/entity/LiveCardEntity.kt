package com.heytap.store.business.component.entity

/**
 * A live stream card: what the feed sets (the stream's pictures and texts, its times, the viewer
 * count, the booking state) and the names the live card view reads them under.
 */
class LiveCardEntity(
    var backgroundUrl: String? = null,
    var pullUrl: String? = null,
    var anchorLogo: String? = null,
    /** The planned start (ms). */
    var whisperTime: Long? = null,
    /** The server's time when the data came (ms). */
    var nowTime: Long? = null,
    /** The local time the card was bound (ms). */
    var modifyTime: Long = 0,
    var anchorName: String? = null,
    var subTitle: String? = null,
    var lookNum: Long = 0,
    var isLive: Boolean = false,
    var isCanSubscribe: Boolean = false,
    var isSubscribe: Boolean = false,
    var streamCode: String? = null,
    var streamId: Long? = null,
    var roomId: Long? = null,
    var streamJumpUrl: String? = null,
    var reportBean: LiveReportEntity? = null
) {
    val isLiving: Boolean get() = isLive
    val liveTitle: String get() = subTitle.orEmpty()
    val liveName: String get() = anchorName.orEmpty()
    val livePic: String? get() = anchorLogo
    val liveBackGroundUrl: String? get() = backgroundUrl
    val pullAddress: String? get() = pullUrl
    val liveStartTime: Long get() = whisperTime ?: 0
    val liveServiceTime: Long get() = nowTime ?: 0
    val liveSeeNum: Long get() = lookNum
    val reportEntity: LiveReportEntity? get() = reportBean

    var isSubScribe: Boolean
        get() = isSubscribe
        set(value) {
            isSubscribe = value
        }

    var isCanSubScribe: Boolean
        get() = isCanSubscribe
        set(value) {
            isCanSubscribe = value
        }
}
