/*
 * Holds a path string shared as a compile-time companion constant.
 */
package com.heytap.store.business.config.constant

class Constants {
    companion object {
        const val SERVICE_PATH = "/serivicecomponent/configservice"
    }
}
