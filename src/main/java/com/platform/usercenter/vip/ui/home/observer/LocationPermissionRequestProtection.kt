package com.platform.usercenter.vip.ui.home.observer

/**
 * Counts calls to check(); once more than [count] calls were made it returns true and resets the counter.
 */
internal class LocationPermissionRequestProtection(private val count: Int) {
    private var check: Int = 0
    fun check(): Boolean {
        // With count 2, calls return false, false, true, then repeat. With count 0 or less, every
        // call returns true.
        if (check >= count) {
            check = 0
            return true
        } else {
            check++
            return false
        }
    }
}
