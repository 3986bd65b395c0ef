package com.heytap.store.platform.location.base.entity

/** One location fix. */
data class LocationInfo(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var province: String? = null,
    var city: String? = null
)
