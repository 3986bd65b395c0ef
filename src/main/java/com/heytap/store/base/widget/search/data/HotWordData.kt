/*
 * Nullable hot-word list with row, column and product limits, kept by @Keep.
 */
package com.heytap.store.base.widget.search.data

import androidx.annotation.Keep

@Keep
data class HotWordData(
    var iconDetailsForms: MutableList<IconDetailsForms>? = null,

    var rows: Int? = null,

    var cols: Int? = null,

    var maxProductNum: Int? = null

)
