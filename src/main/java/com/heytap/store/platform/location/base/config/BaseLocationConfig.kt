package com.heytap.store.platform.location.base.config

/** How a location fix is taken: accuracy, interval and timeout (ms), GPS, one fix or updates. */
open class BaseLocationConfig {

    enum class LocationType { Hight_Accuracy, Battery_Saving, Device_Sensors }

    var locationType: LocationType = LocationType.Hight_Accuracy
    var scanSpan: Int = 0
    var timeOut: Int = 0
    var openGps: Boolean = false
    var onceLocation: Boolean = true
}
