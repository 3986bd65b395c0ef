/*
 * Strict greater-than tests on a millisecond count, so exactly one day or one hour returns false.
 */
@file:JvmName("NewCountDownViewKt")

package com.platform.usercenter.vip.ui.widget

import java.util.concurrent.TimeUnit

fun Long.isMoreThanDay(): Boolean {
    return this > TimeUnit.DAYS.toMillis(1)
}

fun Long.isMoreThanHour(): Boolean {
    return this > TimeUnit.HOURS.toMillis(1)
}
