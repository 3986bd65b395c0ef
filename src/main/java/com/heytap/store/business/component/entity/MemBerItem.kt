/*
 * One entry of MemBerEntity.items, pairing an icon string with a title, both empty by default.
 */
package com.heytap.store.business.component.entity

import androidx.annotation.Keep

@Keep
data class MemBerItem(
        var icon: String = "",
        var itemTitle: String = "",
)
