package com.platform.usercenter.vip.utils

import android.content.Context

import com.platform.usercenter.oplus.member.BuildConfig

object VipJumpUtils {
    /**
     * True when the running package is the standalone member app itself (this build's application id); the same
     * code run inside another package is the expand package.
     */
    @JvmStatic
    fun isFullPkg(context: Context): Boolean = BuildConfig.APPLICATION_ID == context.packageName
}
