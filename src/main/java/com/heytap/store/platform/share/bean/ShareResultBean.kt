package com.heytap.store.platform.share.bean

/** The result of a share: the platform's tag and the result (0 done, -1 failed, -2 cancelled). */
data class ShareResultBean(val platform: Int, val result: Int)
