/*
 * Holds one two-option vote: title, option texts, each side's percentage (50 by default), time
 * range, total count, background, and which side has been voted.
 */
package com.heytap.store.business.component.widget.pk

data class PkEntity(
    var title: String = "",
    var content: String = "",
    var leftOption: String = "",
    var rightOption: String = "",
    var leftPercentage: Float = 50f,
    var rightPercentage: Float = 50f,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var totalNum: Long = 0,
    var bgImage: String = "",
    var bgColor: String = "",
    var hasLeftVote: Boolean = false,
    var hasRightVote: Boolean = false
)
