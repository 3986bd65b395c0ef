package com.heytap.store.base.core.callback

import android.content.Intent

/**
 * A page that may be opened from outside the app (a deep link) and then offers a way back to
 * the app that opened it.
 */
interface JumpFromOutSideCall {
    fun isActivityStartForOutsideCall(): Boolean

    fun isJumpFromOutside(intent: Intent?)

    fun getJumpUrl(): String?
}
