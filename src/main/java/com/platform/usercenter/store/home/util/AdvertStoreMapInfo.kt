/*
 * Kept from shrinking; holds an optional package name, display name and link.
 */
package com.platform.usercenter.store.home.util

import androidx.annotation.Keep

@Keep
data class AdvertStoreMapInfo (
    var packageName: String? = null,
    var name :String? = null,
    var link: String? = null
)
