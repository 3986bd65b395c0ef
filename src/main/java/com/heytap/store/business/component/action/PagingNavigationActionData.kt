/*
 * Mutable holder for a paging navigation action that is kept from shrinking. Every field falls
 * back to -1, or an empty string, when not supplied.
 */
package com.heytap.store.business.component.action

import androidx.annotation.Keep

@Keep
data class PagingNavigationActionData( var type: Int = -1,
                                       var detailId: Long = -1,
                                       var innerPosition: Int = -1,
                                       var string: String = "",
                                       var pos: Int = -1)
