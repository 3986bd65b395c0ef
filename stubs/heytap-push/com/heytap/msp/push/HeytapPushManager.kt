// Stands in for the device maker's push SDK (no registry serves it). There is no push service
// here, so the device never gets a registration id.
package com.heytap.msp.push

object HeytapPushManager {
    /** The push registration id; "" as this build registers with no push service. */
    @JvmStatic
    fun getRegisterID(): String = ""
}
