package com.heytap.store.platform.tools

/** Process-wide flags of the store: whether the Wi-Fi manager hook is needed (set by the share module). */
object GlobalFlagUtils {
    var needHookWifiManager: Boolean = false
}
