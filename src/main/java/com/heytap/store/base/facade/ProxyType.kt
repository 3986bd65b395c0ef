/*
 * Holds integer codes for the domestic (0) and overseas (1) proxy types.
 */
package com.heytap.store.base.facade

class ProxyType {

    companion object {
        //0-国内
        const val Domestic = 0

        //1-海外
        const val Overseas = 1
    }
}
