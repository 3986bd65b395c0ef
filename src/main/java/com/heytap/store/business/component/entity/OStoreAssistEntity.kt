/*
 * Assist card settings; every constructor parameter has a default, so callers may omit any of
 * them.
 */
package com.heytap.store.business.component.entity

import androidx.annotation.Keep

@Keep
data class OStoreAssistEntity(
    var advertId: String? = null,
    var cardBg: String? = "",
    var title: String? = "",
    var isPad: Boolean = false,
    var windowWidth: Int = 0,
    var recommendSwitch: Int = 0,
){
    /**
     * Declared in the body, so it is left out of the data-class equals, hashCode, toString and
     * copy; null until assigned.
     */
    var cardLists: List<OStoreAssistCardEntity>? = null
}
