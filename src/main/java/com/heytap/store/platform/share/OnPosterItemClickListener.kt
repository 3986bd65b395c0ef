package com.heytap.store.platform.share

import com.heytap.store.platform.share.bean.ShareBean

/** A poster share button was tapped ([platformCode] 91 WeChat, 92 Moments); true when handled. */
fun interface OnPosterItemClickListener {
    fun onItemClick(platformCode: Int, shareBean: ShareBean): Boolean
}
