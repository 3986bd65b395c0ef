package com.heytap.store.platform.share.service

import com.heytap.store.platform.share.bean.SharePlatform

/** Told how a share ended: [result] 0 done, -1 failed, -2 cancelled. */
interface IShareResultCallback {
    fun callBack(result: Int, msg: String, sharePlatform: SharePlatform?)

    /** Told which platform was tapped in the share dialog, before the share starts. */
    fun clickCallBack(sharePlatform: SharePlatform?) {}
}
