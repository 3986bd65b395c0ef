/*
 * Card data with defaults for title, text color, radius and link; the nullable items and images
 * lists have no defaults, so they must be passed.
 */
package com.heytap.store.business.component.entity

import androidx.annotation.Keep

@Keep
data class MemBerEntity(
        var title: String = "",
        var textColor: String = "#000000",
        var items: List<MemBerItem>?,
        var images: List<String>?,
        var radius: Int = 16,
        var link: String = ""
)
