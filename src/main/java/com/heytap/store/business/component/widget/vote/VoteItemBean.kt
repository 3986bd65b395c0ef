/*
 * One vote option keyed by id; only selected can change after construction.
 */
package com.heytap.store.business.component.widget.vote

import androidx.annotation.Keep

@Keep
data class VoteItemBean (
    val id: String,
    val title: String? = null,
    val count: Long? = 0,
    val progress: Float? = 0f,
    var selected: Boolean? = false
)
