package com.oppo.store.webview.bean

/**
 * The rebate of a share (ShareBean.rebate, JSON): who shares, the rebate title and the poster's
 * images and texts.
 */
class ShareInfoVO {
    val shareUserName: String? = null
    val rebateTitle: String? = null
    val rebateUrl: String? = null
    val posterVO: PosterVO? = null

    class PosterVO {
        val rebateGiftShareImage: List<String>? = null
        val rebateShareImage: List<String>? = null
        val rebateShareTitle: String? = null
        val rebateTitleTone: String? = null
    }
}
