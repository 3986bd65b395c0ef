package com.heytap.store.business.component.entity

/**
 * One points-boost activity as the server sends it: status (2 not started, 3 running), draw status,
 * boost type and multiple, release window and server time (ms). localPassTime is the time counted
 * on the device since the list came; getResultMessage is the last draw's result, for the report.
 */
class IntegralExpInfoEntity(
    var activityId: String = "",
    var activityName: String = "",
    var activityStatus: Int = 0,
    var drawStatus: Int = 0,
    var drawDesc: String? = null,
    var expandType: Int = 0,
    var expandMultiple: Int? = null,
    var releaseStartTime: Long = 0L,
    var releaseEndTime: Long = 0L,
    var currentTime: Long = 0L,
    var jumpLink: String? = null
) {
    var localPassTime: Long = 0L
    var getResultMessage: String? = null
}
