/*
 * Display text for the recommendation page: a title, content lines, switch labels, and a dialog's
 * title, message and two buttons.
 */
package com.heytap.store.business.personal.sdk.data.entity

import androidx.annotation.Keep

@Keep
data class RecommendPageBean(
    var title: String?,
    var content: List<String>?,
    var swTitle: String?,
    var swSummary: String?,
    var swChildSummary: String?,
    var dialogTitle: String?,
    var dialogContent: String?,
    var dialogPositive: String?,
    var dialogNegative: String?
)
