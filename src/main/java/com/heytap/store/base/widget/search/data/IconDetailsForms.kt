package com.heytap.store.base.widget.search.data

import androidx.annotation.Keep

/** One hot word of the search box (the server's icon-details form); [title] is the word shown and searched. */
@Keep
data class IconDetailsForms(
    var title: String? = null
)
